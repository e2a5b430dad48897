package app.screens

import android.view.View
import prefs.Preferences as RatingPreferences

class SettingsRatingFactory(
    val settingsFragment: SettingsFragment,
    val mode: Int
) : () -> Any {
    /**
     * Mode 0 needs an attached context. Any other mode hides the rate row and yields Unit.
     */
    override fun invoke(): Any = when (mode) {
        0 -> RatingPreferences(settingsFragment.requireContext())
        else -> {
            settingsFragment.binding.tvRate.visibility = View.GONE
            Unit
        }
    }
}
