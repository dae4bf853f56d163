/*
 * Stand-in for AppJoint (io.github.prototypez.appjoint), which no registry serves: its runtime plus
 * what its build step generates. That step finds the module Applications and the service
 * implementations of a build and registers them here; the lists below are that registration,
 * written out for the modules and services this app has.
 */
package io.github.prototypez.appjoint;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one process-wide registry of module Applications and services. service() looks an
 * interface up in the fixed pair table, builds the implementation by reflection on first request
 * and caches it; it uses the class's static INSTANCE field when there is one, and its no-argument
 * constructor otherwise. An interface with no pair gives null, and a failed construction throws
 * IllegalStateException. onCreate must be given the host Application: it builds every listed
 * module, attaches the host's base context through the hidden attachBaseContext, and only then
 * runs each module's onCreate, in list order. Once the module list is filled, later calls return
 * at once.
 */
public final class AppJoint {

    /** The module Applications, in the order their set-up runs. */
    private static final Class<?>[] MODULE_APPLICATIONS = {
            app.bootstrap.AppApplication.class,
            feedback.BaseApplication.class,
            app.application.App2.class,
            app.base3.ContextAwareApplication.class,
            app.lifecycle.App2.class,
            app.activation.ActivationApplication.class,
            app.adblock.AdblockApplication.class,
            app.share2.ShareApplication.class,
            app.databinding.extra2.NotificationApp.class,
            com.ixvonex.extractor.host.common.CommonApplication.class,
            app.base2.App2.class,
            app.core2.App2.class,
            app.search3.App2.class,
            app.startup.App2.class,
            com.ixvonex.extractor.host.nongp.NonGpApplication.class,
            app2.App2.class,
            app.App2.class,
            app.push.PushApplication.class,
    };

    /** Service interface, implementation: pairs. */
    private static final Class<?>[][] SERVICES = {
            {app.core2.IAppHostManager.class, app.core2.AppHostManager.class},
            {app.config.ConfigCenter.class, remoteconfig.ConfigProvider.class},
            {network.ServiceLocator.class, app.network.RetrofitServiceFactory.class},
            {app.config2.ConfigProvider.class, app.binding.content.LazyServiceProvider.class},
            {attribution.ParamStore.class, referrer.ReferrerReporter.class},
            {source.MapSource.class, app.filemapping.FileDataSource.class},
            {channel.ApkChannelWriter.class, app.files2.FileWriter2.class},
            {app.tracking2.ShareLinkSender.class, app.share2.ShareLinkLauncher.class},
            {app.config.AppModule.class, app.startup2.SignatureProvider.class},
            {app.login2.LoginService.class, account.login.AccountModuleImpl.class},
            {history.HistoryNavigation.class, app.binding.history.HistoryFragmentFactory.class},
            {history.HistoryItemEventHandler.class, history2.HistoryTracker.class},
            {app.navigation.FragmentRouter.class, video.LikeCountFragmentProvider.class},
            {app.actions2.IWatchLaterComponent.class, app.watchlater.item.WatchLaterHelper.class},
            {app.actions2.ViewTrackingActions.class, watchlater2.WatchLaterAction.class},
            {playlist.nav.IPlaylistComponent.class, playlist3.PlaylistLauncher.class},
            {playlist.nav.ShareLauncher.class, playlist2.PlaylistActionHandler.class},
            {app.actions2.ActionDispatcher.class, tracking.watchlater.WatchLaterTracker.class},
            {app.injection.ViewModelProviderHost.class, app.injection.ViewModelFactoryProvider.class},
            {app.analytics.LanvoTixManager.class, app.analytics2.AnalyticsBridge.class},
            {app.config3.ConfigSource.class, app.mmkv.wrap.MmkvStoreFactory.class},
            {app.core2.ActivityProvider.class, com.welsabex.ixvonex.main.MainActivityProvider.class},
            {app.core2.IAppVariant.class, app.channel3.ChannelTypeManager.class},
            {app.databinding6.BackgroundPlayInfo.class, app.backgroundplay2.BackgroundPlayManager.class},
            {app.databinding6.LanvoTixManager.class, app.background.tracking.BackgroundPlayReporter.class},
            {app.interaction.ChannelSubscriptionBridge.class, app.subscribe.SubscribeModuleImpl.class},
            {app.interaction.ItemEventTracker.class, app.channel.tracking.LanvoTixChannelReporter.class},
            {app.core2.ISubscription.class, app.channel.tracking.ChannelSubscriptionRepository.class},
            {app.feature2.ActionLauncher.class, app.databinding.extra.ApkInstaller.class},
            {app.bridge.ModuleBridge.class, app.diagnostics.ReportHelper.class},
            {app.config4.ConfigProvider.class, app.binding.extra.DependencyProvider.class},
            {app.service.api.BuriedService.class, app.adblock.AdblockDelegate.class},
            {review.ReviewManager.class, app.popup.RatingManager.class},
            {app.service.api.FragmentRouter.class, app.adblock.AdblockFragmentProvider.class},
            {lanvotix.LanvoTixTransmitManager.class, app.lanvotix.transmit.LanvoTixTransmitFactory.class},
            {network.EventHandler.class, app.network.DomainHostUpdater.class},
            {app.binding.common.PushManager.class, app.push.PushEventHandler.class},
            {trending.contract.TrendingLoader.class, tab.binding.TrendingFetcher.class},
            {trending.contract.FragmentProvider.class, tab.binding.FragmentTypeProvider.class},
            {trending.contract.ItemEventHandler.class, tracking.VideoReportTracker.class},
            {app.lanvotix.api.WebLanvoTixLoader.class, analyse.AnalyseLauncher.class},
            {app.lanvotix.api.IAnalyseLanvoTix.class, analytics.EventTracker.class},
            {app.activation2.IActivation.class, activation.ActivationManager.class},
            {app.activation2.ISpActivationDataReader.class, app.activation3.ActivationStore.class},
            {app.navigation2.ChannelRegistry.class, referrer.ReferrerResolver.class},
            {app.host.ViewHost.class, app.host.IspInstallConfig.class},
            {app.bootstrap.DeviceIdProvider.class, app.bootstrap.ProcessNameProvider.class},
            {me.IMeComponent.class, app.databinding3.MeNavigator.class},
            {me.IMeItemEvent.class, com.ixvonex.module.me_impl.me.MeItemEventHandler.class},
            {app.api.PlayerSettings.class, app.search3.SearchBarManager.class},
            {navigation.FragmentProvider.class, app.databinding7.FragmentTypeProvider.class},
            {app.tracking2.LanvoTixSender.class, app.share2.ShareDialogFacade.class},
            {app.tracking2.LanvoTixEnabledCheck.class, app.share2.ShareControllerSwitch.class},
            {network.CountService.class, app.timing.DomainTimestamps.class},
            {app.service.api.LanvoTixTransmitter.class, app.adblock.LanvoTixStarter.class},
            {ui.bridge.ContextCallback.class, feedback.FeedbackNavigator.class},
            {app.core2.AnalyseReporter.class, app.channel3.DownloadDialogHandler.class},
            {app.tracking2.FilterFragmentProvider.class, app.share2.ShareControllerSwitch.class},
            {app.tracking2.LanvoTixAttacher.class, tracking.event.ButtonShowTracker.class},
            {app.api.FragmentProvider.class, search.ui.SearchFragmentProvider.class},
            {app.api.ItemEventBinder.class, search.action.SearchResultActionHandler.class},
            {comment.fragment.NotificationUiComponent.class, notifications2.NotificationsFragmentProvider.class},
            {comment.fragment.CommentFragmentFactory.class, app.comments3.CommentsFeatureImpl.class},
            {app.analytics.EventReporter.class, app.analytics2.AnalyticsReporter.class},
            {app.navigation.LanvoTixTracker.class, app.analytics3.VideoLikeTracker.class},
            {registry.IntactInfoProvider.class, app.attribution.IntactInfoSource.class},
            {registry.AttributionSource.Factory.class, app.attribution.AttributionFactory.class},
    };

    private static final AppJoint INSTANCE = new AppJoint();

    private final Map<Class<?>, Object> services = new HashMap<>();
    private final List<Application> moduleApplications = new ArrayList<>();

    private AppJoint() {
    }

    public static AppJoint get() {
        return INSTANCE;
    }

    /** The implementation registered for the service interface, one instance per process; null when none is. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T service(Class<T> type) {
        Object impl = INSTANCE.services.get(type);
        if (impl == null) {
            for (Class<?>[] pair : SERVICES) {
                if (pair[0] == type) {
                    try {
                        // a Kotlin object is its one INSTANCE
                        try {
                            impl = pair[1].getField("INSTANCE").get(null);
                        } catch (NoSuchFieldException e) {
                            impl = pair[1].getDeclaredConstructor().newInstance();
                        }
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot create " + pair[1].getName(), e);
                    }
                    INSTANCE.services.put(type, impl);
                    break;
                }
            }
        }
        return (T) impl;
    }

    /** The same as service(type). */
    public static <T> T get(Class<T> type) {
        return service(type);
    }

    /**
     * Runs every module Application's set-up once, from the app's own Application: each one gets the
     * app's base context, then its onCreate runs.
     */
    public synchronized void onCreate(Application app) {
        if (!moduleApplications.isEmpty()) {
            return;
        }
        try {
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            for (Class<?> type : MODULE_APPLICATIONS) {
                Application module = (Application) type.getDeclaredConstructor().newInstance();
                attach.invoke(module, app.getBaseContext());
                moduleApplications.add(module);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the module applications", e);
        }
        for (Application module : moduleApplications) {
            module.onCreate();
        }
    }

    public List<Application> moduleApplications() {
        return moduleApplications;
    }
}
