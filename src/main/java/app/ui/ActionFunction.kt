/*
 * Picks one of several small functions on a single untyped argument by kind. Each kind casts the
 * argument to the type it expects and throws ClassCastException on any other.
 */
package app.ui

import com.velladex.arruler.tapemeasure.ralnevio.view.feature.splash.SplashActivity
import app.update.AdEvent
import java.io.File

// Groups several small one-argument functions, chosen by kind
class ActionFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when(kind) {
            0 -> {
                // Only status 11 completes the update; any other status just returns Unit.
                if ((arg as AdEvent).status == 11) {
                    SplashActivity.appUpdateManager?.completeUpdate()
                }
                Unit
            }
            1 -> !(arg as File).isDirectory
            2 -> !(arg as File).isDirectory
            3 -> {
                arg as Boolean
                Unit
            }
            4 -> {
                arg as Boolean
                Unit
            }
            // Kind 5 tests for null, and every other kind casts the argument to String.
            5 -> arg == null
            else -> arg as String
        }
    }
}
