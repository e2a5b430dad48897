/*
 * Home screen for the ruler feature. createBinding inflates the layout and checks its required
 * children, initViews wires the two ruler cards to RulerHomeClickListener, and onActivityReady
 * loads a native ad into the ad frame. The binding keeps only the root, the ad frame and the two
 * cards; the header and icons are checked for presence but not stored.
 */
package app.screens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.base.BaseActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.customview.base.MovableText
import databinding.RulerHomeBinding
import extensions.setSafeClick
import app.ui.BaseBindingFragment
import viewutils.ViewBindingUtils

class RulerHomeFragment : BaseBindingFragment<RulerHomeBinding>() {

    override fun initViews() {
        // Mode 0 goes to the 2D ruler card and mode 1 to the other card; the listener turns these
        // into RulerHomeActions modes 0 and 1.
        binding.default2dRuler.setSafeClick(RulerHomeClickListener(this, 0))
        binding.defaultRuler.setSafeClick(RulerHomeClickListener(this, 1))
    }

    override fun onActivityReady(activity: AppCompatActivity) {
        (requireActivity() as BaseActivity<*, *>).showNativeAd(this, binding.frAds, "native_home_camera", "native_home_screen")
    }

    /**
     * Looks children up in a fixed order: default_2d_ruler, default_ruler, fr_ads, header,
     * icon_default_2d_ruler, icon_default_ruler. It moves missingId forward before each lookup so
     * the exception names the first absent child. For example, if only fr_ads is missing, the
     * chain stops with missingId set to R.id.fr_ads, and the message ends with its name in
     * package:id/fr_ads form.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RulerHomeBinding {
        val view: View = inflater.inflate(R.layout.fragmet_screen_ruler_home, container, false)
        // Tracks the view id reported if a required child is missing
        var missingId = R.id.default_2d_ruler
        val default2dRuler = ViewBindingUtils.findChildViewById(R.id.default_2d_ruler, view) as ConstraintLayout?
        if (default2dRuler != null) {
            missingId = R.id.default_ruler
            val defaultRuler = ViewBindingUtils.findChildViewById(R.id.default_ruler, view) as ConstraintLayout?
            if (defaultRuler != null) {
                missingId = R.id.fr_ads
                val frAds = ViewBindingUtils.findChildViewById(R.id.fr_ads, view) as FrameLayout?
                if (frAds != null) {
                    missingId = R.id.header
                    if ((ViewBindingUtils.findChildViewById(R.id.header, view) as MovableText?) != null) {
                        missingId = R.id.icon_default_2d_ruler
                        if ((ViewBindingUtils.findChildViewById(R.id.icon_default_2d_ruler, view) as ImageView?) != null) {
                            missingId = R.id.icon_default_ruler
                            if ((ViewBindingUtils.findChildViewById(R.id.icon_default_ruler, view) as ImageView?) != null) {
                                // The root is cast to LinearLayout, so a layout with another root
                                // type fails here with ClassCastException rather than the
                                // NullPointerException below.
                                return RulerHomeBinding(frAds, view as LinearLayout, default2dRuler, defaultRuler)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName throws if the id is not
        // among the resources.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object
}
