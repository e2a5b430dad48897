/*
 * Formats centimetre lengths for the result text.
 */
package util

import extensions.format

object FormatUtil {
    /** A length in centimetres as shown on the result, e.g. 152.456f -> "152.46 cm". */
    @JvmStatic
    fun format(lengthCm: Float): String = "${lengthCm.format()} cm"
}
