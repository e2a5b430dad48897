/*
 * Keeps released objects in a list used as a stack, so acquire returns the most recently released
 * one first.
 */
package app.util

/**
 * Keeps up to [maxPoolSize] released instances for reuse (not thread safe; see SyncObjectPool).
 * [initialCapacity] sizes the backing list up front.
 */
open class ObjectPool(private val maxPoolSize: Int, initialCapacity: Int) {
    private val pool = ArrayList<Any>(initialCapacity)

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
    }

    /** The most recently released instance, or null when the pool is empty. */
    open fun acquire(): Any? = if (pool.isEmpty()) null else pool.removeAt(pool.size - 1)

    /** Puts [instance] back; false when the pool is full. Releasing an instance twice is an error. */
    open fun release(instance: Any): Boolean {
        // Objects are compared by identity, not equals, so two equal but distinct objects can both
        // be pooled. The check scans the whole pool.
        check(pool.none { it === instance }) { "Already in the pool!" }
        if (pool.size >= maxPoolSize) return false
        pool.add(instance)
        return true
    }
}
