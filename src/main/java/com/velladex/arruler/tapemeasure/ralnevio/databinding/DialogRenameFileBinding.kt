/*
 * Holds the rename form's views: the constraint-layout root, the text field for the new name, an
 * ad frame and the cancel and okay labels, so callers reach each without an id lookup.
 */
package com.velladex.arruler.tapemeasure.ralnevio.databinding

import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** ActionDialog's rename form (built there), layout `dialog_rename_file`. */
class DialogRenameFileBinding(
    private val rootView: ConstraintLayout,
    @JvmField val edtRename: EditText,
    @JvmField val frAds: FrameLayout,
    @JvmField val tvCancel: TextView,
    @JvmField val tvOkay: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
