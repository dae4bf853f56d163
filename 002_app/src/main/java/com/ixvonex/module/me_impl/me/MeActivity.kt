package com.ixvonex.module.me_impl.me

import android.preference.PreferenceManager
import app.base.MvvmActivity
import app.binding4.toTrackingEvent
import app.ui.PageSource
import com.google.android.flexbox.FlexboxLayout
import free.pure.youtube.advanced.tuber.R
import androidx.fragment.app.FragmentManager
import app.demo.binding.OptionDialogHost

internal class MeActivity : MvvmActivity(), OptionDialogHost, PageSource {

    /** The item layout id. */
    override fun getTabLayoutId() : Int = R.layout.ed

    /** The header layout id. */
    override fun getLayoutId() : Int = R.layout.a8

    override fun getSpanCount(): Int = 10

    /**
     * Returning null means no nested fragment manager is offered to hosted content.
     */
    override fun getTabFragmentManager(): FragmentManager? = null

    // Each flex item fills the row width and wraps its content height
    override fun getLayoutParamsInitializer(): (FlexboxLayout.LayoutParams) -> Unit = { params ->
            params.width = -1
            params.height = -2
        }

    override fun createViewModel() = getActivityViewModel(MeViewModel::class.java)

    override fun getTabCount() = 4

    override fun getBrVariable(): Int = 33

    /**
     * Spacing 10 matches getSpanCount, so both places should change together.
     */
    override fun getLayoutConfig() = toTrackingEvent().also { it.addBindingParam(10, supportFragmentManager) }

    override fun getTabGravity() = 17

    /**
     * When the "key_theme_change" preference is true on resume, this screen closes itself instead
     * of staying open; the flag is only read here, never cleared.
     */
    override fun onResume() {
        super.onResume()
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val b = prefs.getBoolean("key_theme_change",false)
        if (b){
            finish()
        }
    }
}
