// Stand-in for camera2's surface-prepared relay: bind tells the state callback that the surface of the session is prepared.
package camera

import android.hardware.camera2.CameraCaptureSession
import android.view.Surface

object SurfaceBinder {
    @JvmStatic
    fun bind(state: CameraCaptureSession.StateCallback, session: CameraCaptureSession, surface: Surface) =
        state.onSurfacePrepared(session, surface)
}
