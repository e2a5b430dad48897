/*
 * Yields chars from first toward last in steps of step, ending after returning the one equal to
 * last.
 */
package app.charrange

class CharProgressionIterator(
    first: Char,
    last: Char,
    step: Int
) : CharIterator() {
    private val finalElement: Char = last
    private val step: Int = step
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next: Int = if (hasNext) first.toInt() else finalElement.toInt()
    override fun hasNext() = hasNext
    override fun nextChar(): Char {
        val value: Int = next
        if (value == finalElement.toInt()) {
            // Empty progressions start with next at last and hasNext false, so their first call
            // throws here.
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else next += step
        return value.toChar()
    }
}
