package com.ixvonex.module.me_impl.me

import android.preference.PreferenceManager
import base.MvvmActivity
import binding.createLayoutConfig
import app.ui.PageSource
import com.google.android.flexbox.FlexboxLayout
import free.pure.youtube.advanced.tuber.R
import fragment.FragmentManager2
import adapter.OptionDialogHost

internal class MeActivity : MvvmActivity(), OptionDialogHost, PageSource {

    /** The item layout id. */
    override val itemLayoutId : Int = R.layout.ed

    /** The header layout id. */
    override val headerLayoutId : Int = R.layout.a8

    override val spacing: Int
        get() = 10

    /**
     * Returning null means no nested fragment manager is offered to hosted content.
     */
    override val parentFragmentManager: FragmentManager2?
        get() = null

    // Each flex item fills the row width and wraps its content height
    override val flexItemParamsInitializer: (FlexboxLayout.LayoutParams) -> Unit
        get() = { params ->
            params.width = -1
            params.height = -2
        }

    override fun createViewModel() = getActivityViewModel(MeViewModel::class.java)

    override fun getPageFlags() = 4

    override fun getPageTheme(): Int = 33

    /**
     * Spacing 10 matches the spacing property, so both places should change together.
     */
    override fun getLayoutConfig() = createLayoutConfig().also { it.setSpacing(10, pageViewModel) }

    override fun getPageType() = 17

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
