// Stand-in for material's password-toggle end-icon delegate: holds the text field (editText); refreshIconState() refreshes the field's drawable state (where the end icon shows).
package material

import android.widget.EditText

open class PasswordToggleEndIconDelegate(@JvmField val editText: EditText?) {
    /** Refreshes the end icon after the password visibility changed. */
    open fun refreshIconState() {
        editText?.refreshDrawableState()
    }
}
