@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.charrange

class EmptyCharRange(first: Char, last: Char) : CharProgression(first, last, 1) {
    protected constructor() : this('\u0000', '\u0000')

    companion object {
        init {
            EmptyCharRange('\u0001', '\u0000')
        }
    }

    /**
     * Every range with first > last equals every other such range, whatever its bounds, so 'b'..'a'
     * equals 'z'..'y'.
     */
    override fun equals(other: Any?): Boolean {
        return other is EmptyCharRange && (first > last && other.first > other.last ||
                first == other.first && last == other.last)
    }

    override fun hashCode(): Int {
        // All ranges with first > last hash to -1, which keeps hashCode consistent with equals.
        return if (first > last) -1 else first.code * 31 + last.code
    }

    override fun toString(): String {
        return "$first..$last"
    }
}
