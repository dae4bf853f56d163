/*
 * Callback interface with one method that receives a View.
 */
package app.databinding.base;

import android.view.View;

public interface ViewCallback {
    void onView(View view);
}
