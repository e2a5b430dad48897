/*
 * A guide dialog for the screen ruler whose close and approve buttons go to ScreenClickListener
 * with kinds 0 and 1. inflateBinding checks six views in order and keeps only the root, frAds,
 * ivClose and tvApprove in the binding.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.BaseBindingDialog
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.databinding.DialogHowToUseScreenRulerBinding
import com.velladex.arruler.tapemeasure.ralnevio.view.customview.base.MovableText

class HowToUseScreenDialog : BaseBindingDialog<DialogHowToUseScreenRulerBinding>(false) {

    override fun initViews() {
        binding.ivClose.setOnClickListener(ScreenClickListener(this, 0))
        binding.tvApprove.setOnClickListener(ScreenClickListener(this, 1))
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogHowToUseScreenRulerBinding {
        val view = inflater.inflate(R.layout.dialog_how_to_use_screen_ruler, container, false)
        // id always holds the view being checked next, so the thrown message names the first one
        // missing. image, tv_desc and tv_title are required even though they are not kept.
        var id = R.id.fr_ads
        val frAds = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fr_ads)
        // Unlike the camera guide, this layout must have fr_ads; without it, inflation fails.
        if (frAds != null) {
            id = R.id.image
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.image) != null) {
                id = R.id.iv_close
                val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
                if (ivClose != null) {
                    id = R.id.tv_approve
                    val tvApprove = ViewBindings.findChildViewById<TextView>(view, R.id.tv_approve)
                    if (tvApprove != null) {
                        id = R.id.tv_desc
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_desc) != null) {
                            id = R.id.tv_title
                            if (ViewBindings.findChildViewById<MovableText>(view, R.id.tv_title) != null) {
                                return DialogHowToUseScreenRulerBinding(
                                    view as ConstraintLayout,
                                    frAds,
                                    ivClose,
                                    tvApprove
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a view is missing. For example, with fr_ads and image present but
        // iv_close absent, the message names iv_close.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
