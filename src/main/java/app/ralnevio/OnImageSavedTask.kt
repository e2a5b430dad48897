/*
 * A suspend block run after saving. It confirms the save and re-enables the camera screen's reset
 * button, and because it touches views it must run on the main thread.
 */
package app.ralnevio

import android.content.Context
import android.widget.Toast
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.camera_ruler.RalneVioActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs on the main thread once ResultImageRenderer has written the result image: tells the user
 * and enables reset, the next step after a snap. [completion] is the coroutine slot the renderer
 * passes (null); the task is launched as a block and does not use it.
 */
class OnImageSavedTask(
    private val context: Context,
    @Suppress("unused") private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Toast.makeText(context, R.string.save_image_successfully, Toast.LENGTH_SHORT).show()
        // Any other context gets only the toast. A finishing activity's button is left alone.
        if (context is RalneVioActivity && !context.isFinishing) {
            // Full alpha restores the button's enabled look.
            context.binding.btnReset.alpha = 1f
            context.binding.btnReset.isEnabled = true
        }
    }
}
