/*
 * Serves an action's package name and deeplinks from the function named "action", using the second
 * argument of getString as the value when a key is absent.
 */
package app.action;

public final class VendingAction extends ReviewFunction implements ActionLinks {

    public VendingAction() {
        super("action");
    }

    @Override
    public String getPackageName() {
        return getFunction().getString("pkg", "com.android.vending");
    }

    @Override
    public String getUniversalDeeplink() {
        // Both deeplinks come back as an empty string when unset.
        return getFunction().getString("universal_deeplink", "");
    }

    @Override
    public String getTargetDeeplink() {
        return getFunction().getString("target_deeplink", "");
    }
}
