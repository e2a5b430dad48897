// Stand-in for kotlin's SuspendLambda (base of a compiled suspend lambda): resumeWith runs the
// subclass's invokeSuspend step; unless that step suspends, its outcome resumes [completion].
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package bf

import ze.g_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class h_2(
    /** Number of parameters of the lambda's invoke, as for a compiled suspend lambda. */
    @JvmField val arity: Int,
    /** Who is resumed with the lambda's outcome; null for an instance only used as a factory. */
    @JvmField val completion: g_2?,
) : g_2 {

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    /** One step of the state machine; gets the previous suspension's result unboxed. */
    abstract fun invokeSuspend(result: Any?): Any?

    /** A fresh instance of the lambda that resumes [completion] when it ends. */
    open fun create(value: Any?, completion: g_2): g_2 =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    override fun resumeWith(result: Result<Any?>) {
        val outcome: Result<Any?> = try {
            val value = invokeSuspend(result.value)
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        val next = completion
        if (next != null) next.resumeWith(outcome) else outcome.getOrThrow()
    }
}
