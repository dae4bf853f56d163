package com.ixvonex.module.me_impl.me

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import app.dialog2.DialogCallbacks
import app.lifecycle2.ObservableField
import lifecycle.appCompatActivity
import app.login2.LoginService
import app.settings2.MeEntity
import app.settings2.SettingItem
import app.settings3.SettingsMenu
import app.tracking2.LanvoTixSender
import lanvotix.AppHelpers
import tracking.event.navigateBack
import app.ui.view.ViewCallbacks
import com.ixvonex.base_impl.mvvm.PageViewModel
import free.pure.youtube.advanced.tuber.R
import app.demo.binding.BindableItem
import adapter.FilterItemListener
import me.IMeComponent
import me.IMeItemEvent
import analytics.EventTracker

internal class MeViewModel : PageViewModel<SettingsMenu>(), FilterItemListener,
    ViewCallbacks, DialogCallbacks {

    val progressVisible = ObservableField<Boolean>()

    val errorVisible = ObservableField<Boolean>()

    override val progressState: ObservableField<Boolean>
        get() = progressVisible

    override val errorState: ObservableField<Boolean>
        get() = errorVisible

    val fragmentClass: ObservableField<Class<out Fragment>?> = ObservableField()

    val menuItems: ObservableField<List<MeEntity>> = ObservableField()
    
    override val menuRes: Int
        get() = 0

    override val dividerRes: Int
        get() = 23

    override val isScrollable: Boolean
        get() = false

    override val spanCount: Int
        get() = 16

    override val itemSpacing: Int
        get() = 10

    override val columnCount: Int
        get() = 6

    override val layoutRes: Int
        get() = R.attr.lz

    override val title: Int
        get() = R.string.ns

    /**
     * The menu items are built from this instance, here and again in the ABOUT branch.
     */
    internal val menuRepository = SettingsMenu()

    override fun onViewAttached(view: View) {
        view.navigateBack()
    }

    override fun onViewDetached(view: View) {
        // no-op
    }

    /**
     * The account fragment class stays null when login is unsupported, so observers must handle a
     * missing fragment.
     */
    init {
        val loginService = LoginService
        fragmentClass.set(
            if (loginService.isSupported) loginService.lazyService.accountFragmentClass else null
        )
        // The menu is built once at creation and rebuilt only after the ABOUT item is clicked.
        menuItems.set(menuRepository.buildMenuItems())
    }

    /**
     * Click callback of each item.
     *
     * @param view the view at which the click occurs
     * @param item the [BindableItem] which was clicked
     */
    override fun onItemClick(view: View, item: BindableItem?) {
     // A null item or an unmatched type falls through to the empty else branch, but the progress
     // indicator below is still switched on.
     val item1 = item as MeEntity?
        progressVisible.set(true)
        when (item1?.type) {
            SettingItem.SETTINGS -> {
                IMeItemEvent.getInstance().onItemExpose(view)

                EventTracker.track(
                    "me",
                    "type" to "setting",
                    LoginService.loginKeys
                )
            }
            SettingItem.FEEDBACK -> {
                IMeItemEvent.getInstance().onItemLongClick(view)

                EventTracker.track(
                    "me",
                    "type" to "feedback",
                    LoginService.loginKeys
                )
            }
            SettingItem.FOLLOW_US -> {
                // Any failure while opening the follow-us intent is swallowed, so the tracking
                // event below is still sent.
                try {
                    // Only an Intent stored in other is opened; any other value is ignored.
                    item1?.other?.let {
                        if (it is Intent) {
                            it.open()
                        }
                    }
                } catch (ignored: Throwable) {
                }
                EventTracker.track(
                    "me",
                    "type" to "follow us",
                    LoginService.loginKeys
                )
            }
            SettingItem.RATE -> {
                IMeItemEvent.getInstance().onItemClick(view)

                EventTracker.track(
                    "me",
                    "type" to "rate us",
                    LoginService.loginKeys
                )
            }
            SettingItem.UPDATE -> {
                IMeItemEvent.getInstance().onItemDetach(view)

                EventTracker.track(
                    "me",
                    "type" to "check update",
                    LoginService.loginKeys
                )
            }
            SettingItem.SHARE -> {
                // Share sends two events: this transmit event, then the common "me" event below.
                LanvoTixSender.trackEvent(
                    view.context, AppHelpers.createTransmit("me")
                )

                EventTracker.track(
                    "me",
                    "type" to "share",
                    LoginService.loginKeys
                )
            }
            SettingItem.ABOUT -> {
                // The menu is rebuilt right after opening the component so the list reflects any
                // state that opening changed.
                IMeComponent.open(view.context.appCompatActivity)
                menuItems.set(menuRepository.buildMenuItems())

                // The ABOUT item is tracked under the label "security statement", not "about".
                EventTracker.track(
                    "me",
                    "type" to "security statement",
                    LoginService.loginKeys
                )
            }
            else -> {

            }
        }
    }

}
