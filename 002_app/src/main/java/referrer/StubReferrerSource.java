/*
 * Source whose load() does nothing, so its parsed params stay null and validate rejects it unless
 * storeReferrer is called on it. The disconnect method is the only one that reaches the screen
 * listener, through onComplete.
 */
package referrer;

import app.mvp.ScreenContract;
import channel.ReferrerProvider;
import app.data.TimedLabel;

public class StubReferrerSource extends BaseReferrerSource {

    public TimedLabel result;
    public ScreenContract.Listener listener3;

    @Override
    public int getSourceId() {
        return 60004;
    }

    @Override
    public void setReferrer(String rawReferrer) {
    }

    @Override
    public void setListener(ScreenContract.Listener listener) {
        this.listener3 = listener;
    }

    @Override
    public void load() {
    }

    public void onInstallReferrerServiceDisconnected() {
        if (listener3 != null) {
            listener3.onComplete();
        }
    }

    public void onInstallReferrerSetupFinished(int responseCode) {
        //no op;
    }

}
