package ruler

/** The unit RulerView draws in: a tick per millimetre, or per 1/16 inch. */
enum class RulerUnit {
    CM,
    INCH,
}
