/*
 * Finds the sort dialog's two choices once, by id, and keeps them with the linear-layout root;
 * inflate builds the layout and hands its root to bind.
 */
package com.velladex.arruler.tapemeasure.ralnevio.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.velladex.arruler.tapemeasure.ralnevio.R

/** app.dialogs.SortDialog, layout `dialog_sort`. */
class DialogSortBinding(
    private val rootView: LinearLayout,
    @JvmField val tvNewest: TextView,
    @JvmField val tvOldest: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): DialogSortBinding {
            // The layout is inflated unattached so that the returned view is the layout root
            // itself, which bind needs. It is added to parent afterwards only when attachToParent
            // is true, and never when parent is null.
            val root = inflater.inflate(R.layout.dialog_sort, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View) = DialogSortBinding(
            root as LinearLayout,
            ViewBindings.findChildViewById(root, R.id.tv_newest)!!,
            ViewBindings.findChildViewById(root, R.id.tv_oldest)!!,
        )
    }
}
