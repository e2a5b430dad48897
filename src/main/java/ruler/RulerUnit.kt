/*
 * Lists the two units RulerView can draw in.
 */
package ruler

/** The unit RulerView draws in: a tick per millimetre, or per tenth of an inch. */
enum class RulerUnit {
    CM,
    INCH,
}
