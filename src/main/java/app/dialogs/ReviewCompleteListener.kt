/*
 * Handles the result of a review-flow request. On success it launches the review flow and, once
 * that succeeds, records the rating through a type 1 ResultCallback. On failure it closes the
 * dialog and finishes the rating.
 */
package app.dialogs

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

class ReviewCompleteListener(
    private val reviewManager: ReviewManager,
    private val activity: FragmentActivity,
    private val dialog: RatingDialog,
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            val reviewInfo = task.result
            val flow: Task<Void> = reviewManager.launchReviewFlow(activity, reviewInfo)
            val r = ResultCallback(1, activity, dialog)
            flow.addOnSuccessListener { r(it) }
        } else {
            dialog.dismiss()
            dialog.finishRating()
        }
    }
}
