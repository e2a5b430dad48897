// Stand-in for CameraX's SurfaceRequest: the wanted resolution, the callback that gets the surface (null when none will come) and cancel().
package capture

import android.util.Size

class Request(@JvmField val resolution: Size, @JvmField val callback: Callback) {
    fun interface Callback {
        fun onResult(surface: Any?)
    }

    @JvmField var cancelled = false

    fun cancel() {
        cancelled = true
    }
}
