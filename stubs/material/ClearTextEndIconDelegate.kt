// Stand-in for material's clear-text end-icon delegate: holds the text field (editText); refreshIconState() refreshes the field's drawable state (where the end icon shows).
package material

import android.widget.EditText

open class ClearTextEndIconDelegate(@JvmField var editText: EditText?) {
    /** Refreshes the end icon after the text changed. */
    open fun refreshIconState() {
        editText?.refreshDrawableState()
    }
}
