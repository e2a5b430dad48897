/*
 * Exposes Kotlin's case-sensitive CharSequence.contains as a static method.
 */
package app.text

object StringUtils {
    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence): Boolean = text.contains(other)
}
