// Stand-in for an obfuscated helper collection of kotlinx-coroutines/okio calls: u = kotlinx-coroutines' delay.
package com.facebook.appevents

import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object g_2 {
    /**
     * kotlinx-coroutines' `delay(timeMillis)` called with an explicit continuation: answers
     * COROUTINE_SUSPENDED while waiting (then [continuation] is resumed with Unit), or Unit at once.
     */
    @JvmStatic
    fun u(timeMillis: Long, continuation: Continuation<Any?>): Any? =
        suspend { delay(timeMillis) }.startCoroutineUninterceptedOrReturn(continuation)
}
