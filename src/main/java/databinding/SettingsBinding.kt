/*
 * Wraps the settings screen's LinearLayout root and its four text rows: language, privacy policy,
 * rate and share.
 */
package databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** SettingsFragment (built there), layout `fragmet_settings_home`. */
class SettingsBinding(
    private val rootView: LinearLayout,
    @JvmField val tvLanguage: TextView,
    @JvmField val tvPrivacyPolicy: TextView,
    @JvmField val tvRate: TextView,
    @JvmField val tvShare: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
