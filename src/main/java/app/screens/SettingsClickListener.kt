/*
 * Handles the four settings rows by mode: 0 opens the language screen, 1 shows the rating dialog,
 * 2 opens a share chooser, and any other value opens the policy screen. Modes 0 and 2 and the
 * default branch first log an analytics event, but only while the fragment has a context. The
 * rating dialog receives a SettingsRatingFactory in mode 1, which is the factory branch that hides
 * the rate row.
 */
package app.screens

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.welvora.library.Utils.EventTrackingHelper
import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.velladex.arruler.tapemeasure.ralnevio.R
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.language.LanguageActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.policy.PolicyActivity
import app.dialogs.RatingDialog

class SettingsClickListener(
    val settingsFragment: SettingsFragment,
    val mode: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                // Logging is skipped silently if the fragment has no context.
                settingsFragment.context?.let {
                    EventTrackingHelper.logEventWithMultipleParams(it, "setting_language_click", Bundle())
                }
                settingsFragment.startActivity(Intent(settingsFragment.context, LanguageActivity::class.java))
            }
            1 -> {
                // Nothing is shown when the fragment has no activity; the dialog is shown through
                // the activity's fragment manager under the tag RatingDialogExit.
                settingsFragment.activity?.supportFragmentManager?.let { manager ->
                    RatingDialog(SettingsRatingFactory(settingsFragment, 1))
                        .show(manager, "RatingDialogExit")
                }
            }
            2 -> {
                settingsFragment.context?.let {
                    EventTrackingHelper.logEventWithMultipleParams(it, "setting_share_click", Bundle())
                }
                // The whole share step is skipped when the fragment is detached, since
                // requireActivity and getString both need it attached.
                if (settingsFragment.activity != null) {
                    // App-resume handling is turned off for the host activity class before the
                    // chooser takes the user out of the app.
                    AppOpenManager.getInstance().disableAppResumeWithActivity(settingsFragment.requireActivity().javaClass)
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, settingsFragment.getString(R.string.app_name))
                    // The message is the app name, a space and a newline, then the app's store
                    // listing address.
                    val shareMessage = (
                        settingsFragment.getString(R.string.app_name) +
                            " \n" +
                            "https://play.google.com/store/apps/details?id=com.velladex.arruler.tapemeasure.ralnevio"
                        )
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                    // The chooser title is a fixed English string, not a resource.
                    settingsFragment.startActivity(Intent.createChooser(shareIntent, "Share to"))
                }
            }
            else -> {
                settingsFragment.context?.let {
                    EventTrackingHelper.logEventWithMultipleParams(it, "setting_policy_click", Bundle())
                }
                settingsFragment.startActivity(Intent(settingsFragment.context, PolicyActivity::class.java))
            }
        }
    }
}
