/*
 * Turns every touch on the camera preview, whatever its action, into a tap-to-focus request. The
 * preview's metering point factory maps the touch position to a camera metering point, which is
 * wrapped in a focus-and-metering action that cancels itself after 2 seconds.
 */
package app.ralnevio

import android.view.MotionEvent
import android.view.View

import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.MeteringPoint
import androidx.camera.core.MeteringPointFactory
import androidx.camera.view.PreviewView

import camera.CameraResources

import java.util.concurrent.TimeUnit

class FocusTouchListener(
    private val previewView: PreviewView,
    private val cameraHolder: CameraResources
) : View.OnTouchListener {
    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        val factory: MeteringPointFactory = previewView.meteringPointFactory
        val point: MeteringPoint = factory.createPoint(motionEvent.x, motionEvent.y)
        val builder = FocusMeteringAction.Builder(point)
        builder.setAutoCancelDuration(2, TimeUnit.SECONDS) // auto cancel after 2 seconds
        val action = builder.build()
        // With no bound camera nothing is sent, but the touch is still reported as consumed.
        cameraHolder.camera?.cameraControl?.startFocusAndMetering(action)
        return true
    }
}
