/*
 * Handles a toolbar navigation click by finding the Activity behind the toolbar's context and
 * calling its onBackPressed. If the context is null or no activity is found, the click does
 * nothing.
 */
package app.toolbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.lifecycle2.AppHelper;

/**
 * 默认组件导航点击事件
 *
 *
 * @clasName: NavigateUpListener
 */
public final class NavigateUpListener implements View.OnClickListener {
    public final Toolbar toolbar;

    public NavigateUpListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.toolbar.getContext();
        if(context != null) {
            Activity activity = AppHelper.getActivity(context);
            if(activity != null) {
                activity.onBackPressed();
            }
        }

    }
}
