// Stand-in for the Facebook SDK's crash shield (CrashShieldHandler): once shielded code of an object or class has thrown, that object or class is marked and its shielded code is skipped from then on; the throwable goes to Logcat.
package safety

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {
    private val crashing: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<Any, Boolean>()))

    /** True once shielded code of [o] (an object or a class) has thrown. */
    @JvmStatic
    fun isCrashing(o: Any): Boolean = crashing.contains(o)

    /** Marks [o] as crashing and writes [e] to Logcat. */
    @JvmStatic
    fun handleThrowable(o: Any, e: Throwable) {
        // Always marks the object and saves no crash report, unlike the Facebook SDK's handler,
        // which does nothing while the shield is disabled.
        crashing.add(o)
        Log.e("CrashShield", "Shielded code of ${if (o is Class<*>) o.name else o.javaClass.name} threw; it is skipped from now on", e)
    }
}
