/*
 * Base for objects that carry a mutable map of keyed, nullable values.
 */
package app.extras

/** Named extra values; [map] holds them by key. */
open class Extras {
    val map: MutableMap<String, Any?> = HashMap()
}
