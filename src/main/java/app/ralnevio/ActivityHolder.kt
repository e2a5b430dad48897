/*
 * Connects the camera-ruler screen to two callback interfaces. The panel's buttons are replayed as
 * clicks on the measure layout, and each captured frame is sized and then rendered in the view
 * model's scope on the IO dispatcher.
 */
package app.ralnevio

import android.util.Log
import android.view.View
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.lifecycle.viewModelScope
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.camera_ruler.RalneVioActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ruler.RulerClickListener
import ruler.ScreenCallback

private const val TAG = "ActivityHolder"

/**
 * The camera-ruler screen's helper for its step panel and its snap button.
 *
 * As the panel's [ScreenCallback], close and "how to use" go through ruler.RulerClickListener
 * (modes 0 and 1). As the capture callback, a captured frame is handed to ResultImageRenderer,
 * which saves the result image and then posts OnImageSavedTask on the main thread.
 */
class ActivityHolder(val activity: RalneVioActivity) : ImageCapture.OnImageCapturedCallback(), ScreenCallback {

    override fun popTopScreen() {
        // Passes null as the clicked view. Mode 0 means close.
        RulerClickListener(activity.binding.layoutMeasure, 0).onClick(null)
    }

    override fun showGuide() {
        RulerClickListener(activity.binding.layoutMeasure, 1).onClick(null)
    }

    /**
     * Scales the frame to the preview's size (the frame's own size while the preview has none),
     * then renders and saves off the main thread. A frame that cannot be rendered is closed.
     */
    override fun onCaptureSuccess(image: ImageProxy) {
        val preview: View = activity.binding.previewView
        // A preview that is not yet measured reports 0 by 0. A 1080 by 1920 preview gives that
        // target, while an unmeasured one gives the frame's own size, e.g. 4032 by 3024.
        val targetSize = if (preview.width > 0 && preview.height > 0) {
            arrayOf(preview.width, preview.height)
        } else {
            arrayOf(image.width, image.height)
        }
        val renderer = ResultImageRenderer(activity.viewModel, activity, image, targetSize)
        // Rendering runs off the main thread and stops when the view model is cleared.
        activity.viewModel.viewModelScope.launch(Dispatchers.IO) {
            try {
                renderer(this)
            } catch (e: Exception) {
                Log.e(TAG, "saving the result image failed", e)
                // Closing the frame on failure meets the capture callback's rule that the receiver
                // closes the frame.
                image.close()
            }
        }
    }

    override fun onError(exception: ImageCaptureException) {
        // A failed capture is only logged. The user sees no message.
        Log.e(TAG, "capture failed: ${exception.imageCaptureError}", exception)
    }
}
