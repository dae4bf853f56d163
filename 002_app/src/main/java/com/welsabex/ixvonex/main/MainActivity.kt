/*
 * Hosts the tabbed main pages and a bottom sheet holding a detail fragment, and routes intents,
 * start dialogs and back presses around them. onCreate cleans the intent before super runs, sets
 * the toolbar, and registers the player-started receiver and the bottom sheet callback, both
 * removed in onDestroy. It then observes the view model and calls onStartupInit last, which routes
 * the intent after the first draw and posts the start dialogs. Later intents arrive in
 * onNewIntent, which passes old and new intents on before replacing the held intent and routing
 * it. onResume either recreates the screen after a theme change or may offer a permission popup
 * after a short lock-screen pause.
 */
package com.welsabex.ixvonex.main

import app.activation2.ISpActivationDataReader
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import app.bridge.ModuleBridge
import lanvotix.LanvoTixTransmitManager
import navigation.ChannelOpener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.analytics.ConfigProvider
import app.tracking2.LanvoTixEnabledCheck
import app.tracking2.LanvoTixSender
import free.pure.youtube.advanced.tuber.R
import app.main.FeatureFlags
import app.main.sanitizeIntent
import app.main.BottomSheetCallback as MainBottomSheetCallback
import app.main.MainStateHandler
import app.main.PlayerStartedReceiver
import app.binding.fragment.BindingAdapters as IntentHandlers
import androidx.lifecycle.Observer
import app.base.MvvmActivity
import app.backpress.BackPressable as IBackHandler
import app.ui.PageSource
import app.binder.EventObserver
import app.binder.ScreenLifecycle
import app.databinding6.BackgroundPlayInfo
import popup.PopupPermissionDialog
import app.api.FragmentProvider
import report.PopupReporter
import app.router.IntentRouter
import stats.AppStatistics
import app.update.UpdateChecker
import analytics.AnalyticsSdk as Analytics
import androidx.preference.PreferenceManager
import app.core2.IAppVariant as AppVariant
import app.layout.LayoutConfig
import com.ixvonex.module.config_dialog_impl.ConfigDialogManager
import guide.GuideShowAction

class MainActivity : MvvmActivity(), FeatureFlags, PageSource {
    /**
     * Lazy, so onCreate adds and onDestroy removes the same instance.
     */
    private val bottomSheetCallback: MainBottomSheetCallback by lazy { MainBottomSheetCallback(this) }
    /**
     * Set in onCreate; onDestroy unregisters it only when it is non-null.
     */
    var playerStartedReceiver: BroadcastReceiver? = null

    override val screenName: String
        get() = "MainActivity"

    /**
     * Casts the base class's view model, which is the one createViewModel builds with fm set.
     */
    private val viewModel: MainViewModel
        get() = getViewModel() as MainViewModel

    override fun onStartupInit() {
        // Routed once the page is drawn (its tabs' container added), so that a page the intent
        // opens stands over the tab and its toolbar over the tab's.
        window.decorView.post { IntentRouter.route(this, supportFragmentManager, intent) }
        if (!"gp".equals("nongp", ignoreCase = true)) {
            UpdateChecker.instance.checkForUpdate(
                isUserCheck = false,
                isForceCheck = false,
                trigger = "start"
            )
        }
        AppStatistics.get().reportStartup()
        // Posted, so that the dialogs open over this screen once it is resumed (they take the top
        // activity's).
        Handler(Looper.getMainLooper()).post { showStartDialogs() }
    }

    /**
     * The first start shows the first-run guide, once; the config popups follow its close
     * (GuideDialog), or come at once on a later start.
     */
    private fun showStartDialogs() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // The flag is written before the guide shows, so the guide appears at most once even if it
        // is never closed; every later start goes straight to the config popups.
        if (prefs.getBoolean(KEY_GUIDE_SHOWN, false)) {
            ConfigDialogManager.showOnStart(this)
        } else {
            prefs.edit().putBoolean(KEY_GUIDE_SHOWN, true).apply()
            GuideShowAction().show()
        }
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.activity_main, 33).apply {
            // Hands this activity's fragment manager to the layout binding.
            addBindingParam(10, supportFragmentManager)
        }
    }

    override fun handleIntent(intent: Intent) {
        IntentHandlers.handleIntent(this, intent)
    }

    override fun handleIntentPair(intent: Intent, intent1: Intent?) {
        // Takes the current and the new intent together, as onNewIntent does.
        IntentHandlers.handleIntents(this, intent, intent1)
    }

    override fun setPlayerFlag(flag: Boolean) {
        // Stored on FeatureFlags.Flags rather than on this instance, so the value is shared and
        // survives recreation.
        FeatureFlags.Flags.enabled = flag
    }

    override fun reloadFragments() {
        // Routes whichever intent is held now, which is the one onNewIntent last set.
        IntentRouter.route(this, supportFragmentManager, intent)
    }

    override fun isPlayerFlag(): Boolean = FeatureFlags.Flags.enabled

    override fun onBackPressed() {
        val mBottomSheetBehavior =
            BottomSheetBehavior.from<FrameLayout>(findViewById(R.id.bottomSheetLayout))
        // the bottom sheet is open: its fragment handles back first
        if (mBottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN &&
            mBottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
            val detailFragment =
                supportFragmentManager.findFragmentById(R.id.bottomSheetLayout)
            // If the fragment returns false, it did not use the press and the sheet collapses. If
            // the fragment is not a back handler, the press goes to handleExit even though the
            // sheet is open.
            if (detailFragment is IBackHandler) {
                if (!detailFragment.onBackPressed()) {
                    BottomSheetBehavior.from<FrameLayout>(findViewById(R.id.bottomSheetLayout))
                        .setState(BottomSheetBehavior.STATE_COLLAPSED)
                }
            } else {
                handleExit()
            }
        } else {
            // The back stack depth decides the path: at depth 0 the selected tab may consume back
            // before exit is offered; at depth 1 the fragment from FragmentProvider gets that
            // chance, another page (notifications, channel) goes back through the dispatcher (its
            // own callback, then the back stack's pop); deeper stacks go back through the dispatcher too.
            when (supportFragmentManager.backStackEntryCount) {
                0 -> {
                    // The tag comes from the selected tab. A null tag or a missing fragment leads
                    // to handleExit.
                    val fragment = supportFragmentManager.findFragmentByTag(viewModel.selectedTagLiveData.value)
                    (fragment as? IBackHandler)?.run {
                        if (!onBackPressed()) handleExit()
                    } ?: handleExit()
                }
                1 -> {
                    val fragment = supportFragmentManager.findFragmentByTag(FragmentProvider.getName())
                    if (fragment is IBackHandler) {
                        // A press this fragment does not use exits through AppExit directly, so it
                        // skips the tracking check and the exit log in handleExit.
                        if (!fragment.onBackPressed()) AppExit.exit()
                    } else {
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
                else -> {
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    fun handleExit() {
        // Either lazy implementation may be null, and any null or false result falls through to
        // exit. A true canTrack means the sender took over the exit, so the app stays open.
        val canDelegateTrack = LanvoTixEnabledCheck.implLazy.value?.isEnabled ?: false
        if (canDelegateTrack &&
            LanvoTixSender.implLazy.value?.canTrack(
                supportFragmentManager,
                LanvoTixTransmitManager.createTransmit("exit", "exit")
            ) == true){
            return
        }
        AppExit.exit()
        // Logged only when exit is actually requested.
        Analytics.log("exit", "type" to "back")
    }

    override fun createViewModel(): ScreenLifecycle {
        return getCurrentPageViewModel(MainViewModel::class.java).also {
            // Gives the view model the fragment manager it uses for navigation.
            it.fm = supportFragmentManager
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Cleaned before super.onCreate, which may read the intent.
        sanitizeIntent(intent)
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        playerStartedReceiver = PlayerStartedReceiver(this)
        val playerStartedIntentFilter = IntentFilter()
        playerStartedIntentFilter.addAction("org.schabi.newpipe.VideoDetailFragment.ACTION_PLAYER_STARTED")
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(playerStartedReceiver, playerStartedIntentFilter)
        AppVariant.getInstance().clearCache()
        BottomSheetBehavior.from<View>(findViewById(R.id.bottomSheetLayout)).addBottomSheetCallback(bottomSheetCallback)
        viewModel.meState.observe(
            this,
            Observer<Boolean> {
                val actionBar = supportActionBar
                // Only false hides the home, up and title controls. True leaves the action bar as
                // it is and does not restore them.
                if (actionBar != null && it == false) {
                    actionBar.setDisplayHomeAsUpEnabled(false)
                    actionBar.setDisplayShowTitleEnabled(false)
                    actionBar.setDisplayShowHomeEnabled(false)
                    actionBar.setHomeButtonEnabled(false)
                }
            })
        if (PopupReporter.shouldReportStartNum) {
            ChannelOpener.open(this)
        }
        // When the bridge is null, nothing is reported and the user id is not read.
        ModuleBridge.get()
            ?.report(ISpActivationDataReader.getReader().getUserId())
        viewModel.navigationEvent.observe(this, EventObserver(MainStateHandler(this)))
        // Runs after every observer is attached, so events raised during startup are received.
        onStartupInit()
    }

    override fun onDestroy() {
        super.onDestroy()
        playerStartedReceiver?.also {
            unregisterReceiver(it)
        }
        // Removes the same lazy instance that onCreate added.
        BottomSheetBehavior.from<View>(findViewById(R.id.bottomSheetLayout))
            .removeBottomSheetCallback(bottomSheetCallback)
    }

    override fun onResume() {
        super.onResume()
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        if (prefs.getBoolean(KEY_THEME_CHANGE, false)) {
            // Cleared before recreate is posted, so the recreated screen does not recreate again.
            // Posting lets onResume finish first.
            prefs.edit().putBoolean(KEY_THEME_CHANGE, false).apply()

            Handler(Looper.getMainLooper()).post {
                recreate()
            }
        } else {
            if (BackgroundPlayInfo.service.stopReason == BackgroundPlayInfo.PlayState.LOCK_SCREEN
                && !ChannelOpener.isOpened(this)
            ) {
                val lastPauseTime = prefs.getLong(getString(R.string.pref_key_last_pause_time), -1)
                // A missing time reads as -1 and is skipped. If the pause was at t and the resume
                // at t+4 min, 240000 < 300000 and the popup shows; at t+6 min nothing happens and
                // the stored time stays.
                if (lastPauseTime >= 0 && System.currentTimeMillis() - lastPauseTime < DateUtils.MINUTE_IN_MILLIS * 5) {
                    PopupPermissionDialog.Factory.newInstance(LanvoTixTransmitManager.createTransmit("home_page").apply {
                        addParam("scene", "app_foreground")
                    }, false).show(supportFragmentManager)
                    // Removed only after showing, so each stored pause time triggers the popup at
                    // most once.
                    prefs.edit().remove(getString(R.string.pref_key_last_pause_time)).apply()
                }
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Runs on every gain of focus, so the held intent is passed to the config, handlers
            // and statistics again each time focus returns.
            ConfigProvider.setConfig(intent)
            IntentHandlers.handleIntent(this, intent)
            AppStatistics.get().doStatisticsAppResume(intent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        sanitizeIntent(intent)
        // A plain launcher relaunch returns before super, so the held intent and the current page
        // stay.
        if ((intent?.action == Intent.ACTION_MAIN) && (intent?.hasCategory(Intent.CATEGORY_LAUNCHER) == true)) return
        super.onNewIntent(intent)
        // super.getIntent() still returns the old intent because setIntent has not run yet, so old
        // and new are passed as a pair.
        ConfigProvider.setConfig(super.getIntent(), intent)
        IntentHandlers.handleIntents(this, super.getIntent(), intent)
        AppStatistics.get().doStatisticsAppResume(super.getIntent(), intent)
        this.setIntent(intent)
        // Routed after setIntent, so a later reloadFragments routes this same intent.
        IntentRouter.route(this, supportFragmentManager, intent)
    }

    private companion object {
        /**
         * Read and cleared in onResume.
         */
        private const val KEY_THEME_CHANGE = "key_theme_change"
        /**
         * Written on the first start by showStartDialogs.
         */
        private const val KEY_GUIDE_SHOWN = "key_guide_shown"
    }
}
