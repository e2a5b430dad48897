/*
 * Holds the title view of one popup list row. inflate builds layout item_popup and bind finds the
 * title in it.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.velladex.arruler.tapemeasure.ralnevio.R

/** One row of a popup list (app.ui.BaseListAdapter, app.model.ListItem), layout `item_popup`. */
class PopupBinding(
    private val rootView: View,
    @JvmField val tvTitle: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): PopupBinding {
            val root = inflater.inflate(R.layout.item_popup, parent, false)
            // With a null parent, attachToParent true does nothing.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root is kept as a plain View, so any root layout type works. A missing tv_title
         * throws NullPointerException through !!.
         */
        @JvmStatic
        fun bind(root: View) = PopupBinding(root, ViewBindings.findChildViewById(root, R.id.tv_title)!!)
    }
}
