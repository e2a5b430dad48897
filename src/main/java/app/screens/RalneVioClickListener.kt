/*
 * Handles taps on the two camera entry points of RalneVioFragment. If camera permission is
 * granted, it asks the host BaseActivity to show an interstitial and hands it a RalneVioActions;
 * otherwise it falls back to the fragment's permission flow. Mode 0 pairs with action 2
 * (above-ground measuring), and every other mode pairs with action 1.
 */
package app.screens

import android.view.View
import com.velladex.arruler.tapemeasure.ralnevio.view.base.BaseActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.main.fragment.RalneVioFragment
import constants.Permissions

class RalneVioClickListener(
    val fragment: RalneVioFragment,
    val mode: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                // Reading value creates the lazily held checker on first use; both branches cast
                // the host to BaseActivity, which throws for any other activity type.
                if (fragment.permissionHelper.value.hasPermission(Permissions.CAMERA)) {
                    (fragment.requireActivity() as BaseActivity<*, *>).showInterstitialAd(
                        "inter_ar_camera",
                        "inter_ar_camera",
                        true,
                        RalneVioActions(fragment, 2)
                    )
                } else {
                    fragment.checkPermissionAndShow()
                }
            }
            else -> {
                if (fragment.permissionHelper.value.hasPermission(Permissions.CAMERA)) {
                    (fragment.requireActivity() as BaseActivity<*, *>).showInterstitialAd(
                        "inter_ar_camera",
                        "inter_ar_camera",
                        true,
                        RalneVioActions(fragment, 1)
                    )
                } else {
                    fragment.checkPermissionAndShow()
                }
            }
        }
    }
}
