// Stand-in for the Facebook SDK's crash shield: the same shield as safety.CrashShield (b = isCrashing, a = handleThrowable).
package d7

import safety.CrashShield

object a_2 {
    /** True once code of [o] (an object or a class) has thrown: its shielded code is then skipped. */
    @JvmStatic
    fun b(o: Any): Boolean = CrashShield.isCrashing(o)

    /** Records that code of [o] threw [e]. */
    @JvmStatic
    fun a(o: Any, e: Throwable) = CrashShield.handleThrowable(o, e)
}
