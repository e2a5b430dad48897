/*
 * Implements, as a suspend lambda over (scope, continuation), a one-second pause for
 * SplashActivity followed by its appOpenCallback.onNextAction. invoke creates a fresh instance and
 * runs invokeSuspend, and the label field records whether the delay has already been started. The
 * file-level suppressions allow subclassing SuspendLambda and the unchecked Continuation casts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.ads

import com.velladex.arruler.tapemeasure.ralnevio.view.feature.splash.SplashActivity

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.delay

import kotlin.coroutines.Continuation

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlin.throwOnFailure

class SplashDelayCoroutine(
    @JvmField val activity: SplashActivity,
    completion: Continuation<*>,
) : SuspendLambda(2, completion as Continuation<Any?>), (Any?, Any?) -> Any? {

    @JvmField
    var label: Int = 0

    /**
     * A new instance per start means label begins at 0 each time; the value argument is not used.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SplashDelayCoroutine(activity, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as SplashDelayCoroutine).invokeSuspend(Result.success(Unit))

    /**
     * State machine: label 0 suspends once in delay for 1000 ms, and label 1 resumes after that delay.
     * Both paths end in onNextAction.
     */
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                `$result`.throwOnFailure()
                // label moves to 1 before the delay starts, so the resume after the suspension
                // lands in the branch below.
                label = 1
                if (suspend { delay(1000L) }.startCoroutineUninterceptedOrReturn(this) == coroutineSuspended) {
                    return coroutineSuspended
                }
            }

            // If the delay ended with a failure, such as cancellation, it is rethrown here and
            // onNextAction is skipped.
            1 -> `$result`.throwOnFailure()

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Runs only after the delay has finished, whether or not delay suspended.
        activity.appOpenCallback.onNextAction()
        return Unit
    }
}
