/*
 * Settings screen. createBinding inflates the layout and checks its required rows, initViews wires
 * the language, rate, share and policy rows to SettingsClickListener modes 0 to 3, and onResume
 * hides the rate row once a stored "rated" flag is true. The preferences come from a lazy value
 * built by SettingsRatingFactory in mode 0, so they are created on first resume rather than at
 * construction. A mode 1 factory is handed to the rating dialog and hides the same row when
 * invoked.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.welvora.library.Utils.EventTrackingHelper
import com.velladex.arruler.tapemeasure.ralnevio.R
import databinding.SettingsBinding
import extensions.setSafeClick
import app.ui.BaseBindingFragment
import prefs.Preferences
import viewutils.ViewBindingUtils

class SettingsFragment : BaseBindingFragment<SettingsBinding>() {

    /**
     * Holds Any because the factory's invoke returns Any, so readers must cast to Preferences, as
     * onResume does.
     */
    val ratingStore = lazy(SettingsRatingFactory(this, 0))

    override fun initViews() {
        binding.tvLanguage.setSafeClick(SettingsClickListener(this, 0))
        binding.tvRate.setSafeClick(SettingsClickListener(this, 1))
        binding.tvShare.setSafeClick(SettingsClickListener(this, 2))
        binding.tvPrivacyPolicy.setSafeClick(SettingsClickListener(this, 3))
    }

    /**
     * Checks header, tv_language, tv_privacy_policy, tv_rate and tv_share in that order. It sets
     * missingId before each lookup so the exception names the first absent row. The header is
     * checked but not kept in the binding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsBinding {
        val view: View = inflater.inflate(R.layout.fragmet_settings_home, container, false)
        // Tracks the view id reported if a required child is missing
        var missingId = R.id.header
        if ((ViewBindingUtils.findChildViewById(R.id.header, view) as TextView?) != null) {
            missingId = R.id.tv_language
            val tvLanguage = ViewBindingUtils.findChildViewById(R.id.tv_language, view) as TextView?
            if (tvLanguage != null) {
                missingId = R.id.tv_privacy_policy
                val tvPrivacyPolicy = ViewBindingUtils.findChildViewById(R.id.tv_privacy_policy, view) as TextView?
                if (tvPrivacyPolicy != null) {
                    missingId = R.id.tv_rate
                    val tvRate = ViewBindingUtils.findChildViewById(R.id.tv_rate, view) as TextView?
                    if (tvRate != null) {
                        missingId = R.id.tv_share
                        val tvShare = ViewBindingUtils.findChildViewById(R.id.tv_share, view) as TextView?
                        if (tvShare != null) {
                            // The root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            return SettingsBinding(view as LinearLayout, tvLanguage, tvPrivacyPolicy, tvRate, tvShare)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // A missing key reads as false, so the rate row stays visible until the flag is stored;
        // once hidden, this fragment never makes it visible again.
        if ((ratingStore.value as Preferences).sharedPreferences.getBoolean("rated", false)) {
            binding.tvRate.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on each view creation, and skipped if no context is attached.
        context?.let {
            EventTrackingHelper.logEventWithMultipleParams(it, "setting_view", Bundle())
        }
    }

    companion object
}
