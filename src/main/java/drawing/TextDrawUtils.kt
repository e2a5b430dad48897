/*
 * Draws text turned by a canvas rotation about the text's start point.
 */
package drawing

import android.graphics.Canvas
import android.graphics.Paint

object TextDrawUtils {
    /** Draws [text] turned 90° clockwise, so it runs downwards from ([x], [y]). */
    @JvmStatic
    fun drawVerticalText(canvas: Canvas, text: String, x: Float, y: Float, paint: Paint) {
        // save/restore keeps the rotation from affecting later drawing on the same canvas.
        canvas.save()
        canvas.rotate(90f, x, y)
        canvas.drawText(text, x, y, paint)
        canvas.restore()
    }
}
