/*
 * Loads a font resource as a Typeface through ResourcesCompat, which also works on older API
 * levels.
 */
package fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

object FontLoader {
    /** The font resource [fontResId], or null when it cannot be loaded. */
    @JvmStatic
    fun loadFont(fontResId: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, fontResId)
}
