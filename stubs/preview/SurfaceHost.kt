// Stand-in for CameraX's SurfaceView preview implementation: impl follows the view's surface and completes a surface request once a valid surface of the requested size exists.
package preview

import android.util.Size
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.concurrent.futures.CallbackToFutureAdapter

class SurfaceHost(@JvmField val view: SurfaceView) {
    @JvmField val impl = Impl(this)

    init {
        view.holder.addCallback(impl)
    }

    class Impl(@JvmField val host: SurfaceHost) : SurfaceHolder.Callback {
        /** A surface was handed out (the next request is refused once). */
        @JvmField var pending = false
        @JvmField var request: capture.Request? = null
        @JvmField var completer: CallbackToFutureAdapter.Completer<Any?>? = null
        @JvmField var size: Size? = null
        /** The request has its surface. */
        @JvmField var ready = false
        private var surfaceSize: Size? = null

        /** Cancels a request that never got its surface. */
        fun reset() {
            request?.let { if (!ready) it.cancel() }
            request = null
        }

        /** Hands the view's surface to the request when it is valid and of the requested size. */
        fun tryApply(): Boolean {
            val req = request ?: return false
            val surface = host.view.holder.surface
            if (ready || surface == null || !surface.isValid || size == null || size != surfaceSize) return false
            ready = true
            pending = true
            req.callback.onResult(surface)
            completer?.set(surface)
            return true
        }

        override fun surfaceCreated(holder: SurfaceHolder) {}

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            surfaceSize = Size(width, height)
            tryApply()
        }

        /**
         * Only these fields are cleared here, while CameraX's SurfaceView preview also cancels a
         * request still waiting for its surface, invalidates a handed-out one, and drops the
         * request and sizes.
         */
        override fun surfaceDestroyed(holder: SurfaceHolder) {
            surfaceSize = null
            pending = false
            ready = false
        }
    }
}
