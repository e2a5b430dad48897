/*
 * Holds the rating dialog's star bar and its submit and not-now buttons. inflate builds layout
 * dialog_rating and bind finds each child by id.
 */
package com.velladex.arruler.tapemeasure.ralnevio.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.velladex.arruler.tapemeasure.ralnevio.R

/** app.dialogs.RatingDialog, layout `dialog_rating`. */
class DialogRatingBinding(
    private val rootView: LinearLayout,
    @JvmField val ratingBar: RatingBar,
    @JvmField val tvNotNow: TextView,
    @JvmField val tvSubmit: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): DialogRatingBinding {
            // Inflating unattached means the LinearLayout root, not the parent, reaches bind.
            val root = inflater.inflate(R.layout.dialog_rating, parent, false)
            // Attaching is done by hand and is skipped when the parent is null.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing child throws NullPointerException through !!, and a root that is not a
         * LinearLayout throws ClassCastException.
         */
        @JvmStatic
        fun bind(root: View) = DialogRatingBinding(
            root as LinearLayout,
            ViewBindings.findChildViewById(root, R.id.rating_bar)!!,
            ViewBindings.findChildViewById(root, R.id.tv_not_now)!!,
            ViewBindings.findChildViewById(root, R.id.tv_submit)!!,
        )
    }
}
