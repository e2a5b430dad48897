package camera

import androidx.camera.core.Camera
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import java.util.concurrent.ExecutorService

/** What the camera-ruler screen holds of CameraX while it is open. */
class CameraResources {
    /** Runs the capture callbacks off the main thread; shut down with the screen. */
    var executor: ExecutorService? = null

    /** Set once ProcessCameraProvider's future completes. */
    var cameraProvider: ProcessCameraProvider? = null

    /** The still-capture use case, bound beside the preview, used by the snap button. */
    var imageCapture: ImageCapture? = ImageCapture.Builder().build()

    /** The bound camera (tap to focus); null while nothing is bound, e.g. with no camera. */
    var camera: Camera? = null
}
