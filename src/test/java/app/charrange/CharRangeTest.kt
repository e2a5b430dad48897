/*
 * Checks that the char iterator walks in both directions by its step and then stops. It also
 * checks that equality and hashing treat all empty ranges as one.
 */
package app.charrange

import org.junit.Assert.*
import org.junit.Test

class CharRangeTest {
    @Test
    fun iteratesAndComparesRanges() {
        val it = CharProgressionIterator('a', 'e', 2)
        assertEquals(listOf('a', 'c', 'e'), generateSequence { if (it.hasNext()) it.nextChar() else null }.toList())
        // Past the last element, nextChar throws NoSuchElementException.
        try { it.nextChar(); fail() } catch (e: NoSuchElementException) {}
        assertFalse(CharProgressionIterator('e', 'a', 1).hasNext())
        assertEquals(listOf('c', 'b', 'a'), CharProgressionIterator('c', 'a', -1).asSequence().toList())

        // Both ranges are empty (their start is after their end), so they compare equal.
        assertEquals(EmptyCharRange('b', 'a'), EmptyCharRange('z', 'y'))
        assertEquals(-1, EmptyCharRange('z', 'y').hashCode())
        assertNotEquals(EmptyCharRange('a', 'b'), EmptyCharRange('a', 'c'))
        assertEquals(EmptyCharRange('a', 'b').hashCode(), EmptyCharRange('a', 'b').hashCode())
        assertEquals("a..e", EmptyCharRange('a', 'e').toString())
        // A non-empty range still iterates its chars.
        assertEquals(listOf('a', 'b', 'c'), EmptyCharRange('a', 'c').toList())
    }
}
