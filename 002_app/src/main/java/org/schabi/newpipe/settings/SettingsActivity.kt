package org.schabi.newpipe.settings

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import free.pure.youtube.advanced.tuber.R

/**
 * The settings screen; "key_open_search_bar_setting" opens it at the quick-search bar setting.
 */
class SettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_tab_page)
        requireViewById<TextView>(R.id.tab_page_title).setText(
            if (intent.getBooleanExtra("key_open_search_bar_setting", false)) R.string.settings_search_bar
            else R.string.settings
        )
    }
}
