// Stand-in for CameraX's capture controller: register(executor, callback) takes a picture with the real ImageCapture, reporting on executor.
package capture

import androidx.camera.core.ImageCapture
import java.util.concurrent.Executor

class Controller(@JvmField val imageCapture: ImageCapture) {
    fun register(executor: Executor, callback: ImageCapture.OnImageCapturedCallback) =
        imageCapture.takePicture(executor, callback)
}
