/*
 * Page contract that extends FragmentContract with one setup step, initPage, which receives a
 * context, a fragment manager and a lifecycle owner.
 */
package app.base;

import android.content.Context;

import app.binder.FragmentContract;

import androidx.lifecycle.LifecycleOwner;

import com.ixvonex.base_impl.mvvm.PageViewModel;

import androidx.fragment.app.FragmentManager;

public interface PageInitializer<VM extends PageViewModel<?>> extends FragmentContract<VM> {

    void initPage(Context context, FragmentManager fragmentManager2, LifecycleOwner lifecycleOwner);
}
