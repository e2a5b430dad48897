/*
 * Holds the screen-ruler guide dialog's views: a frame for an ad, plus close and approve buttons.
 * Unlike in the camera guide, the ad frame here is never null.
 */
package com.velladex.arruler.tapemeasure.ralnevio.databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** HowToUseScreenDialog (built there), layout `dialog_how_to_use_screen_ruler`. */
class DialogHowToUseScreenRulerBinding(
    private val rootView: ConstraintLayout,
    @JvmField val frAds: FrameLayout,
    @JvmField val ivClose: ImageView,
    @JvmField val tvApprove: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
