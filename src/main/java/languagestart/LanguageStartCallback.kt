/*
 * Handles the first-start language screen. Taps record the chosen code on the activity, and the
 * done action stores it, applies it and opens the onboarding.
 */
package languagestart

import android.content.Context
import android.content.Intent
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.intro.IntroActivity
import com.velladex.arruler.tapemeasure.ralnevio.view.feature.language_start.LanguageStartActivity
import extensions.changeLanguage
import model.LanguageItem

/**
 * The first language screen's actions: kind 0 a row was tapped (the argument is its LanguageItem),
 * kind 1 the done button: stores the choice under KEY_LANGUAGE (prefs "data"), applies it and
 * moves on to the onboarding.
 */
class LanguageStartCallback(val activity: LanguageStartActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (kind) {
            0 -> activity.selectedLanguage = (item as LanguageItem).code
            else -> {
                // Uses the same file and key that storedLanguage reads, so changeLanguage below
                // sees this code; apply updates the in-memory values at once.
                activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                    .putString("KEY_LANGUAGE", activity.selectedLanguage)
                    .apply()
                activity.changeLanguage()
                activity.startActivity(Intent(activity, IntroActivity::class.java))
                // The screen is finished so that back from the onboarding does not return here.
                activity.finish()
            }
        }
    }
}
