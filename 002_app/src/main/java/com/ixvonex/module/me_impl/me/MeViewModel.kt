/*
 * Backs a settings-style page: at construction it fills one LiveData with the account fragment
 * class, or null, and another with the menu list built by menuRepository. A click on an item first
 * sets progressVisible to true, which is also the LiveData handed out by dismissEvent. It then
 * branches on the item's type to call an IMeItemEvent handler, launch an Intent, send a transmit
 * or open IMeComponent. Each known type ends by logging a "me" event with its own type label and
 * LoginService.loginKeys.
 */
package com.ixvonex.module.me_impl.me

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import app.dialog2.DialogCallbacks
import androidx.lifecycle.MutableLiveData
import app.lifecycle2.getAppCompatActivity
import app.login2.LoginService
import app.settings2.MeEntity
import app.settings2.SettingItem
import app.settings3.SettingsMenu
import app.tracking2.LanvoTixSender
import lanvotix.LanvoTixTransmitManager
import app.ui.navigateBack
import app.ui.view.ViewCallbacks
import com.ixvonex.base_impl.mvvm.PageViewModel
import free.pure.youtube.advanced.tuber.R
import app.demo.binding.BindableItem
import app.demo.binding.FilterItemListener
import me.IMeComponent
import me.IMeItemEvent
import analytics.AnalyticsSdk.EventTracker

internal class MeViewModel : PageViewModel<SettingsMenu>(), FilterItemListener<MeEntity>,
    ViewCallbacks, DialogCallbacks {

    val progressVisible = MutableLiveData<Boolean>()

    val errorVisible = MutableLiveData<Boolean>()

    /**
     * Returns the very object held by progressVisible, so onItemClick's setValue(true) is what
     * dismissEvent observers receive.
     */
    override fun dismissEvent(): MutableLiveData<Boolean> = progressVisible

    override fun cancelEvent(): MutableLiveData<Boolean> = errorVisible

    /**
     * Null when LoginService reports it is not supported; set once in init.
     */
    val fragmentClass: MutableLiveData<Class<out Fragment>?> = MutableLiveData()

    val menuItems: MutableLiveData<List<MeEntity>> = MutableLiveData()
    
    override fun getMenuRes(): Int = 0

    override fun getSelectedVariableId(): Int = 23

    override fun isScrollable(): Boolean = false

    override fun getCallbackVariableId(): Int = 16

    override fun getFragmentManagerVariableId(): Int = 10

    override fun getItemVariableId(): Int = 6

    override fun getLayoutRes(): Int = R.attr.lz

    override fun getTitle(): Int = R.string.ns

    /**
     * Must stay declared above the init block: initializers run in source order, so init would
     * otherwise call buildMenuItems on a null reference.
     */
    internal val menuRepository = SettingsMenu()

    override fun onViewAttached(view: View) {
        navigateBack(view)
    }

    override fun onViewDetached(view: View) {
        // no-op
    }

    init {
        val loginService = LoginService
        fragmentClass.setValue(
            if (loginService.isSupported) loginService.service.accountFragment else null
        )
        menuItems.setValue(menuRepository.buildMenuItems())
    }

    /**
     * Click callback of each item.
     *
     * @param view the view at which the click occurs
     * @param item the [BindableItem] which was clicked
     */
    override fun onItemClick(view: View, item: MeEntity?) {
     val item1 = item as MeEntity?
        progressVisible.setValue(true)
        // A null item yields a null type and lands in the empty else branch.
        when (item1?.type) {
            SettingItem.Setting -> {
                IMeItemEvent.getInstance().onItemExpose(view)

                EventTracker.track(
                    "me",
                    "type" to "setting",
                    LoginService.loginKeys
                )
            }
            SettingItem.Feedback -> {
                IMeItemEvent.getInstance().onItemLongClick(view)

                EventTracker.track(
                    "me",
                    "type" to "feedback",
                    LoginService.loginKeys
                )
            }
            SettingItem.FollowUs -> {
                // Only an Intent stored in other is started; anything thrown by startActivity is
                // swallowed so the tracking call below still runs.
                try {
                    item1?.other?.let {
                        if (it is Intent) {
                            view.context.startActivity(it)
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
            SettingItem.RateUs -> {
                IMeItemEvent.getInstance().onItemClick(view)

                EventTracker.track(
                    "me",
                    "type" to "rate us",
                    LoginService.loginKeys
                )
            }
            SettingItem.CheckUpdate -> {
                IMeItemEvent.getInstance().onItemDetach(view)

                EventTracker.track(
                    "me",
                    "type" to "check update",
                    LoginService.loginKeys
                )
            }
            SettingItem.Share -> {
                // Share is the one branch that reports through LanvoTixSender rather than
                // IMeItemEvent, with a transmit built for "me".
                LanvoTixSender.trackEvent(
                    view.context, LanvoTixTransmitManager.createTransmit("me")
                )

                EventTracker.track(
                    "me",
                    "type" to "share",
                    LoginService.loginKeys
                )
            }
            SettingItem.SecurityStatement -> {
                IMeComponent.open(view.context.getAppCompatActivity()!!)
                // The list is rebuilt after the component opens, so observers of menuItems receive
                // a new list value.
                menuItems.setValue(menuRepository.buildMenuItems())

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
