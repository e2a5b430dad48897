/*
 * Calls finishAdInternal(true) on the held banner view when it is invoked.
 */
package com.vungle.ads

import functions.Callback0

internal class BannerFinishAction(private val bannerView: VungleBannerView) : Callback0 {
    override fun invoke() {
        bannerView.finishAdInternal(true)
    }
}
