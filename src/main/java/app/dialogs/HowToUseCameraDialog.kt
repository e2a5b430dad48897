/*
 * A three-page guide to camera measuring, with a close button, a next button, page dots, a picture
 * and a description. onViewCreated fills the page list according to the activity's orientation and
 * shows page 0. The next button then steps pageIndex forward and redraws the dots and content,
 * dismissing the dialog after the last page. pageIndex is shared by the click handler, showPage
 * and the currentPage property. Every content method reads guides[pageIndex], so the list must be
 * filled first.
 */
package app.dialogs

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.BaseBindingDialog
import extensions.setSafeClick
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.databinding.DialogHowToUseCameraMeasureBinding
import util.ScreenUtils

class HowToUseCameraDialog : BaseBindingDialog<DialogHowToUseCameraMeasureBinding>(false) {

    /**
     * Empty until onViewCreated finds an activity; while it is empty, any method that reads
     * guides[pageIndex] throws IndexOutOfBoundsException.
     */
    private val guides = arrayListOf<GuideItem>()
    private var pageIndex = 0

    /** The page shown, under the names the paging click (IapClickListener kind 12) uses. */
    var currentPage: Int
        get() = pageIndex
        set(value) { pageIndex = value }
    /**
     * Exposes the same list object, not a copy, so it reflects later clear and add calls.
     */
    val pages: List<GuideItem> get() = guides

    /** Shows page [index]: its dots, picture, text and button label. */
    fun showPage(index: Int) {
        // Unlike the currentPage setter, which only stores the index, this also redraws the dots
        // and content; index must be within guides.
        pageIndex = index
        updateDots(index)
        updateContent()
    }

    /** The button label of the page shown ("next", or "got it" on the last page). */
    fun updateButtons() {
        // Only the label changes; the dots, picture and text stay as they are.
        binding.tvNext.setText(guides[pageIndex].button)
    }

    override fun initViews() {
        binding.ivClose.setSafeClick { dismiss() }
        // With three pages, clicks on pages 0 and 1 advance to pages 1 and 2; a click on page 2,
        // the last, dismisses the dialog.
        binding.tvNext.setOnClickListener {
            if (pageIndex < guides.size - 1) {
                pageIndex++
                updateDots(pageIndex)
                updateContent()
            } else {
                dismiss()
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogHowToUseCameraMeasureBinding {
        val view = inflater.inflate(R.layout.dialog_how_to_use_camera_measure, container, false)
        // The ad container is optional in this layout
        val frAds = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fr_ads)
        // id names the view being looked up next, so a failing check reports that view. tv_header
        // must exist although the binding does not keep it.
        var id = R.id.iv_close
        val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
        if (ivClose != null) {
            id = R.id.iv_guide
            val ivGuide = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_guide)
            if (ivGuide != null) {
                id = R.id.linearDots
                val linearDots = ViewBindings.findChildViewById<LinearLayout>(view, R.id.linearDots)
                if (linearDots != null) {
                    id = R.id.tv_desc
                    val tvDesc = ViewBindings.findChildViewById<TextView>(view, R.id.tv_desc)
                    if (tvDesc != null) {
                        id = R.id.tv_header
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_header) != null) {
                            id = R.id.tv_next
                            val tvNext = ViewBindings.findChildViewById<TextView>(view, R.id.tv_next)
                            if (tvNext != null) {
                                return DialogHowToUseCameraMeasureBinding(
                                    view as ConstraintLayout,
                                    frAds,
                                    ivClose,
                                    ivGuide,
                                    linearDots,
                                    tvDesc,
                                    tvNext
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun updateDots(index: Int) {
        // Old dots are removed first, so repeated calls do not pile up more dots.
        binding.linearDots.removeAllViews()
        // The dot count is fixed at 3, matching both page lists; an index outside 0..2 leaves
        // every dot unselected.
        val dotsLength = 3
        val dots = arrayOfNulls<ImageView>(dotsLength)
        for (i in 0 until dotsLength) {
            dots[i] = ImageView(context)
            if (i == index) {
                dots[i]!!.setImageResource(R.drawable.ic_intro_selected)
            } else {
                dots[i]!!.setImageResource(R.drawable.ic_intro_not_select)
            }
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            )
            // Margins are in pixels, 8 on each side.
            params.setMargins(8, 0, 8, 0)
            binding.linearDots.addView(dots[i], params)
        }
    }

    fun updateContent() {
        binding.tvNext.setText(guides[pageIndex].button)
        val desc = getString(guides[pageIndex].description)
        // The "[xxIconxx]" marker in a description is drawn as an icon; only its first occurrence
        // is found.
        val index = desc.indexOf("[xxIconxx]")
        // The context check keeps requireContext from throwing when the dialog is detached; in
        // that case the raw text is shown, marker included.
        if (index != -1 && context != null) {
            val textSpan = SpannableString(desc)
            val imageSpan = ImageSpan(requireContext(), R.drawable.ic_check_point_in_guide, ImageSpan.ALIGN_BASELINE)
            // The span covers the marker's 10 characters, so a marker found at 12 spans 12 until
            // 22 and the icon is drawn in place of that text.
            textSpan.setSpan(imageSpan, index, index + ("[xxIconxx]").length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            binding.tvDesc.text = textSpan
        } else {
            binding.tvDesc.text = desc
        }
        binding.ivGuide.setImageResource(guides[pageIndex].image)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no activity is attached, guides stays empty and nothing is shown.
        activity?.let {
            guides.clear()
            // Which image set is used depends only on whether the activity is landscape. Descriptions and
            // button labels are the same in both sets.
            if (ScreenUtils.isLandscape(it)) {
                guides.add(
                    GuideItem(
                        R.drawable.img_guide_camera_ruler_horizontal_1,
                        R.string.desc_how_to_use_camera_ruler_1,
                        R.string.next
                    )
                )
                guides.add(
                    GuideItem(
                        R.drawable.img_guide_camera_ruler_horizontal_2,
                        R.string.desc_how_to_use_camera_ruler_2,
                        R.string.next
                    )
                )
                guides.add(
                    GuideItem(
                        R.drawable.img_guide_camera_ruler_horizontal_3,
                        R.string.desc_how_to_use_camera_ruler_3,
                        R.string.got_it
                    )
                )
            } else {
                guides.clear()
                guides.add(
                    GuideItem(
                        R.drawable.img_guide_camera_ruler_vertical_1,
                        R.string.desc_how_to_use_camera_ruler_1,
                        R.string.next
                    )
                )
                guides.add(
                    GuideItem(
                        R.drawable.img_guide_camera_ruler_vertical_2,
                        R.string.desc_how_to_use_camera_ruler_2,
                        R.string.next
                    )
                )
                guides.add(
                    GuideItem(
                        R.drawable.img_guide_camera_ruler_vertical_3,
                        R.string.desc_how_to_use_camera_ruler_3,
                        R.string.got_it
                    )
                )
            }
            // pageIndex is reset before updateContent because updateContent reads it, so each time
            // the view is created the guide restarts on page 0.
            updateDots(0)
            pageIndex = 0
            updateContent()
        }
    }
}
