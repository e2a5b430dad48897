package app.ads

import af.a_2

import bf.h_2

import com.velladex.arruler.tapemeasure.ralnevio.view.feature.splash.SplashActivity

import hf.p_2

import kotlinx.coroutines.CoroutineScope as c0_2

import ve.z_2

import w7.b_2

import ze.g_2

class SplashDelayCoroutine(
    @JvmField val activity: SplashActivity,
    completion: g_2,
) : h_2(2, completion), p_2 {

    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: g_2): g_2 =
        SplashDelayCoroutine(activity, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as c0_2, p2 as g_2) as SplashDelayCoroutine).invokeSuspend(z_2.a)

    /**
     * State machine: label 0 suspends once in u for 1000 ms, and label 1 resumes after that delay.
     * Both paths end in onNextAction.
     */
    override fun invokeSuspend(`$result`: Any?): Any? {
        val coroutineSuspended = a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                b_2.F(`$result`)
                label = 1
                if (com.facebook.appevents.g_2.u(1000L, this) == coroutineSuspended) {
                    return coroutineSuspended
                }
            }

            1 -> b_2.F(`$result`)

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Runs only after the delay has finished, whether or not u suspended.
        activity.appOpenCallback.onNextAction()
        return z_2.a
    }
}
