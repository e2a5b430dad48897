package com.welvora.library.ads.splash_ads

/** The obfuscated name app.ui.GalleryAdapter uses for SplashActionLambda (kind 8: row popup). */
typealias a_2 = SplashActionLambda
