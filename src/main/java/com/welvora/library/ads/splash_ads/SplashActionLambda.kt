/*
 * Acts as a one-argument function whose work is picked by kind, casting target and the argument to
 * the types that kind expects. AsyncSplash builds it with kind 0 to pass a measured speed to
 * handleSpeed. The other kinds close dialogs or activities, turn a back callback off around the
 * exit dialog, place a popup, render a collection element or a type projection, or call a stored
 * function. A target or argument of the wrong type for its kind throws ClassCastException.
 */
package com.welvora.library.ads.splash_ads

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.dialogs.ActionDialog
import app.dialogs.HowToUseCameraDialog
import app.dialogs.RatingDialog
import app.gallery.GalleryItemHolder
import com.welvora.library.Utils.EventTrackingHelper
import com.ironsource.ControllerMessage
import com.ironsource.sdk.controller.SdkController
import com.velladex.arruler.tapemeasure.ralnevio.view.base.BaseActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.gallery.PreviewActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.policy.PolicyActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.welcome.WelcomeBackActivity
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import reflect.TypeReference

/** One-argument function whose behaviour is selected by [kind]. */
class SplashActionLambda(
    val target: Any,
    val kind: Int
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // The branch's value is the result, and branches that only act yield Unit. Kinds with no
        // branch, such as 3 and 4, fall to the last branch, which joins target and p1 as strings.
        return when (kind) {
            // p1 is the speed value that measureDownloadSpeed passes to its onResult.
            0 -> (target as AsyncSplash).handleSpeed(p1 as Double)
            1 -> SdkController.deliverMessage(target as SdkController, p1 as ControllerMessage)
            2 -> {
                val activity = target as BaseActivity<*, *>
                val prefs = p1 as OnBackPressedCallback
                // The callback is off only while showExitDialog runs and is switched back on
                // afterward; if showExitDialog throws, it stays off.
                prefs.isEnabled = false
                activity.showExitDialog()
                prefs.isEnabled = true
                Unit
            }
            5 -> {
                val dialog = target as HowToUseCameraDialog
                val view = p1 as View?
                dialog.dismiss()
            }
            6 -> {
                val dialog = target as RatingDialog
                val view = p1 as View?
                val context = dialog.context
                // Without a context the rate_not_now event is skipped, but the dialog is still
                // dismissed and both callbacks still run, in the order dismiss, onNotNow,
                // onClosed.
                if (context != null) {
                    EventTrackingHelper.logEventWithMultipleParams(context, "rate_not_now", Bundle())
                }
                dialog.dismiss()
                dialog.onNotNow.invoke()
                dialog.onClosed()
            }
            7 -> {
                val dialog = target as ActionDialog
                val view = p1 as View?
                val acceptAction = dialog.callback as () -> Unit
                acceptAction.invoke()
                dialog.dismiss()
            }
            8 -> {
                val holder = target as GalleryItemHolder
                val view = p1 as View?
                view?.let {
                    val location = IntArray(2)
                    it.getLocationOnScreen(location)
                    // Gravity 0 places the popup by absolute screen coordinates, at the view's
                    // left edge and 10 px below its bottom. A view at (40, 300) with height 50
                    // puts it at (40, 360). With a null view or no popup nothing happens.
                    holder.currentPopupWindow?.showAtLocation(it, 0, location[0], location[1] + it.height + 10)
                }
                Unit
            }
            9 -> {
                val activity = target as PreviewActivity
                val view = p1 as View?
                activity.finish()
            }
            10 -> {
                val activity = target as PolicyActivity
                val view = p1 as View?
                activity.finish()
            }
            11 -> {
                val activity = target as WelcomeBackActivity
                val view = p1 as View?
                activity.finish()
            }
            // A collection that contains itself prints a fixed marker instead of recursing, and a
            // null p1 becomes "null".
            12 -> if (p1 === (target as AbstractCollection<*>)) "(this Collection)" else p1.toString()
            13 -> {
                val result = p1 as String
                (target as ArrayList<String>).add(result)
                Unit
            }
            14 -> {
                val element = p1 as KTypeProjection
                val variance = element.variance
                // A null variance renders as "*". Otherwise the type name gets no prefix, "in " or
                // "out ", and an unmatched variance throws.
                if (variance == null) {
                    "*"
                } else {
                    val type = element.type
                    // Uses asString(true) when type is a TypeReference, and toString() for anything else.
                    val typeName = (type as? TypeReference)?.asString(true) ?: type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> typeName
                        KVariance.IN -> "in $typeName"
                        KVariance.OUT -> "out $typeName"
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            // p1 is ignored, and the stored function's result is returned.
            15 -> (target as () -> Any?).invoke()
            else -> target as String + p1 as String
        }
    }
}
