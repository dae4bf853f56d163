/*
 * Observer that turns a pair of numbers from the view model into a toast through
 * AppHelper.showToast, passing both values and the context. It then resets the view model's
 * dimensions LiveData to (0, 0).
 */
package app.binder;

import android.content.Context;

import app.lifecycle2.AppHelper;
import androidx.lifecycle.Observer;

import kotlin.Pair;

public final class SnackbarObserver implements Observer<Object> {

    public final FragmentContract host;
    public final Context context;

    public SnackbarObserver(FragmentContract host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void onChanged(Object t) {
        Pair pair = (Pair) t;
        int firstValue = 0;
        if (pair != null) {
            Integer first = (Integer) pair.getFirst();
            if (first != null) {
                firstValue = first;
            }
        }
        // A null pair, or a first value of 0, shows nothing. This is why the (0, 0) reset below,
        // which reaches onChanged again, causes no second toast.
        if (firstValue != 0) {
            AppHelper.showToast(
                    ((Number) pair.getFirst()).intValue(),
                    ((Number) pair.getSecond()).intValue(),
                    context
            );

            host.getViewModel().getDimensions().setValue(new Pair(0, 0));
        }
    }
}
