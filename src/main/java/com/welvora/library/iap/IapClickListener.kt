/*
 * Serves as one click listener for many views, choosing by kind what a tap does and casting target
 * to the type that kind expects. Most kinds forward the tap to a handler on the target. Others
 * guard a Facebook button's logging and listeners with CrashShield, clear or unmask a text field,
 * flip a toggle image, page through a dialog, or show and hide a menu. A kind with no branch
 * treats target as a (View) -> Any? action that runs behind a 1.5-second tap lock, and a target of
 * the wrong type throws ClassCastException.
 */
package com.welvora.library.iap

import android.text.method.PasswordTransformationMethod
import android.view.View
import app.dialogs.HowToUseCameraDialog
import com.welvora.library.update_app.UpdateApplicationManager
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.FacebookButtonBase
import com.facebook.UserSettingsManager
import com.facebook.appevents.InternalAppEventsLogger
import com.facebook.internal.WebDialog
import com.facebook.login.LoginClickAction
import com.velladex.arruler.tapemeasure.ralnevio.view.customview.base.ToggleImageView
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.sceen_ruler.ScreenRulerActivity
import databinding.ActivityScreenRulerBinding
import extensions.gone
import material.ClearTextEndIconDelegate
import material.DatePickerClickAction
import material.EndIconClickDelegate
import material.PasswordToggleEndIconDelegate
import safety.CrashShield
import sdkview.SdkViewOwner

/** Click listener whose action is selected by [kind]. */
class IapClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as PurchaseTestBottomSheet).handleClick(view)
            1 -> (target as UpdateApplicationManager).handleClick(view)
            // The ad and the tapped view both go to the static handler on MaxNativeAdView.
            2 -> MaxNativeAdView.handleClick(target as MaxNativeAd, view)
            3 -> {
                val button = target as FacebookButtonBase
                // The body runs only when both the class-level and instance-level CrashShield checks
                // return false. Throwables go to CrashShield instead of propagating.
                if (!CrashShield.isCrashing(FacebookButtonBase::class.java)) {
                    try {
                        val context = button.context
                        // The instance check guards only the event logging. The listener call
                        // below still runs when this button is marked as crashing, as long as its
                        // class is not.
                        if (!CrashShield.isCrashing(button)) {
                            try {
                                val logger = InternalAppEventsLogger(context, null)
                                val eventName = button.analyticsButtonTappedEventName
                                // The event is logged only when automatic app-event logging is on.
                                if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
                                    logger.loggerImpl.logEventImplicitly(eventName, null)
                                }
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(button, e)
                            }
                        }
                        // Only one listener runs, and the internal one takes precedence over the external one.
                        val internalListener = button.internalOnClickListener
                        if (internalListener != null) {
                            internalListener.onClick(view)
                        } else {
                            button.externalOnClickListener?.onClick(view)
                        }
                    } catch (e: Throwable) {
                        // This outer catch also takes exceptions thrown by the chosen click
                        // listener, and it hands them to CrashShield under the class rather than
                        // the button.
                        CrashShield.handleThrowable(FacebookButtonBase::class.java, e)
                    }
                }
            }
            4 -> (target as WebDialog).cancel()
            5 -> (target as LoginClickAction).onClick()
            6 -> {
                val owner = target as SdkViewOwner
                // Unlike kind 3, only the class-level check applies here, and a throwable from
                // onViewClick is recorded against the class.
                if (!CrashShield.isCrashing(SdkViewOwner::class.java)) {
                    try {
                        owner.onViewClick()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(SdkViewOwner::class.java, e)
                    }
                }
            }
            7 -> {
                (target as DatePickerClickAction).onClick()
                throw NullPointerException()
            }
            8 -> {
                val delegate = target as ClearTextEndIconDelegate
                // When editText is null, nothing is cleared and refreshIconState() is not called.
                val editText = delegate.editText
                if (editText != null) {
                    editText.text?.clear()
                    delegate.refreshIconState()
                }
            }
            9 -> (target as EndIconClickDelegate).onEndIconClick()
            10 -> {
                val delegate = target as PasswordToggleEndIconDelegate
                val field = delegate.editText
                if (field != null) {
                    // The cursor end is read before the transformation is swapped and set back
                    // afterward; a negative value, which means no selection, is left alone.
                    val selectionEnd = field.selectionEnd
                    val current = delegate.editText
                    // A masked field becomes plain text, and any other field, including one with a
                    // different transformation, becomes masked; the icon is then refreshed to
                    // match.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        delegate.editText.transformationMethod = null
                    } else {
                        delegate.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        delegate.editText.setSelection(selectionEnd)
                    }
                    delegate.refreshIconState()
                }
            }
            11 -> {
                val toggle = target as ToggleImageView
                // The state flips before updateImageResource, so the image shows the new state.
                toggle.checked = !toggle.checked
                toggle.updateImageResource()
            }
            12 -> {
                val dialog = target as HowToUseCameraDialog
                // currentPage is advanced before the comparison and stays advanced. With 3 pages,
                // a tap on page 1 shows page 2, and a tap on page 2 makes it 3 and dismisses the
                // dialog.
                if (++dialog.currentPage >= dialog.pages.size) {
                    dialog.dismiss()
                } else {
                    dialog.showPage(dialog.currentPage)
                    dialog.updateButtons()
                }
            }
            13 -> {
                val activity = target as ScreenRulerActivity
                val menu = (activity.binding as ActivityScreenRulerBinding).menu
                // Only VISIBLE counts as shown, so an INVISIBLE menu is made VISIBLE rather than
                // hidden.
                if (menu.visibility == View.VISIBLE) {
                    (activity.binding as ActivityScreenRulerBinding).menu.gone()
                } else {
                    (activity.binding as ActivityScreenRulerBinding).menu.visibility = View.VISIBLE
                }
            }
            else -> {
                val action = target as (View) -> Any?
                // Blocks repeated taps until the delayed re-enable runs.
                view.isEnabled = false
                // The view is disabled before the action runs, so taps during the action are
                // ignored until 1500 ms after the post. The re-enable runs even if something else
                // disabled the view in the meantime.
                view.postDelayed({ view.isEnabled = true }, 1500L)
                action.invoke(view)
            }
        }
    }
}
