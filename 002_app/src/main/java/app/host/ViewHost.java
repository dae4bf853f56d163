/*
 * Contract for a screen host exposing its context, name, navigator, and active, loading and
 * visibility states.
 */
package app.host;

import android.content.Context;

import app.navigation.Navigator;

public interface ViewHost {
    Context getContext();

    String getName();

    Navigator getNavigator();

    boolean isActive();

    boolean isCancelable();

    boolean isEnabled();

    boolean isLoading();

    boolean isVisible();
}
