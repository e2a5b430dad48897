// Stand-in for the Facebook SDK's button base: a plain Button holding its analytics event name (b), the user's click listener (c) and the SDK's own one (d).
package com.facebook

import android.content.Context
import android.view.View
import android.widget.Button

open class FacebookButtonBase(context: Context) : Button(context) {
    /** Name of the analytics event logged on a click. */
    @JvmField var b: String? = null

    /** The click listener set by the app. */
    @JvmField var c: View.OnClickListener? = null

    /** The SDK's internal click listener; it runs instead of [c] when set. */
    @JvmField var d: View.OnClickListener? = null
}
