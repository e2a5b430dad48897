/*
 * Keeps the permission warning's linear-layout root together with its go-to-settings label, so
 * callers reach the label without a lookup.
 */
package com.velladex.arruler.tapemeasure.ralnevio.databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** ActionDialog's storage-permission warning (built there), layout `dialog_warning_permission`. */
class DialogWarningPermissionBinding(
    private val rootView: LinearLayout,
    @JvmField val tvGoToSetting: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
