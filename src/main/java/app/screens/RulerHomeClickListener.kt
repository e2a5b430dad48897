/*
 * Click handler for the two ruler buttons on RulerHomeFragment. Both modes request the same
 * interstitial with identical keys and differ only in the RulerHomeActions mode passed along: 0
 * for mode 0 and 1 for anything else.
 */
package app.screens

import android.view.View
import com.velladex.arruler.tapemeasure.ralnevio.view.base.BaseActivity

class RulerHomeClickListener(
    val homeFragment: RulerHomeFragment,
    val mode: Int
) : (View) -> Unit {
    /**
     * requireActivity throws if the fragment is detached when the click arrives, and the cast
     * needs a BaseActivity host.
     */
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                (homeFragment.requireActivity() as BaseActivity<*, *>).showInterstitialAd(
                    "inter_ar_camera",
                    "inter_ruler_screen",
                    true,
                    RulerHomeActions(homeFragment, 0)
                )
            }
            else -> {
                (homeFragment.requireActivity() as BaseActivity<*, *>).showInterstitialAd(
                    "inter_ar_camera",
                    "inter_ruler_screen",
                    true,
                    RulerHomeActions(homeFragment, 1)
                )
            }
        }
    }
}
