/*
 * Binds the notifications toolbar layout to a NotificationsToolbarViewModel: the title text view
 * follows the view model's title LiveData, and clicks on the icon reach onIndexedClick through an
 * IndexedClickListener. Pending work is tracked in mDirtyFlags: bit 0x1 marks a title LiveData
 * change, 0x2 a new view model, and 0x4 a full invalidation. setViewModel, onFieldChange and
 * invalidateAll set bits. executeBindings takes the flags and clears them under the lock, then
 * updates only what they cover.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import clicks.IndexedClickListener;

import com.ixvonex.base_impl.mvvm.PageViewModel;
import com.ixvonex.extractor.base.R;
import com.ixvonex.module.app_notification.impl.ui.notifications.appbar.NotificationsToolbarViewModel;

/**
 * Binding implementation for the notifications toolbar.
 */
@SuppressWarnings("unchecked")
public class NotificationsToolbarBindingImpl extends AppbarBinding implements IndexedClickListener.IndexedClickCallback {

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final View.OnClickListener iconClickListener;

    /**
     * All bits start set, so nothing reads as clean before invalidateAll replaces the value with
     * 0x4 in the constructor.
     */
    public long mDirtyFlags = -1L;

    public NotificationsToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds the layout's three tagged views, which the private constructor casts
        // as index 0 the root layout, 1 the icon and 2 the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // Views are looked up once and shared between the base class and this class.
    private NotificationsToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is reserved for the title LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1, (TextView) bindings[2], (ImageView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.icon.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Index 1 comes back as sourceIndex in onIndexedClick; this listener is attached to the
        // icon only on a pass where bit 0x4 is set.
        iconClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    // Whether any bindings are pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    // Sets a binding variable; 33 is the view model's id.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((NotificationsToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // Marks all bindings dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    // Handles a change of an observed field.
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title LiveData; no other local field is observed, so any
                // other id reports no change.
                return onLiveDataChanged( fieldId );
        }
        return false;
    }

    public final boolean onLiveDataChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Field id 0 is the LiveData value itself; setting 0x1 makes the next
                    // executeBindings read the title again, and returning true reports the change.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onIndexedClick(int sourceIndex, android.view.View callbackVal) {
        PageViewModel model = viewModel;
        // Clicks before a view model is set do nothing; each click posts true to refreshing, which
        // the toolbar page answers with a back press.
        if (model != null) {
            model.getRefreshing().setValue(Boolean.valueOf(true));
        }
    }

    public void setViewModel(@Nullable NotificationsToolbarViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next executeBindings register the new model's title LiveData, or
            // register nothing when the model is null.
            mDirtyFlags |= 0x2L;
        }
        // Observers of property 33 hear of the new model before the rebind is requested.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    // Executes the pending bindings.
    @Override
    public void executeBindings() {
        // Copying and clearing the flags under the lock keeps changes made during this pass for
        // the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence titleText = null;
        NotificationsToolbarViewModel viewModel = this.viewModel;

        // Any of the three bits reloads the title: after setViewModel only 0x2 is set, so the
        // title LiveData is registered again in slot 0 and its current value shown, while the icon
        // listener is left as it is.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData viewModelTitleText = null;
            if (viewModel != null) {
                viewModelTitleText = viewModel.getTitleText();
            }
            // Registering in slot 0 replaces whatever LiveData was there, so switching models
            // stops watching the old title.
            updateLiveDataRegistration(0, viewModelTitleText);

            if (viewModelTitleText != null) {
                // A null model or LiveData leaves titleText null, and that null is passed on to
                // the title view.
                titleText = (CharSequence) viewModelTitleText.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.title, titleText);
        }
        // Only a full invalidation sets 0x4, so the icon listener is attached on the first pass
        // after construction and again after each later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.icon.setOnClickListener(iconClickListener);
        }
    }
}
