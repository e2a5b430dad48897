/*
 * Turns the settings language screen's taps into changes on LanguageActivity, chosen by the kind
 * given at construction.
 */
package language

import com.velladex.arruler.tapemeasure.ralnevio.view.feature.language.LanguageActivity
import extensions.show
import model.LanguageItem

/**
 * The settings language screen's actions: kind 0 a row was tapped (the argument is its LanguageItem),
 * kind 1 the back button, kind 2 the check button.
 */
class LanguageCallback(val activity: LanguageActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 requires a LanguageItem argument; any other value fails the cast.
                activity.selectedLanguage = (item as LanguageItem).code
                // The check button appears once a choice was made.
                activity.binding.ivCheck.show()
            }
            // Back leaves the screen without saving.
            1 -> activity.finish()
            else -> activity.saveAndContinue()
        }
    }
}
