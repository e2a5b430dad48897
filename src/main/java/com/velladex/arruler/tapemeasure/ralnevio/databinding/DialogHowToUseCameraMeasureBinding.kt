/*
 * Holds the camera guide dialog's views for paging through guide steps with a dots indicator and a
 * next button. Only the ad frame is nullable, so code that places an ad must handle a layout that
 * lacks it.
 */
package com.velladex.arruler.tapemeasure.ralnevio.databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** HowToUseCameraDialog (built there), layout `dialog_how_to_use_camera_measure`. */
class DialogHowToUseCameraMeasureBinding(
    private val rootView: ConstraintLayout,
    @JvmField val frAds: FrameLayout?,
    @JvmField val ivClose: ImageView,
    @JvmField val ivGuide: ImageView,
    @JvmField val linearDots: LinearLayout,
    @JvmField val tvDesc: TextView,
    @JvmField val tvNext: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
