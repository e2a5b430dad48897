// Stand-in for material's password-toggle end-icon delegate: holds the text field (f); q() refreshes the field's drawable state (where the end icon shows).
package y9

import android.widget.EditText

open class s_2(@JvmField val f: EditText?) {
    /** Refreshes the end icon after the password visibility changed. */
    open fun q() {
        f?.refreshDrawableState()
    }
}
