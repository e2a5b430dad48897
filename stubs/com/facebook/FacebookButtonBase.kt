// Stand-in for the Facebook SDK's button base: a plain Button with its analytics event name (b), the app's click listener (c) and the SDK's own (d, runs instead of c).
package com.facebook

import android.content.Context
import android.view.View
import android.widget.Button

open class FacebookButtonBase(context: Context) : Button(context) {
    @JvmField var b: String? = null
    @JvmField var c: View.OnClickListener? = null
    @JvmField var d: View.OnClickListener? = null
}
