// Stand-in for the Facebook SDK's button base: a plain Button with its analytics event name, the app's click listener (external) and the SDK's own (internal, runs instead of the external one).
package com.facebook

import android.content.Context
import android.view.View
import android.widget.Button

open class FacebookButtonBase(context: Context) : Button(context) {
    @JvmField var analyticsButtonTappedEventName: String? = null
    @JvmField var externalOnClickListener: View.OnClickListener? = null
    @JvmField var internalOnClickListener: View.OnClickListener? = null
}
