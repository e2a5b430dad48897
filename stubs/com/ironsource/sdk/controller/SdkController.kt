// Stand-in for an IronSource controller: deliverMessage(controller, message) hands it a message; with no ad SDK the message is written to Logcat.
package com.ironsource.sdk.controller

import android.util.Log
import com.ironsource.ControllerMessage

open class SdkController {
    companion object {
        @JvmStatic
        fun deliverMessage(controller: SdkController, message: ControllerMessage) {
            Log.d("IronSource", "no ad SDK: message $message to controller $controller dropped")
        }
    }
}
