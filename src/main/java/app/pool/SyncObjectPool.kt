package app.pool

import app.util.ObjectPool

/**
 * just like a ObjectPool but synchronized in each method
 */
class SyncObjectPool(availableSize: Int) : ObjectPool(availableSize, 1) {
    /**
     * acquire and release both lock on this one object, so pool calls from different threads never
     * overlap.
     */
    val lock = Any()

    override fun release(instance: Any): Boolean {
        synchronized(lock) { return super.release(instance) }
    }

    override fun acquire(): Any? {
        synchronized(lock) { return super.acquire() }
    }
}
