package app.charrange

import app.charrange.a_2

class EmptyCharRange(first: Char, last: Char) : a_2(first, last) {
    protected constructor() : this('\u0000', '\u0000')

    companion object {
        init {
            EmptyCharRange('\u0001', '\u0000')
        }
    }

    /**
     * Every range with a > b equals every other such range, whatever its bounds, so 'b'..'a'
     * equals 'z'..'y'.
     */
    override fun equals(other: Any?): Boolean {
        return other is EmptyCharRange && (a > b && other.a > other.b ||
                a == other.a && b == other.b)
    }

    override fun hashCode(): Int {
        // All ranges with a > b hash to -1, which keeps hashCode consistent with equals.
        return if (a > b) -1 else a.code * 31 + b.code
    }

    override fun toString(): String {
        return "$a..$b"
    }
}
