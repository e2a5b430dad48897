// Stand-in for CameraX's Camera2CameraImpl: the camera's id (h.a), its attached session configs (a.c()), its device opener state (n.c) and internal state (z_3); C and D move the internal state (D with an error), r writes a debug line to Logcat.
package q

import android.util.Log
import x.f_2
import z.i1_2

open class y_2(cameraId: String) {
    /** The camera's info: a = its id. */
    class Info(@JvmField val a: String)

    /** The use cases attached to the camera: c() = the session configs of the attached ones. */
    class Attachments {
        @JvmField
        val configs: MutableList<i1_2> = ArrayList()

        fun c(): Collection<i1_2> = configs
    }

    /** The device opener: c = its state. */
    class Opener {
        @JvmField
        var c: Int = 0
    }

    @JvmField
    val h = Info(cameraId)

    @JvmField
    val a = Attachments()

    @JvmField
    val n = Opener()

    /** Internal state of the camera. */
    @JvmField
    var z_3: Int = 0

    /** The last error reported through [D], null when none. */
    @JvmField
    var lastError: f_2? = null

    /** Moves to internal state [state]. */
    fun C(state: Int) {
        r("Transitioning camera internal state: $z_3 --> $state", null)
        z_3 = state
    }

    /** Moves to internal state [state] with [error]; [notify] says whether observers are told. */
    fun D(state: Int, error: f_2?, notify: Boolean) {
        C(state)
        lastError = error
    }

    fun r(message: String, throwable: Throwable?) {
        Log.d("Camera2CameraImpl", "{Camera@${h.a}} $message", throwable)
    }
}
