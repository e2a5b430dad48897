/*
 * Runs RalneVioActivity for an above-ground measurement and hands ActivityHolder.onCaptureSuccess
 * a fake JPEG frame. It then checks that the frame is closed, that reset comes back on, that a
 * success toast shows, and that "Measure_<date>.jpg" is saved at the preview's size. A second
 * capture on the same day gets a "(1)" suffix. The other test gives ResultImageRenderer an NV21
 * frame and expects IllegalArgumentException before any folder is made. Saving finishes
 * asynchronously, so waitFor alternates looper idling with real sleeps.
 */
package app.ralnevio

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.test.core.app.ApplicationProvider
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.camera_ruler.RalneVioActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.MeasureResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date

/** A captured frame becomes the saved result image (no camera: the test hands in the frame). */
@RunWith(RobolectricTestRunner::class)
class ResultImageTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Stands in for the device's camera frame: one plane holding [bytes]. */
    private class Frame(private val bytes: ByteArray, private val imageFormat: Int = ImageFormat.JPEG) : ImageProxy {
        // Set by close(), so the test can confirm the pipeline released the frame.
        var closed = false
        // The crop starts as the full 64x48 frame, and setCropRect(null) keeps the current crop.
        private var crop = Rect(0, 0, 64, 48)
        override fun close() { closed = true }
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) { crop = rect ?: crop }
        override fun getFormat() = imageFormat
        override fun getWidth() = 64
        override fun getHeight() = 48
        // A single plane wrapping the encoded bytes, as a JPEG frame has.
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(object : ImageProxy.PlaneProxy {
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
        })
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp() = 0L
            // Zero rotation and an identity sensor transform.
            override fun getRotationDegrees() = 0
            override fun getSensorToBufferTransformMatrix() = Matrix()
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }
        override fun getImage(): android.media.Image? = null
    }

    private fun jpeg(): ByteArray {
        // A solid-colour bitmap matching the 64x48 size that Frame reports.
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }

    private fun waitFor(condition: () -> Boolean) {
        // Each round runs pending main-looper tasks, checks the condition, then sleeps 50 ms in
        // real time so other threads can progress. The test fails after about 5 s.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        fail("timed out")
    }

    @Test
    fun capturedFrameIsSavedWithTheResult() {
        val intent = Intent(context, RalneVioActivity::class.java)
            .putExtra("data_bundle", Bundle().apply { putBoolean("measure_above_ground", true) })
        val activity = Robolectric.buildActivity(RalneVioActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // the capture use case exists; with no camera it is unbound and a snap only reports an error
        assertNotNull(activity.cameraResources.imageCapture)
        // Enabled by hand, so the click reaches the capture call.
        activity.binding.tvSnap.isEnabled = true
        activity.binding.tvSnap.performClick()

        activity.viewModel.measurement = MeasureResult(150f, 100f, 40f, 60f, isAboveGround = true)
        activity.binding.btnReset.performClick() // reset is now off until the image is saved...
        // A measurement set after the reset leaves btnReset disabled until a capture is saved.
        activity.viewModel.measurement = MeasureResult(150f, 100f, 40f, 60f, isAboveGround = true)
        assertFalse(activity.binding.btnReset.isEnabled)

        val dir = File(context.filesDir, "Camera_Ruler_Image")
        // The file name embeds today's date as day_month_year, so the test builds it the same way.
        val date = SimpleDateFormat("dd_MM_yyyy").format(Date())
        val first = Frame(jpeg())
        // Delivers the fake frame the way the capture callback would.
        ActivityHolder(activity).onCaptureSuccess(first)
        val saved = File(dir, "Measure_$date.jpg")
        waitFor { activity.binding.btnReset.isEnabled } // ...and OnImageSavedTask turns it back on
        assertTrue(first.closed)
        assertEquals(context.getString(R.string.save_image_successfully), ShadowToast.getTextOfLatestToast())

        // the image is the result layout drawn around the frame, scaled to the preview's size
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(saved.path, options)
        val preview = activity.binding.previewView
        // Ensures the preview was laid out, since a zero size would make the equality checks
        // meaningless.
        assertTrue(preview.width > 0)
        assertEquals(preview.width, options.outWidth)
        assertEquals(preview.height, options.outHeight)

        // "Measure_<date>.jpg" is already taken, so this save must pick the "(1)" name.
        ActivityHolder(activity).onCaptureSuccess(Frame(jpeg()))
        waitFor { File(dir, "Measure_$date(1).jpg").exists() }
    }

    /** YUV and RGBA frames go through CameraX's native converter (not loadable here); other formats are refused. */
    @Test
    fun unsupportedFrameFormatThrows() {
        val viewModel = RalneVioViewModel()
        // Unconfined starts the work in the calling thread, so a format check that throws surfaces
        // inside runBlocking.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        fun render(frame: Frame) = runBlocking { ResultImageRenderer(viewModel, context, frame, arrayOf(32, 24))(scope) }
        try {
            render(Frame(ByteArray(16), ImageFormat.NV21))
            fail("unsupported format")
        } catch (e: IllegalArgumentException) {
            assertTrue(e.message!!.startsWith("Incorrect image format of the input image proxy: ${ImageFormat.NV21}"))
        }
        // The failing format stops the render before the output folder is created.
        assertFalse(File(context.filesDir, "Camera_Ruler_Image").exists())
    }
}
