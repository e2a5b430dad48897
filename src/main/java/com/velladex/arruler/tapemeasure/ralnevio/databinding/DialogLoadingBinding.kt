/*
 * Holds only the loading dialog's root, because the code needs to reach no views inside it.
 */
package com.velladex.arruler.tapemeasure.ralnevio.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** LoadingDialog (built there), layout `dialog_loading`. */
class DialogLoadingBinding(
    private val rootView: ConstraintLayout,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
