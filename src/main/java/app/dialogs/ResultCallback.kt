/*
 * A single function object whose behaviour is chosen by type: rating submission, recording a
 * finished review, deleting a gallery file or renaming an image. receiver and element are cast to
 * the classes each type needs, so a mismatched pair throws ClassCastException. The rating path
 * hands control to ReviewCompleteListener, which creates a type 1 instance when the review flow
 * succeeds.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.gallery.GalleryAdapter
import app.gallery.GalleryFragment
import app.model.GalleryItem
import com.welvora.library.Utils.EventTrackingHelper
import com.google.android.play.core.review.ReviewManagerFactory
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.databinding.DialogRatingBinding
import java.io.File

class ResultCallback(
    private val type: Int,
    private val receiver: Any?,
    private val element: Any?
) : (Any?) -> Any? {

    override fun invoke(data: Any?): Any? {
        when (type) {
            0 -> { // Submit click on the rating dialog
                receiver as DialogRatingBinding
                element as RatingDialog
                // A zero rating means nothing was chosen: a toast asks for one and the dialog
                // stays open.
                if (receiver.ratingBar.rating == 0.0f) {
                    Toast.makeText(element.activity, R.string.please_give_rating, Toast.LENGTH_SHORT)
                        .show()
                    return Unit
                }
                element.context?.let {
                    EventTrackingHelper.logEventWithMultipleParams(
                        it,
                        "rate_submit",
                        Bundle()
                    )
                }
                element.dismiss()
                element.onRated.invoke()
                // Ratings below 4 end with a thank-you; for example, 3.5 goes here, while 4.0
                // requests the in-app review flow instead. If the activity is gone, neither the
                // thank-you nor finishRating happens.
                if (receiver.ratingBar.rating < 4) {
                    element.activity?.let {
                        Toast.makeText(it, R.string.thank_u, Toast.LENGTH_SHORT).show()
                        element.finishRating()
                    }
                } else {
                    element.activity?.let { activity ->
                        val manager =
                            ReviewManagerFactory.create(activity.applicationContext ?: activity)
                        manager.requestReviewFlow().addOnCompleteListener(
                            ReviewCompleteListener(
                                manager,
                                activity,
                                element
                            )
                        )
                    }
                }
                return Unit
            }
            1 -> { // Review flow finished successfully
                receiver as FragmentActivity
                element as RatingDialog
                // Stores "rated" as true in the "data" preferences before finishing the rating.
                receiver.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                    .also {
                        it.putBoolean("rated", true)
                        it.apply()
                    }
                element.finishRating()
                return Unit
            }
            2 -> { // Delete the file of a gallery item
                receiver as GalleryAdapter
                element as GalleryItem
                receiver.actions.delete(File(element.path))
                return Unit
            }
            else -> { // Rename an image file to the given name
                receiver as File
                element as GalleryFragment
                // data must be a String name without an extension; for a receiver at /x/a.jpg and
                // data "b", the target is /x/b.jpg.
                val newFile = File(receiver.parent, (data as String) + ".jpg")
                val sourceLocation = run {
                    // An existing target is never overwritten: the rename is tried only when the
                    // new path is free.
                    !newFile.exists() && (receiver as File).renameTo(newFile)
                }
                // Returns true and reloads the gallery only on success; the other types return
                // Unit.
                if (sourceLocation) {
                    element.loadImages()
                    return true
                }
                return false
            }
        }
    }
}
