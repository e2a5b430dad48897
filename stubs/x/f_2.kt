// Stand-in for CameraX's CameraState.StateError: an error code (a, e.g. 4 = stream config error) and its cause (b); error() gives the real StateError.
package x

import androidx.camera.core.CameraState

class f_2(@JvmField val a: Int, @JvmField val b: Throwable?) {
    fun error(): CameraState.StateError = CameraState.StateError.create(a, b)
}
