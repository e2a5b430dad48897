// Stand-in for Play Billing's ProxyBillingActivityV2 (billing is not served here): the activity that relays a billing dialog's result to its ResultReceiver `d`; nothing in this build starts it.
package com.android.billingclient.api

import android.os.ResultReceiver
import androidx.activity.ComponentActivity

open class ProxyBillingActivityV2 : ComponentActivity() {
    /** Receiver of the dialog's response code; null when none was handed over. */
    @JvmField
    var d: ResultReceiver? = null
}
