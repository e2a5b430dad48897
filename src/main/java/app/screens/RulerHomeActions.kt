/*
 * Opens the screen ruler later and carries the chosen style in the launch bundle.
 */
package app.screens

import android.os.Bundle
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.sceen_ruler.ScreenRulerActivity
import navigation.ActivityNavigator

/**
 * The step after the screen-ruler home's interstitial: mode 0 (the 2D card) opens
 * ScreenRulerActivity in the 2D style (top ruler shown), any other mode in the default style.
 */
class RulerHomeActions(
    val homeFragment: RulerHomeFragment,
    val mode: Int,
) : () -> Unit {

    override fun invoke() {
        val bundle = Bundle()
        // Only mode 0 sets true. For example, mode 1 or 2 puts false under the same key.
        bundle.putBoolean("app_style_2d_screen_ruler", mode == 0)
        ActivityNavigator.openActivity(homeFragment, bundle, ScreenRulerActivity::class.java)
    }
}
