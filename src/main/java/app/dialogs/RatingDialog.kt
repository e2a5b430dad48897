/*
 * Shows the rating form and sends every way out of it into one guarded call of the caller's next
 * step: the submit handler, the not-now handler and the end of the rating flow.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BaseBindingDialog
import com.velladex.arruler.tapemeasure.ralnevio.databinding.DialogRatingBinding
import com.welvora.library.ads.splash_ads.SplashActionLambda

/**
 * The "rate us" dialog.
 * Submit goes through ResultCallback kind 0 (no star: a hint; under 4: thanks; 4 or more: the Play
 * review flow, which stores `rated` in prefs "data" once launched); "not now" through
 * SplashActionLambda kind 6. [next] is the caller's next step (e.g. leave onboarding, hide the
 * settings rate row): it runs once, when the user rates or declines.
 */
class RatingDialog(private val next: () -> Any?) : BaseBindingDialog<DialogRatingBinding>(false) {
    /**
     * This flag is set before next is called. A later exit, e.g. finishRating after onRated, finds
     * it true and returns without calling next again.
     */
    private var nextDone = false

    private fun runNext() {
        if (nextDone) return
        nextDone = true
        next()
    }

    /** Run when a rating is submitted (the dialog is already dismissed). */
    val onRated: () -> Unit = this::runNext

    /** Run when the user taps "not now" (the dialog is already dismissed). */
    val onNotNow: () -> Unit = this::runNext

    /** The rating flow is over (thanks shown, or the review flow ended): close if still open. */
    fun finishRating() {
        // Only an added dialog is dismissed. Allowing state loss avoids the exception a plain
        // dismiss throws after the host has saved its state.
        if (isAdded) dismissAllowingStateLoss()
        runNext()
    }

    /** Closed without a rating ("not now"). */
    fun onClosed() = finishRating()

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): DialogRatingBinding =
        DialogRatingBinding.inflate(inflater, parent, false)

    override fun initViews() {
        // Each tap builds a fresh ResultCallback that holds the binding and this dialog.
        binding.tvSubmit.setOnClickListener { view: View -> ResultCallback(0, binding, this).invoke(view) }
        binding.tvNotNow.setOnClickListener { view: View -> SplashActionLambda(this, 6).invoke(view) }
    }
}
