// Stand-in for kotlin's SuspendLambda (base of a compiled suspend lambda): resumeWith runs the subclass's invokeSuspend step and, unless it suspends, resumes completion with its outcome.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package bf

import ze.g_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class h_2(@JvmField val arity: Int, @JvmField val completion: g_2?) : g_2 {

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    /** One step of the state machine; gets the last suspension's result unboxed (a failure as Result.Failure). */
    abstract fun invokeSuspend(result: Any?): Any?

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
        completion?.resumeWith(outcome) ?: outcome.getOrThrow()
    }
}
