/*
 * Runs an on-screen ruler whose unit, top-ruler style and orientation are changed by buttons. The
 * starting style comes from the launch intent. The unit buttons change the RulerView's unit,
 * redraw it and call updateRulerColors, which highlights the button of the active unit. A menu
 * button toggles an options panel, and other buttons show a how-to dialog or a back-to-home
 * dialog, each a single instance kept for the activity's life. A banner ad is loaded into the ad
 * frame before anything else.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.feature.sceen_ruler

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvora.library.Utils.EventTrackingHelper
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.base.BaseActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.customview.app.ButtonIconCardView
import com.jalmetix.rulerview.RulerView
import databinding.ActivityScreenRulerBinding
import app.dialogs.BackToHomeDialog
import app.dialogs.HowToUseScreenDialog
import extensions.onClick
import app.ui.SplashViewModel
import ruler.RulerUnit
import viewutils.ViewBindingUtils

class ScreenRulerActivity :
    BaseActivity<ActivityScreenRulerBinding, SplashViewModel>() {
    /**
     * Created once with the activity and shown again on every how-to tap, under the tag ruler.
     */
    private val rulerState = HowToUseScreenDialog()
    private val backToHomeDialog = BackToHomeDialog()
    override fun initView() {
        loadBanner(binding.frAds, "banner_ruler_screen")
        // A missing bundle or key gives false, which selects the ruler_screen_view event and
        // starts without the top ruler.
        var default2Dstyle = intent.getBundleExtra("data_bundle")?.getBoolean("app_style_2d_screen_ruler",false)?:false
        EventTrackingHelper.logEventWithMultipleParams(
            this,
            if (default2Dstyle) "ruler_2D_view" else "ruler_screen_view",
            Bundle()
        )
        // Lets the style button refresh the unit colors only on its first tap; later taps only
        // toggle the top ruler.
        var checkInch = true
        binding.ruler.setEnableTopRuler(default2Dstyle)
        updateRulerColors()
        binding.rulerStyle.setOnClickListener {
            // Each tap flips the style. Starting from false, the first tap gives true and the
            // second gives false again.
            default2Dstyle = !default2Dstyle
            binding.ruler.setEnableTopRuler(default2Dstyle)
            if (checkInch) {
                checkInch = false
                updateRulerColors()
            }
        }
        binding.backToHome.onClick {
            showBackToHomeDialog()
        }

        binding.inch.setOnClickListener {
            // Tapping the unit already active does nothing: no redraw and no recolor.
            if (binding.ruler.unit != RulerUnit.INCH) {
                binding.ruler.unit = RulerUnit.INCH
                // The top-ruler setting is applied again after the unit change, and invalidate
                // forces a redraw in the new unit.
                binding.ruler.setEnableTopRuler(default2Dstyle)
                binding.ruler.invalidate()
                updateRulerColors()
            }
        }

        binding.cm.setOnClickListener {
            if (binding.ruler.unit != RulerUnit.CM) {
                binding.ruler.unit = RulerUnit.CM
                binding.ruler.setEnableTopRuler(default2Dstyle)
                binding.ruler.invalidate()
                updateRulerColors()
            }
        }

        binding.rotationRuler.setOnClickListener {
            // The rotation accumulates rather than resets. Successive taps from 0 give 180, 360
            // and 540, so the ruler alternates between upright and upside down.
            binding.ruler.rotation = binding.ruler.rotation + 180f
            binding.ruler.setEnableTopRuler(default2Dstyle)
        }

        binding.howToUse.onClick {
            // let only passes the fragment manager on; the same dialog instance is reused each
            // time.
            supportFragmentManager.let { rulerState.show(it, "ruler") }
        }
        binding.ivMore.setOnClickListener {
            // Only VISIBLE counts as shown. Any other state, GONE or INVISIBLE, becomes VISIBLE.
            binding.menu.visibility =
                if (binding.menu.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }
    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java
    /**
     * Overrides the BaseActivity hook. The back-to-home button also calls it, and it shows the
     * single dialog instance under the tag BackToHomeDialog.
     */
    override fun showBackToHomeDialog() {
        backToHomeDialog.show(supportFragmentManager, "BackToHomeDialog")
    }

    override fun createBinding(): ActivityScreenRulerBinding {
        val view = layoutInflater.inflate(R.layout.activity_screen_ruler, null, false)
        // Bind the required child views; the first missing one is reported by its id
        var missingId = R.id.back_to_home
        val backToHome = ViewBindingUtils.findChildViewById(R.id.back_to_home, view) as ButtonIconCardView?
        if (backToHome != null) {
            missingId = R.id.cm
            val cm = ViewBindingUtils.findChildViewById(R.id.cm, view) as TextView?
            if (cm != null) {
                missingId = R.id.fr_ads
                val frAds = ViewBindingUtils.findChildViewById(R.id.fr_ads, view) as FrameLayout?
                if (frAds != null) {
                    missingId = R.id.how_to_use
                    val howToUse = ViewBindingUtils.findChildViewById(R.id.how_to_use, view) as ButtonIconCardView?
                    if (howToUse != null) {
                        missingId = R.id.inch
                        val inch = ViewBindingUtils.findChildViewById(R.id.inch, view) as TextView?
                        if (inch != null) {
                            missingId = R.id.iv_more
                            val ivMore = ViewBindingUtils.findChildViewById(R.id.iv_more, view) as ImageView?
                            if (ivMore != null) {
                                missingId = R.id.menu
                                val menu = ViewBindingUtils.findChildViewById(R.id.menu, view) as LinearLayout?
                                if (menu != null) {
                                    missingId = R.id.rotation_ruler
                                    val rotationRuler = ViewBindingUtils.findChildViewById(R.id.rotation_ruler, view) as ButtonIconCardView?
                                    if (rotationRuler != null) {
                                        missingId = R.id.ruler
                                        val ruler = ViewBindingUtils.findChildViewById(R.id.ruler, view) as RulerView?
                                        if (ruler != null) {
                                            missingId = R.id.ruler_style
                                            val rulerStyle = ViewBindingUtils.findChildViewById(R.id.ruler_style, view) as ButtonIconCardView?
                                            if (rulerStyle != null) {
                                                // The views are passed in the order the binding
                                                // constructor declares them, root first. The root
                                                // must be a ConstraintLayout, or the cast throws.
                                                return ActivityScreenRulerBinding(
                                                    view as ConstraintLayout, backToHome, cm, frAds, howToUse,
                                                    inch, ivMore, menu, rotationRuler, ruler, rulerStyle
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Resets both buttons to a white background with the inactive grey text, then marks exactly
     * one as active. INCH highlights inch, and any other unit, CM included, highlights cm.
     */
    private fun updateRulerColors() {
        binding.cm.setBackgroundColor(Color.WHITE)
        binding.inch.setBackgroundColor(Color.WHITE)
        binding.cm.setTextColor(Color.parseColor("#7E8695"))
        binding.inch.setTextColor(Color.parseColor("#7E8695"))
        if (binding.ruler.unit == RulerUnit.INCH) {
            binding.inch.setTextColor(Color.WHITE)
            binding.inch.setBackgroundResource(R.drawable.bg_btn_gradient_6dp)
        } else {
            binding.cm.setTextColor(Color.WHITE)
            binding.cm.setBackgroundResource(R.drawable.bg_btn_gradient_6dp)
        }
    }
}
