/*
 * Two-mode factory used by SettingsFragment: mode 0 returns a new Preferences for the lazy rating
 * store, and any other mode hides the rate row and returns Unit.
 */
package app.screens

import android.view.View
import prefs.Preferences

class SettingsRatingFactory(
    val settingsFragment: SettingsFragment,
    val mode: Int
) : () -> Any {
    override fun invoke(): Any = when (mode) {
        0 -> Preferences(settingsFragment.requireContext())
        else -> {
            settingsFragment.binding.tvRate.visibility = View.GONE
            Unit
        }
    }
}
