/*
 * Assembles the ordered list of entries for a settings menu, each a MeEntity with an icon, a
 * localized label and a SettingItem kind. Setting, Feedback and SecurityStatement are always
 * added. RateUs, Share, FollowUs and CheckUpdate depend on the review manager, the feature flag, a
 * resolvable link and the build type, so the list holds between three and seven entries.
 */
package app.settings3;

import android.content.Intent;
import android.net.Uri;

import free.pure.youtube.advanced.tuber.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import app.browser.IntentUtils;
import app.config3.ConfigSource;
import app.lifecycle.App2;
import app.core2.IAppVariant;
import app.function.SingleFunctionSource;
import app.me.MeFeature;
import app.me.MeFunctionSource;
import app.settings2.MeEntity;
import app.settings2.SettingItem;
import app.ui.ViewUtilsKt;
import review.ReviewManager;

public final class SettingsMenu {

    public final List<MeEntity> buildMenuItems() {
        // The list is declared without a type argument but only ever receives MeEntity values.
        List menus = new ArrayList<MeEntity>();
        menus.add(new MeEntity(R.drawable.n9, ViewUtilsKt.getResourceString(R.string.nw, null, null), SettingItem.Setting, null, false));
        // RateUs is inserted right after Setting, and only while the review manager reports open.
        if (ReviewManager.Companion.getReviewManager().isOpen()) {
            menus.add(new MeEntity(R.drawable.n4, ViewUtilsKt.getResourceString(R.string.nv, null, null), SettingItem.RateUs, null, false));
        }

        if ((new MeFeature()).getEntranceEnabled()) {
            // The share label is a format string filled with the app's name as its one argument.
            menus.add(new MeEntity(R.drawable.n_, ViewUtilsKt.getResourceString(R.string.nx, ViewUtilsKt.getResourceString(me.jessyan.retrofiturlmanager.R.string.app_name, null, null), null), SettingItem.Share, null, false));
        }

        SingleFunctionSource function = new MeFunctionSource();
        // A null intent after both attempts means no FollowUs entry.
        Intent intent = null;
        // Prefer the app deep link; fall back to the browser link if it is blank or can't be resolved
        if (!StringsKt.isBlank(function.getFunction().getString("appDeepLink", ""))) {
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(function.getFunction().getString("appDeepLink", "")));
            intent.addFlags(268435456);
            // An unresolvable app link is discarded here, so the browser link below gets its turn.
            if (!IntentUtils.canResolveIntent(App2.getApplication(), intent)) {
                intent = null;
            }
        }

        // Only tried when the app link was blank or unresolvable; a resolvable app link wins.
        if (intent == null && !StringsKt.isBlank(function.getFunction().getString("browserDeepLink", ""))) {
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(function.getFunction().getString("browserDeepLink", "")));
            intent.addFlags(268435456);
            if (!IntentUtils.canResolveIntent(App2.getApplication(), intent)) {
                intent = null;
            }
        }

        if (intent != null) {
            // Only FollowUs carries an intent; every other entry passes null.
            menus.add(new MeEntity(R.drawable.mt, ViewUtilsKt.getResourceString(R.string.nr, null, null), SettingItem.FollowUs, intent, false));
        }

        MeEntity feedBack = new MeEntity(R.drawable.ms, ViewUtilsKt.getResourceString(com.ixvonex.extractor.host.nongp.R.string.feed_back, null, null), SettingItem.Feedback, null, false);
        menus.add(feedBack);
        // Debug builds omit the CheckUpdate entry.
        if (!IAppVariant.Companion.getInstance().isDebugBuild()) {
            MeEntity checkUp = new MeEntity(R.drawable.mk, ViewUtilsKt.getResourceString(R.string.nq, null, null), SettingItem.CheckUpdate, null, false);
            menus.add(checkUp);
        }


        // A missing key reads as true, so the last argument below is false unless the key was
        // stored as false.
        boolean securityViewed = ConfigSource.Companion.getConfig("me_state").getBoolean("key_view_security", true);
        MeEntity securityStatement = new MeEntity(com.ixvonex.extractor.host.nongp.R.drawable.ic_security_statement, ViewUtilsKt.getResourceString(com.ixvonex.extractor.host.nongp.R.string.data_security_statement, null, null), SettingItem.SecurityStatement, null, !securityViewed);
        menus.add(securityStatement);

        return menus;
    }

}
