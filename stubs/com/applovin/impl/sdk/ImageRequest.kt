// Stand-in for an AppLovin image request: a type only (no ad SDK here).
package com.applovin.impl.sdk

open class ImageRequest
