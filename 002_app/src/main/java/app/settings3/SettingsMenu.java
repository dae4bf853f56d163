package app.settings3;

import android.content.Intent;
import android.net.Uri;

import free.pure.youtube.advanced.tuber.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import analytics.AnalyticsSdk;
import app.browser.IntentUtils;
import app.config3.ConfigSource;
import app.context.AppHolder;
import app.core2.AppVariant;
import app.function.SingleFunctionSource;
import app.me.MeFeature;
import app.me.MeFunctionSource;
import app.settings2.MeEntity;
import app.settings2.SettingItem;
import app.ui.ViewUtilsKt;
import review.ReviewManager;

/**
 * Builds the item list for the "me" settings page.
 */
public final class SettingsMenu {

    /**
     * Settings is always first; later items appear only when their conditions hold.
     */
    public final List<MeEntity> buildMenuItems() {
        List menus = new ArrayList<MeEntity>();
        menus.add(new MeEntity(R.drawable.n9, ViewUtilsKt.getResourceString(R.string.nw, null, null, 3), SettingItem.Setting, null, false, 24));
        // Rate Us is listed only while the review manager reports it open.
        if (ReviewManager.Companion.getInstance().isOpen()) {
            menus.add(new MeEntity(R.drawable.n4, ViewUtilsKt.getResourceString(R.string.nv, null, null, 3), SettingItem.RateUs, null, false, 24));
        }

        // Share is listed only when the feature's entrance flag is true.
        if (((Boolean) (new MeFeature()).entranceEnabled.getValue()).booleanValue()) {
            menus.add(new MeEntity(R.drawable.n_, ViewUtilsKt.getResourceString(R.string.nx, ViewUtilsKt.getResourceString(me.jessyan.retrofiturlmanager.R.string.app_name, null, null, 3), null, 2), SettingItem.Share, null, false, 24));
        }

        SingleFunctionSource function = new MeFunctionSource();
        Intent intent = null;
        // Prefer the app deep link; fall back to the browser link if it is blank or can't be resolved
        if (!StringsKt.isBlank(AnalyticsSdk.EventTracker.getFunctionValue(function.getFunction(), "appDeepLink", (String) null, 2, null))) {
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(AnalyticsSdk.EventTracker.getFunctionValue(function.getFunction(), "appDeepLink", (String) null, 2, null)));
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed when an activity is started from the
            // application context.
            intent.addFlags(268435456);
            // An intent no installed app can handle is dropped so the browser link is tried next.
            if (!IntentUtils.canResolveIntent(AppHolder.getApplication(), intent)) {
                intent = null;
            }
        }

        // Runs only when there is no usable app deep-link intent.
        if (intent == null && !StringsKt.isBlank(AnalyticsSdk.EventTracker.getFunctionValue(function.getFunction(), "browserDeepLink", (String) null, 2, null))) {
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(AnalyticsSdk.EventTracker.getFunctionValue(function.getFunction(), "browserDeepLink", (String) null, 2, null)));
            intent.addFlags(268435456);
            if (!IntentUtils.canResolveIntent(AppHolder.getApplication(), intent)) {
                intent = null;
            }
        }

        // Follow Us appears only when one of the two links resolved; it carries that intent.
        if (intent != null) {
            menus.add(new MeEntity(R.drawable.mt, ViewUtilsKt.getResourceString(R.string.nr, null, null, 3), SettingItem.FollowUs, intent, false, 16));
        }

        MeEntity feedBack = new MeEntity(R.drawable.ms, ViewUtilsKt.getResourceString(com.ixvonex.extractor.host.nongp.R.string.feed_back, null, null, 3), SettingItem.Feedback, null, false, 24);
        if (!AppVariant.Companion.getInstance().isDebugBuild()) {
            MeEntity checkUp = new MeEntity(R.drawable.mk, ViewUtilsKt.getResourceString(R.string.nq, null, null, 3), SettingItem.CheckUpdate, null, false, 24);
        }


        // Defaults to true when the key is absent, so the item is not marked unless the stored
        // value is false.
        boolean securityViewed = ConfigSource.Companion.getConfig("me_state").getBoolean("key_view_security", true);
        MeEntity securityStatement = new MeEntity(com.ixvonex.extractor.host.nongp.R.drawable.ic_security_statement, ViewUtilsKt.getResourceString(com.ixvonex.extractor.host.nongp.R.string.data_security_statement, null, null, 3), SettingItem.SecurityStatement, null, !securityViewed, 8);

        return menus;
    }

}
