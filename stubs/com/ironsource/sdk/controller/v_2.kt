// Stand-in for an IronSource controller: b(controller, message) hands it a message; with no ad SDK the message is written to Logcat.
package com.ironsource.sdk.controller

import android.util.Log
import com.ironsource.rh

open class v_2 {
    companion object {
        @JvmStatic
        fun b(controller: v_2, message: rh) {
            Log.d("IronSource", "no ad SDK: message $message to controller $controller dropped")
        }
    }
}
