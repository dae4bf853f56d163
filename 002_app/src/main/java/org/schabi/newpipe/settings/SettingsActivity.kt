/*
 * Hosts one preference fragment that builds its screen from the settings XML. It wires the
 * quick-search bar switch straight to PlayerSettings both ways: it shows the stored value and
 * writes every change back. The same key names the switch and the intent extra that asks for
 * scrolling to it.
 */
package org.schabi.newpipe.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.api.PlayerSettings
import free.pure.youtube.advanced.tuber.R

/**
 * The settings screen: the quick-search bar (kept by its manager, PlayerSettings) and the search
 * suggestions and history switches that LocaleUtil reads. "key_open_search_bar_setting" opens it at
 * the quick-search bar setting.
 */
class SettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // After a recreate the fragment manager restores the fragment itself, so it is added only
        // on the first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.settings_container, SettingsFragment()).commitNow()
        }
    }

    class SettingsFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.settings, rootKey)
            // The XML must hold a switch with this key, or the non-null assertion throws.
            findPreference<SwitchPreferenceCompat>(KEY_SEARCH_BAR)!!.apply {
                isChecked = PlayerSettings.settings.isEnabled
                setOnPreferenceChangeListener { _, enabled ->
                    PlayerSettings.settings.isEnabled = enabled as Boolean
                    // Returning true lets the switch take the new state as well.
                    true
                }
            }
            // Scrolls only when the launching intent carries the extra set to true.
            if (requireActivity().intent.getBooleanExtra(KEY_SEARCH_BAR, false)) {
                scrollToPreference(KEY_SEARCH_BAR)
            }
        }
    }

    companion object {
        const val KEY_SEARCH_BAR = "key_open_search_bar_setting"
    }
}
