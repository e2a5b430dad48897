/*
 * Checks that a SyncObjectPool of capacity 100 accepts exactly 100 releases from four threads and
 * refuses the next one. It then hands each pooled object out once to concurrent acquirers and
 * returns null when empty. A second test checks that CopiedExtras gets its own map while sharing
 * the value objects.
 */
package app.pool

import app.extras.CopiedExtras
import app.extras.Extras
import org.junit.Assert.*
import org.junit.Test
import kotlin.concurrent.thread

class SyncObjectPoolTest {
    @Test
    fun poolsAcrossThreads() {
        val pool = SyncObjectPool(100)
        (0 until 4).map { t -> thread { repeat(25) { assertTrue(pool.release("$t-$it")) } } }.forEach { it.join() }
        assertFalse(pool.release("full"))
        val taken = HashSet<Any>()
        (0 until 4).map { thread { repeat(25) { synchronized(taken) { assertTrue(taken.add(pool.acquire()!!)) } } } }.forEach { it.join() }
        assertEquals(100, taken.size)
        assertNull(pool.acquire())
    }

    @Test
    fun copiedExtrasShareValuesNotTheMap() {
        val value = StringBuilder("v")
        val extras = Extras().apply { map["a"] = value }
        val copy = CopiedExtras(extras)
        extras.map["b"] = 2
        assertSame(value, copy.map["a"])
        assertFalse(copy.map.containsKey("b"))
    }
}
