/*
 * Holds the delete form's root with its cancel and confirm buttons. There is no inflate or bind
 * here, so its creator finds the views and passes them in.
 */
package com.velladex.arruler.tapemeasure.ralnevio.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** ActionDialog's delete form (built there), layout `dialog_delete_file`. */
class DialogDeleteFileBinding(
    private val rootView: ConstraintLayout,
    @JvmField val tvCancel: TextView,
    @JvmField val tvOkay: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
