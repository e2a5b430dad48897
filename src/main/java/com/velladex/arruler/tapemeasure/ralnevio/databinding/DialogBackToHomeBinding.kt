/*
 * Holds the back-to-home dialog's root and its cancel and okay buttons. It has no inflate or bind,
 * so its creator passes the views in.
 */
package com.velladex.arruler.tapemeasure.ralnevio.databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** BackToHomeDialog (built there), layout `dialog_back_to_home`. */
class DialogBackToHomeBinding(
    private val rootView: LinearLayout,
    @JvmField val tvCancel: TextView,
    @JvmField val tvOkay: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
