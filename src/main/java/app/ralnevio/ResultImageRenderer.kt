/*
 * Turns one camera frame into a saved result picture. The frame is decoded to a bitmap, scaled to
 * targetSize and placed into an inflated result layout along with the view model's measurement.
 * The whole layout is then drawn off-screen to a bitmap, which is written as JPEG under the app's
 * files directory. invoke does all of this in order, closes imageProxy once the file is written,
 * then launches OnImageSavedTask on the main dispatcher through the given scope.
 */
package app.ralnevio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ImageFormat
import android.graphics.PixelFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.ImageProcessingUtil
import viewutils.ViewBindingUtils
import kotlinx.coroutines.launch
import androidx.camera.core.internal.utils.ImageUtil
import com.velladex.arruler.tapemeasure.ralnevio.R
import kotlinx.coroutines.CoroutineScope
import util.FormatUtil
import kotlinx.coroutines.Dispatchers
import androidx.camera.core.ImageProxy
import java.io.File
import java.io.FileOutputStream

/**
 * targetSize is read as width at index 0 and height at index 1, the order createScaledBitmap takes
 * them in.
 */
class ResultImageRenderer(
    private val viewModel: RalneVioViewModel,
    private val context: Context,
    private val imageProxy: ImageProxy,
    private val targetSize: Array<Int>
) {

    /**
     * Every step runs in the caller's coroutine context; only the final task is moved to
     * Dispatchers.Main.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // The decode path is chosen by the proxy's format; any format other than the three handled
        // throws IllegalArgumentException.
        val imageBitmap: Bitmap = when (imageProxy.format) {
            ImageFormat.YUV_420_888 -> ImageProcessingUtil.convertYUVToBitmap(imageProxy)
            PixelFormat.RGBA_8888 -> {
                val bitmap = Bitmap.createBitmap(
                    imageProxy.getWidth(),
                    imageProxy.getHeight(), Bitmap.Config.ARGB_8888
                )
                // Rewinding puts the buffer back at its first byte, so the copy starts at the
                // first pixel even if the buffer was read before; rowStride is passed because a
                // stored row can be longer than width times four bytes.
                imageProxy.planes[0].buffer.rewind()
                ImageProcessingUtil.copyByteBufferToBitmap(
                    bitmap, imageProxy.planes[0]
                        .buffer, imageProxy.planes[0].rowStride
                )
                bitmap
            }

            ImageFormat.JPEG -> {
                // The JPEG bytes are read out of the proxy and decoded; a null decode result
                // becomes an UnsupportedOperationException.
                val data: ByteArray = ImageUtil.jpegImageToJpegByteArray(imageProxy)
                BitmapFactory.decodeByteArray(
                    data,
                    0,
                    data.size,
                    null
                ) ?: throw UnsupportedOperationException("Decode jpeg byte array failed")
            }

            else -> throw IllegalArgumentException(
                "Incorrect image format of the input image proxy: " +
                        imageProxy.getFormat() +
                        ", only ImageFormat.YUV_420_888 and PixelFormat.RGBA_8888" +
                        " are supported"
            )
        }
        // With filter set to true the scaling is smoothed; the output takes targetSize's
        // proportions, not the frame's.
        val imageBitmapResize =
            Bitmap.createScaledBitmap(imageBitmap, targetSize[0], targetSize[1], true)

        val layoutInflate = LayoutInflater.from(context)
        // Inflated with no parent, so it is never attached to a window and must be measured and
        // laid out by hand below.
        val rootLayout =
            layoutInflate.inflate(R.layout.layout_result_measure, null, false)
        rootLayout as FrameLayout

        // Every view of the layout must be present, even those not filled in here
        val imgView = ViewBindingUtils.findChildViewById(R.id.image, rootLayout) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootLayout.resources.getResourceName(R.id.image))
        val imgGuideHeightMeasurement = ViewBindingUtils.findChildViewById(R.id.iv_guide, rootLayout) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootLayout.resources.getResourceName(R.id.iv_guide))
        val tvHeightCameraToPerson = ViewBindingUtils.findChildViewById(R.id.tv_altitude_of_object, rootLayout) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootLayout.resources.getResourceName(R.id.tv_altitude_of_object))
        // The result of this lookup is discarded; only the throw on absence has an effect.
        ViewBindingUtils.findChildViewById(R.id.tv_height_above_ground, rootLayout) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootLayout.resources.getResourceName(R.id.tv_height_above_ground))
        val tvHeightPerson = ViewBindingUtils.findChildViewById(R.id.tv_height_of_object, rootLayout) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootLayout.resources.getResourceName(R.id.tv_height_of_object))
        val tvHeightPersonOnTheGround =
            ViewBindingUtils.findChildViewById(R.id.tv_height_of_object_on_the_ground, rootLayout) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootLayout.resources.getResourceName(R.id.tv_height_of_object_on_the_ground))
        ViewBindingUtils.findChildViewById(R.id.tv_result, rootLayout) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootLayout.resources.getResourceName(R.id.tv_result))
        val tvWidthCameraToPerson =
            ViewBindingUtils.findChildViewById(R.id.tv_width_to_object, rootLayout) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootLayout.resources.getResourceName(R.id.tv_width_to_object))
        Log.d(
            "RalneVioVM",
            "getBitmapViewResultRuler: ${viewModel.measurement != null}"
        )
        // With no measurement, the labels keep the layout's defaults and only the photo is filled
        // in.
        viewModel.measurement?.let {
            // Above ground shows both the altitude and height labels, while on the ground shows
            // only the ground-height label; the width label is set in both cases.
            if (it.isAboveGround) {
                imgGuideHeightMeasurement.setImageResource(
                    R.drawable.img_tutorial_above_measure_result
                )
                tvHeightPerson.visibility = View.VISIBLE
                tvHeightCameraToPerson.visibility = View.VISIBLE
                tvHeightCameraToPerson.text = FormatUtil.format(it.altitudeOfObject)
                tvHeightPerson.text = FormatUtil.format(it.heightOfObject)
            } else {
                imgGuideHeightMeasurement.setImageResource(
                    R.drawable.img_tutorial_on_measure_result
                )
                tvHeightPersonOnTheGround.visibility = View.VISIBLE
                tvHeightPersonOnTheGround.text = FormatUtil.format(it.heightOfObject)
            }

            tvWidthCameraToPerson.text = FormatUtil.format(it.widthToObject)
        }
        imgView.setImageBitmap(imageBitmapResize)

        // Both axes are UNSPECIFIED, so with no parent to constrain it the layout takes the size
        // its content asks for.
        rootLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val bitmapLayout = Bitmap.createBitmap(
            rootLayout.measuredWidth,
            rootLayout.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmapLayout)
        // Layout must come after measure and before draw; without it the views have no bounds, and
        // the canvas would stay blank.
        rootLayout.layout(0, 0, rootLayout.measuredWidth, rootLayout.measuredHeight)
        rootLayout.draw(canvas)

        val rootDirectory = context.filesDir
        val fileDirectory = File(rootDirectory, "Camera_Ruler_Image")
        // mkdir creates only this last directory level under filesDir, and its boolean result is
        // ignored.
        if (!fileDirectory.exists()) {
            fileDirectory.mkdir()
        }

        // Gets a name not yet used in this directory; repeats on the same day get (1), (2) and so
        // on.
        val myImageFile = viewModel.createNewImageFile(fileDirectory)
        // Quality 100 is the highest JPEG setting; use closes the stream even if compress throws.
        FileOutputStream(myImageFile).use { fos ->
            bitmapLayout.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
        }

        // The proxy is released only after the file is written; the bitmaps made above no longer
        // read from it.
        imageProxy.close()
        Log.d("RalneVioVM", "save_image_successfully: ")

        // Continue on the main dispatcher once the image is saved
        scope.launch(Dispatchers.Main, block = OnImageSavedTask(context, null))
    }
}
