// Stand-in for material's clear-text end-icon delegate: holds the text field (i); q() refreshes the field's drawable state (where the end icon shows).
package y9

import android.widget.EditText

open class d_2(@JvmField var i: EditText?) {
    /** Refreshes the end icon after the text changed. */
    open fun q() {
        i?.refreshDrawableState()
    }
}
