package app.base;

import android.content.Context;

import app.binder.FragmentContract;

import app.lifecycle2.LifecycleOwner;

import com.ixvonex.base_impl.mvvm.PageViewModel;

import fragment.FragmentManager2;

public interface PageInitializer<VM extends PageViewModel<?>> extends FragmentContract<VM> {

    /**
     * Called with the context, fragment manager and lifecycle owner a page needs before it can
     * show anything.
     */
    void initPage(Context context, FragmentManager2 fragmentManager2, LifecycleOwner lifecycleOwner);
}
