// Stand-in for CameraX's Camera2CameraImpl: the camera's id (cameraInfo.cameraId), the session configs of its attached use cases (useCaseAttachState), its device opener state (deviceOpener.state) and internal state; setState moves the internal state (the three-argument form with an error), debugLog writes a debug line to Logcat.
package camera

import android.util.Log
import androidx.camera.core.CameraState

open class Camera2Camera(cameraId: String) {
    /** The camera's info. */
    class Info(@JvmField val cameraId: String)

    /** The use cases attached to the camera. */
    class UseCaseAttachState {
        @JvmField
        val configs: MutableList<CaptureSessionConfig> = ArrayList()

        /** The session configs of the attached use cases. */
        val attachedSessionConfigs: Collection<CaptureSessionConfig>
            get() = configs
    }

    /** The device opener. */
    class DeviceOpener {
        @JvmField
        var state: Int = 0
    }

    @JvmField
    val cameraInfo = Info(cameraId)

    @JvmField
    val useCaseAttachState = UseCaseAttachState()

    @JvmField
    val deviceOpener = DeviceOpener()

    /** Internal state of the camera. */
    @JvmField
    var internalState: Int = 0

    /** The last error reported through [setState], null when none. */
    @JvmField
    var lastError: CameraState.StateError? = null

    /** Moves to internal state [state]. */
    fun setState(state: Int) {
        debugLog("Transitioning camera internal state: $internalState --> $state", null)
        internalState = state
    }

    /** Moves to internal state [state] with [error]; [notify] says whether observers are told. */
    fun setState(state: Int, error: CameraState.StateError?, notify: Boolean) {
        // notify is ignored in this stub, so nothing is told; CameraX's Camera2CameraImpl instead
        // updates its camera state registry and its observable camera state with the new state and
        // error.
        setState(state)
        lastError = error
    }

    fun debugLog(message: String, throwable: Throwable?) {
        Log.d("Camera2CameraImpl", "{Camera@${cameraInfo.cameraId}} $message", throwable)
    }
}
