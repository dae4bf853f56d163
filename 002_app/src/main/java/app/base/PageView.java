/*
 * Page contract that adds a ViewCallback onView(View) hook to PageInitializer for the same view
 * model.
 */
package app.base;

import android.view.View;

import app.databinding.base.ViewCallback;

import com.ixvonex.base_impl.mvvm.PageViewModel;

public interface PageView<VM extends PageViewModel<?>> extends PageInitializer<VM>, ViewCallback {
    @Override
    void onView(View v);
}
