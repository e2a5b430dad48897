/*
 * Runs the step panel for measuring an object's height, either above the ground or on it, with a
 * seek bar for the phone's height above the ground. Close and guide taps are passed to a
 * ScreenCallback. The constructor inflates the step layout, looks up each child view by id into a
 * binding, wires the seek bar and both buttons, and then resets the panel with refreshUi. Every
 * seek bar progress change updates the two height labels, but altitudePhoneAboveGround is stored
 * only when a touch ends. Callers choose the mode through setMeasureType, pass sensor angles in
 * through updateAltitudeAndPitch, and move between steps by setting step and calling updateSteps.
 */
package com.velladex.arruler.tapemeasure.ralnevio.view.customview.app

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import com.velladex.arruler.tapemeasure.ralnevio.R
import databinding.MeasureAboveGroundVerticalBinding
import extensions.hide
import extensions.show
import extensions.format
import ruler.ScreenCallback

class MeasureAboveGroundVerticalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), SeekBar.OnSeekBarChangeListener {

    /**
     * Built once in init from the views found by id, and every later change to the panel goes
     * through it.
     */
    val binding: MeasureAboveGroundVerticalBinding

    /**
     * Nullable, so a close or guide tap before it is set does nothing.
     */
    var listener: ScreenCallback? = null

    /**
     * Holds the seek bar progress from the last released touch, seeded from the starting progress,
     * and only this class writes it.
     */
    var altitudePhoneAboveGround = 0
        private set
    /**
     * Picks the above-ground or on-ground tutorial image and step-1 text in refreshUi, and only
     * setMeasureType changes it.
     */
    var isAboveGround: Boolean = true
        private set
    /**
     * Read only by updateSteps, where 1 or less resets the whole panel and any higher value keeps
     * the step panel with the result hidden.
     */
    var step: Int = 1

    init {
        // With attachToRoot false the layout root itself is returned, so it can be added here and
        // cast below, and that cast throws ClassCastException if the root is not a LinearLayout.
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.layout_step_measure_above, this, false)
        addView(inflate)
        // Each lookup fails at once with the view's resource name, so a layout missing an id stops
        // construction and never leaves a null in the binding.
        val btnClose = inflate.findViewById<ImageView>(R.id.iv_close)
            ?: throw missingViewException(inflate, R.id.iv_close)
        val btnGuide = inflate.findViewById<ImageView>(R.id.iv_guide)
            ?: throw missingViewException(inflate, R.id.iv_guide)
        val layoutResultMeasure = inflate.findViewById<LinearLayout>(R.id.layout_result_measure)
            ?: throw missingViewException(inflate, R.id.layout_result_measure)
        val layoutStepMeasure = inflate.findViewById<LinearLayout>(R.id.layout_step_measure)
            ?: throw missingViewException(inflate, R.id.layout_step_measure)
        val seekBar =
            inflate.findViewById<AppCompatSeekBar>(R.id.sb_altitude_above_ground)
                ?: throw missingViewException(inflate, R.id.sb_altitude_above_ground)
        val tvAltitudeOfObject = inflate.findViewById<TextView>(R.id.tv_altitude_of_object)
            ?: throw missingViewException(inflate, R.id.tv_altitude_of_object)
        val tvDesStep = inflate.findViewById<TextView>(R.id.tv_desc)
            ?: throw missingViewException(inflate, R.id.tv_desc)
        val tvDescHeightAbove =
            inflate.findViewById<TextView>(R.id.tv_desc_height_above_ground)
                ?: throw missingViewException(inflate, R.id.tv_desc_height_above_ground)
        val tvGuide = inflate.findViewById<TextView>(R.id.tv_guide)
            ?: throw missingViewException(inflate, R.id.tv_guide)
        val tvHeightAboveGround = inflate.findViewById<TextView>(R.id.tv_height_above_ground)
            ?: throw missingViewException(inflate, R.id.tv_height_above_ground)
        val tvHeightOfObject = inflate.findViewById<TextView>(R.id.tv_height_of_object)
            ?: throw missingViewException(inflate, R.id.tv_height_of_object)
        val tvHeightOfObjectOnTheGround =
            inflate.findViewById<TextView>(R.id.tv_height_of_object_on_the_ground)
                ?: throw missingViewException(inflate, R.id.tv_height_of_object_on_the_ground)
        val tvTitle = inflate.findViewById<TextView>(R.id.tv_result)
            ?: throw missingViewException(inflate, R.id.tv_result)
        val tvWidthToObject = inflate.findViewById<TextView>(R.id.tv_width_to_object)
            ?: throw missingViewException(inflate, R.id.tv_width_to_object)

        binding = MeasureAboveGroundVerticalBinding(
            inflate as LinearLayout,
            btnClose,
            btnGuide,
            layoutResultMeasure,
            layoutStepMeasure,
            seekBar,
            tvAltitudeOfObject,
            tvDesStep,
            tvDescHeightAbove,
            tvGuide,
            tvHeightAboveGround,
            tvHeightOfObject,
            tvHeightOfObjectOnTheGround,
            tvTitle,
            tvWidthToObject,
        )

        // Gives the stored height the seek bar's starting value before any touch.
        altitudePhoneAboveGround = seekBar.progress

        //set on click listener
        seekBar.setOnSeekBarChangeListener(this)
        btnClose.setOnClickListener {
            listener?.popTopScreen()
        }

        tvGuide.setOnClickListener {
            listener?.showGuide()
        }
        // Runs after the listeners are set, and listener is still null here, so nothing reaches a
        // ScreenCallback during construction.
        refreshUi()
    }

    // Error raised when a required child view is absent from the inflated layout
    private fun missingViewException(root: View, id: Int): NullPointerException {
        val resourceName = root.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun setStepDescription(step: Int, descId: Int) {
        // The prefix is a formatted string resource that takes the step number as its argument.
        val stepPrefix = context.getString(R.string.step, step)
        val stepDescription = context.getString(descId)
        val fullText = "$stepPrefix$stepDescription"

        val spannableString = SpannableString(fullText)
        val color = Color.parseColor("#FF8147")
        val startIndex = 0
        // The span covers only the prefix, with an exclusive end, so an 8-character prefix colours
        // indexes 0 to 7 and leaves the description in the default colour.
        val endIndex = stepPrefix.length

        spannableString.setSpan(
            ForegroundColorSpan(color),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvDesc.text = spannableString
    }

    /**
     * Returns the panel to its step-1 state: the step panel and guide link are shown, the result
     * layout and its four result labels are hidden, and the image and description follow
     * isAboveGround. The step field is left as it is.
     */
    @SuppressLint("StringFormatMatches")
    fun refreshUi() {
        binding.layoutStepMeasure.show()

        binding.tvGuide.show()
        if (isAboveGround) {
            binding.ivGuide.setImageResource(R.drawable.img_tutorial_above_measure_step_1)
        } else {
            binding.ivGuide.setImageResource(R.drawable.img_tutorial_on_measure_step_1)
        }
        binding.layoutResultMeasure.hide()

        binding.tvResult.hide()
        binding.tvHeightOfObject.hide()
        binding.tvHeightOfObjectOnTheGround.hide()
        binding.tvAltitudeOfObject.hide()

        if (isAboveGround){
            setStepDescription(1, R.string.desc_step_1_tutorial_above_ground)
        }else{
            setStepDescription(1, R.string.desc_step_1_tutorial_on_ground)
        }

    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Fires for every progress change, including changes set in code, so the labels show the
        // live progress while the stored height waits for the touch to end.
        val text = progress.toFloat().format()
        binding.tvHeightAboveGround.text = text
        binding.tvDescHeightAboveGround.text = text
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // A progress change set in code never reaches this callback, so it leaves
        // altitudePhoneAboveGround unchanged.
        altitudePhoneAboveGround = seekBar.progress
    }

    /** The phone's height above the ground as the calculator takes it (seek bar units, cm). */
    @JvmName("phoneHeightAboveGround")
    fun getAltitudePhoneAboveGround(): Float = altitudePhoneAboveGround.toFloat()

    /** The latest tilt readings, in degrees: [altitude] is the angle add-point records. */
    var altitude = 0.0
        private set
    var pitch = 0.0
        private set

    /** Takes the sensors' latest angles and shows the aiming angle live on the step panel. */
    fun updateAltitudeAndPitch(altitude: Double, pitch: Double) {
        // Both angles are stored as given, with no range check or conversion.
        this.altitude = altitude
        this.pitch = pitch
        // The live-angle label is looked up on each call and skipped when the layout has none, so
        // the angles are stored either way. Only altitude is shown, and pitch is just kept.
        findViewById<TextView>(R.id.tv_live_angle)?.text = context.getString(R.string.live_angle, altitude)
    }

    /** The coloured "Step n: " label followed by the step's description. */
    fun showStepDescription(step: Int, descId: Int) = setStepDescription(step, descId)

    /**
     * Shows the panel for [step]: step 1 is the fresh start ([refreshUi]); a later step keeps the
     * step panel up with the result hidden, and the caller sets that step's picture and text.
     */
    fun updateSteps() {
        // Zero and negative steps also reset fully. For example, step 3 shows the step panel and
        // guide link and hides the result, but leaves the old image and description for the caller
        // to replace.
        if (step <= 1) {
            refreshUi()
            return
        }
        binding.layoutStepMeasure.show()
        binding.tvGuide.show()
        binding.layoutResultMeasure.hide()
    }

    fun setMeasureType(isAboveGround: Boolean) {
        // refreshUi always goes back to the step-1 text, whatever step holds.
        this.isAboveGround = isAboveGround
        refreshUi()
        // Asks for a redraw after the views are reset.
        invalidate()
    }
}
