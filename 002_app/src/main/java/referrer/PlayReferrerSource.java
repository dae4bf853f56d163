/*
 * Fetches the Google Play install referrer through InstallReferrerClient and saves the response
 * code, the referrer and both timestamps to preferences, then parses the referrer into the shared
 * params. load() starts the connection, and the client calls back onInstallReferrerSetupFinished.
 * That method reads the details and hands them to handleDetails, which notifies both the
 * attribution callback and the separate screen listener.
 */
package referrer;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import app.mvp.ScreenContract;
import channel.ReferrerProvider;
import app.data.TimedLabel;
import app.host.ViewHost;
import io.github.prototypez.appjoint.AppJoint;
import logging.Logger;
import app.lifecycle2.AppHelper;

public class PlayReferrerSource extends BaseReferrerSource implements InstallReferrerStateListener {

    public InstallReferrerClient client;
    public TimedLabel result;
    /**
     * Screen listener kept apart from the inherited attribution callback; it receives the
     * TimedLabel result and the disconnect notice.
     */
    public ScreenContract.Listener listener2;

    @Override
    public int getSourceId() {
        return 60003;
    }

    @Override
    public void setReferrer(String rawReferrer) {
    }

    @Override
    public void setListener(ScreenContract.Listener listener) {
        listener2 = listener;
    }

    @Override
    public void load() {
        final long installTime = AppHelper.getPrefLong("k_install_time", 0);

        // A negative stored install time rebuilds the result from preferences; otherwise a client
        // is built once from the host context. In the first branch a client exists only if an
        // earlier call created it, and without one the method returns without connecting.
        if (installTime < 0) {
            result = new TimedLabel(AppHelper.getPrefInt("k_response_code", 4),
                    AppHelper.getPrefString("k_referrer", ""),
                    AppHelper.getPrefLong("k_click_time", 0),
                    AppHelper.getPrefLong("k_install_time", 0));
            storeReferrer(60003, result.getLabel());

        } else {
            if (client == null) {
                final ViewHost config = AppJoint.get(ViewHost.class);
                client = InstallReferrerClient.newBuilder(config.getContext()).build();
            }
        }
        if (client == null) {
            return;
        }
        // Connection failures are logged rather than thrown, so attaching a callback does not
        // propagate them to the caller.
        try {
            client.startConnection(this);
        } catch (Throwable e) {
            Logger.log(e);
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        if (listener2 != null) {
            listener2.onComplete();
        }
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        ReferrerDetails details = null;
        // Details are read only for an OK response. Any other code reaches handleDetails with null
        // details, so only the screen listener hears about it.
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                details = client.getInstallReferrer();
            } catch (Throwable e) {
                Logger.log(e);
            }
            try {
                client.endConnection();
            } catch (Exception e) {
                Logger.log(e);
            }
        }
        handleDetails(responseCode, details);
    }

    public final void handleDetails(int responseCode, ReferrerDetails details) {
        if (details != null) {
            String referrer = details.getInstallReferrer();
            // Play reports seconds, and both values are scaled to milliseconds; for example, 12 s
            // becomes 12000 ms.
            long installTime = details.getInstallBeginTimestampSeconds() * 1000;
            long clickTime = 1000 * details.getReferrerClickTimestampSeconds();
            result = new TimedLabel(responseCode, referrer, clickTime, installTime);
            AppHelper.putPrefInt("k_response_code", responseCode);
            AppHelper.putPrefString("k_referrer", details.getInstallReferrer());
            AppHelper.putPrefLong("k_click_time", clickTime);
            AppHelper.putPrefLong("k_install_time", installTime);
            storeReferrer(60003, details.getInstallReferrer());
            if (listener != null) {
                listener.onApkReady(referrerInfo);
            }
        }
        // Runs even when details are null and passes whatever result was set earlier, which may be
        // null.
        if (listener2 != null) {
            listener2.onResult(result);
        }
    }

}
