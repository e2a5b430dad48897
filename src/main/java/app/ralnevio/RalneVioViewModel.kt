/*
 * Holds the measurement values shared by the screen and picks a JPEG file name, stamped with the
 * current date, that does not yet exist.
 */
package app.ralnevio

import android.util.Log
import androidx.lifecycle.ViewModel
import model.MeasureResult
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class RalneVioViewModel : ViewModel() {
    val values = DoubleArray(3) { 0.0 }
    var measurement: MeasureResult? = null

    fun createNewImageFile(dir: File, index: Int = 0): File {
        val currentDate = SimpleDateFormat("dd_MM_yyyy").format(Date(System.currentTimeMillis()))
        val fileName = "Measure_${currentDate}${if (index == 0) "" else "($index)"}.jpg"
        Log.d("RalneVioVM", "createNewImageFile: ${fileName}")
        val fileImage = File(dir, fileName)
        // A taken name recurses with index + 1, so Measure_<date>.jpg is followed by
        // Measure_<date>(1).jpg, then Measure_<date>(2).jpg.
        if (fileImage.exists()) {
            return createNewImageFile(dir, index + 1)
        }
        return fileImage
    }
}
