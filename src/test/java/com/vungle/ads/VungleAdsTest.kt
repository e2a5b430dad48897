/*
 * Tests small Vungle SDK pieces. Notifier objects forward one event each to their ad's listener,
 * only when one is set, and the banner finish action marks the view finished and empties it. The
 * native impression tracker sends its commands and logs the invisibility metric once. The
 * exception classes carry the right reasons and messages.
 */
package com.vungle.ads

import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.vungle.ads.internal.protos.LoggableReason
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class VungleAdsTest {
    @Test
    fun notifiersCallTheirListenerOnlyWhenSet() {
        val banner = BannerAd()
        val native = NativeAd()
        // Builds the notifiers afresh on each call and invokes each one in list order.
        val fire = {
            listOf(BannerAdLoadedNotifier(banner), BannerAdStartNotifier(banner), BannerAdImpressionNotifier(banner),
                BannerAdClickedNotifier(banner), BannerLeftApplicationNotifier(banner), BannerAdEndNotifier(banner),
                NativeAdImpressionNotifier(native), NativeAdClickedNotifier(native), NativeAdEndNotifier(native),
            ).forEach { it() }
        }
        // With no listener set, firing must not throw.
        fire() // no listener: nothing happens
        val seen = ArrayList<String>()
        // A dynamic BaseAdListener records the method name without "onAd" and whether its first
        // argument is the banner; onAdLoaded(banner) records "Loadedtrue".
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BaseAdListener::class.java)) { _, m, a ->
            seen += m.name.removePrefix("onAd") + (a[0] === banner)
        } as BaseAdListener
        banner.adListener = listener
        native.adListener = listener
        fire()
        // The order follows the notifier list, and the native ad's three events report false.
        assertEquals("Loadedtrue Starttrue Impressiontrue Clickedtrue LeftApplicationtrue Endtrue " +
            "Impressionfalse Clickedfalse Endfalse", seen.joinToString(" "))

        val view = VungleBannerView(ApplicationProvider.getApplicationContext())
        view.addView(View(view.context))
        // Running the finish action marks the view finished and removes its children.
        BannerFinishAction(view)()
        assertTrue(view.isFinished)
        assertEquals(0, view.childCount)
    }

    @Test
    fun nativeImpressionListener() {
        val adView = NativeAdView(ApplicationProvider.getApplicationContext())
        val commands = ArrayList<String>()
        // The presenter records plain commands, commands with an argument as "command:argument",
        // and impressions.
        adView.presenter = object : NativeAdView.Presenter {
            override fun processCommand(command: String) { commands += command }
            override fun processCommand(command: String, argument: String) { commands += "$command:$argument" }
            override fun onImpression() { commands += "impression" }
        }
        val tracker = NativeImpressionListener(adView)
        tracker.onImpression(adView)
        // An impression sends, in this order, videoViewed, tpat with checkpoint.0, and the
        // presenter's onImpression.
        assertEquals(listOf("videoViewed", "tpat:checkpoint.0", "impression"), commands)
        // The log is cleared so only the invisibility metric is counted.
        ShadowLog.clear()
        tracker.onViewInvisible(adView)
        tracker.onViewInvisible(adView)
        // Two invisibility calls log one metric.
        assertEquals(1, ShadowLog.getLogsForTag("MetricLogger").size)
    }

    @Test
    fun exceptionsCarryReasonAndMessage() {
        fun check(e: VungleException, reason: LoggableReason, message: String) {
            assertEquals(reason, e.reason)
            assertEquals(message, e.message)
        }
        check(AdExpiredException("old"), LoggableReason.AD_EXPIRED, "old")
        // With no message given, the text ends in "null".
        check(ApiFailedException(), LoggableReason.API_FAILED_STATUS_CODE, "Failed to get a successful response: null")
        check(AssetWriteException("disk"), LoggableReason.ASSET_WRITE_ERROR, "disk")
        check(InvalidAdStateException(LoggableReason.INVALID_AD_STATE), LoggableReason.INVALID_AD_STATE, "Ad state is invalid")
        check(InvalidAppIdException("id"), LoggableReason.INVALID_APP_ID, "id")
        check(InvalidAssetUrlException("u"), LoggableReason.INVALID_ASSET_URL, "u")
        // The size text is appended to a fixed message.
        check(InvalidBannerSizeException("0x0"), LoggableReason.BANNER_VIEW_INVALID_SIZE, "Invalidate size for banner ad: 0x0")
        check(InvalidCtaUrlException("c"), LoggableReason.INVALID_CTA_URL, "c")
        check(VungleErrorWithReason(LoggableReason.AD_EXPIRED, "m"), LoggableReason.AD_EXPIRED, "m")
    }
}
