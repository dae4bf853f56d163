/*
 * Observer that starts each non-null Intent it receives, from the activity or fragment it was
 * given, and then clears the view model's intent LiveData.
 */
package app.binder;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public final class IntentLauncherObserver implements Observer<Object> {

    public final FragmentContract host;
    public final LifecycleOwner context;

    public IntentLauncherObserver(FragmentContract host, LifecycleOwner context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void onChanged(Object t) {
        Intent intent = (Intent) t;
        if (intent != null) {
            if (context instanceof Activity) {
                ((Activity) context).startActivity(intent);
            } else if (context instanceof Fragment) {
                ((Fragment) context).startActivity(intent);
            }

            // Writing null fires onChanged again with null, which the null check ignores. The
            // reset also happens when context is neither an Activity nor a Fragment.
            host.getViewModel().getIntentLiveData().setValue((Intent) null);
        }
    }
}
