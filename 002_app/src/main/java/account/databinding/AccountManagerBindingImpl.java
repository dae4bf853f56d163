/*
 * Binds an account-manager view model to an avatar, two text rows, a flexbox of account items and
 * an included toolbar. Setters and LiveData change callbacks each OR one bit into dirtyFlags and
 * request a rebind. executeBindings snapshots and clears the flags, re-reads only the sources
 * whose bits are set, re-registers their LiveData observers and pushes the values into the views.
 * The toolbar's own binding is invalidated, given the lifecycle owner and executed alongside this
 * one.
 */
package account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding3.IconPairBindingBase;
import app.binding4.AppUtilsKt;
import app.ui.ViewUtilsKt;
import app.user.UserInfoRepository;

import com.google.android.flexbox.FlexboxLayout;
import com.ixvonex.extractor.host.nongp.R;
import com.ixvonex.module.account_impl.page.account_manager.AccountManagerViewModel;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AccountManagerBindingImpl extends AccountManagerBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit map: 1 selected-items set (observer slot 0), 2 avatar URL (slot 1), 4 email (slot 2), 8
     * name (slot 3), 16 account-item list (slot 4), 32 view model, 64 layout-params listener, 128
     * count, 256 full rebind.
     */
    public long dirtyFlags;
    public final IconPairBindingBase toolBarBinding;
    public final FlexboxLayout flexboxLayout;
    public final LinearLayout rootLayout;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Work still queued in the included toolbar binding counts as pending too.
        if (this.toolBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is the full-rebind bit, and every mask in executeBindings includes it, so each
            // view is refreshed.
            this.dirtyFlags = 256L;
        }
        // The child is invalidated separately because it keeps its own flags.
        this.toolBarBinding.invalidateAll();
        requestRebind();
    }

    public void setViewModel(AccountManagerViewModel accountManagerViewModel) {
        this.viewModel = accountManagerViewModel;
        synchronized (this) {
            // Bit 32 is part of every view-model-dependent mask, so a new view model refreshes the
            // avatar, the texts, the toolbar and the flexbox.
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the toolbar binding observe its LiveData under the same
        // lifecycle.
        this.toolBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    public void setLayoutParamsListener(Function1<FlexboxLayout.LayoutParams, Unit> function1) {
        this.layoutParamsListener = function1;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // 33 is the view-model id, 4 the layout-params listener and 17 the count; these match the
        // ids each setter passes to notifyPropertyChanged, and unknown ids return false.
        if (33 == i) {
            setViewModel((AccountManagerViewModel) obj);
        } else if (4 == i) {
            setLayoutParamsListener((Function1) obj);
        } else if (17 != i) {
            return false;
        } else {
            setCount((Integer) obj);
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // The first argument is the observer slot used in updateLiveDataRegistration: slot 0 is
        // the selected-items set, 1 the avatar URL, 2 the email, 3 the name and 4 the account
        // list.
        if (i == 0) {
            LiveData stateLiveData = (LiveData) obj;
            return onChangeSetData(i2);
        }
        if (i == 1) {
            LiveData stateLiveData = (LiveData) obj;
            return onChangeAvatarUrl(i2);
        }
        if (i == 2) {
            LiveData stateLiveData = (LiveData) obj;
            return onChangeNameData(i2);
        }
        if (i == 3) {
            LiveData stateLiveData = (LiveData) obj;
            return onChangeStatusData(i2);
        }
        if (i != 4) {
            return false;
        }
        LiveData stateLiveData = (LiveData) obj;
        return onChangeListData(i2);
    }

    public void setCount(Integer num) {
        this.count = num;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public final boolean onChangeListData(int i) {
        // Only field id 0, the id a LiveData change reports, marks the bit; returning true makes
        // the framework request a rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    public final boolean onChangeSetData(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeAvatarUrl(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeNameData(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeStatusData(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            // Flags are copied and zeroed under the lock, so a change arriving while the views
            // update sets fresh bits for the next pass and is not lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AccountManagerViewModel accountManagerViewModel = this.viewModel;
        Function1<FlexboxLayout.LayoutParams, Unit> function1 = this.layoutParamsListener;
        Integer num = this.count;
        List list;
        Set set;
        String str;
        String str2;
        String str3;
        // 511 covers all nine bits; with none set, every value stays null.
        if ((j & 511) != 0) {
            // 497 = 256+128+64+32+16+1: the set and the list are fetched again when the
            // full-rebind, count, listener, view-model, list or selection bit is set.
            if ((j & 497) != 0) {
                LiveData dataSet;
                LiveData listData;
                if (accountManagerViewModel != null) {
                    dataSet = accountManagerViewModel.getSelectedItems();
                    listData = accountManagerViewModel.getAccountItems();
                } else {
                    dataSet = null;
                    listData = null;
                }
                // Re-registering on each pass moves the observers when the view model changes; a
                // null LiveData clears that slot's observer.
                updateLiveDataRegistration(0, dataSet);
                updateLiveDataRegistration(4, listData);
                set = dataSet != null ? (Set) dataSet.getValue() : null;
                list = listData != null ? (List) listData.getValue() : null;
            } else {
                set = null;
                list = null;
            }
            // 302 = 256+32+8+4+2: the account service is read only when a user field or the view
            // model changed.
            if ((j & 302) != 0) {
                // With no view model the repository is null, so all three user LiveData and their
                // strings become null.
                UserInfoRepository value = accountManagerViewModel != null ? (UserInfoRepository) accountManagerViewModel.getAccountService().getValue() : null;
                // 290 = 256+32+2, the avatar branch.
                if ((j & 290) != 0) {
                    LiveData avatarUrl = value != null ? value.getAvatarLiveData() : null;
                    updateLiveDataRegistration(1, avatarUrl);
                    str = avatarUrl != null ? (String) avatarUrl.getValue() : null;
                } else {
                    str = null;
                }
                // 292 = 256+32+4, the email branch.
                if ((j & 292) != 0) {
                    LiveData email = value != null ? value.getEmailLiveData() : null;
                    updateLiveDataRegistration(2, email);
                    str3 = email != null ? (String) email.getValue() : null;
                } else {
                    str3 = null;
                }
                // 296 = 256+32+8, the name branch.
                if ((j & 296) != 0) {
                    LiveData name = value != null ? value.getNameLiveData() : null;
                    updateLiveDataRegistration(3, name);
                    str2 = name != null ? (String) name.getValue() : null;
                } else {
                    str2 = null;
                }
            } else {
                str3 = null;
                str2 = null;
                str = null;
            }
        } else {
            set = null;
            list = null;
            str3 = null;
            str2 = null;
            str = null;
        }
        long j2 = j & 497;
        // safeUnbox turns a null count into 0; the count is read only under the same 497 mask as
        // the flexbox call.
        int i = j2 != 0 ? ViewDataBinding.safeUnbox(num) : 0;
        if ((j & 290) != 0) {
            ImageView imageView = this.avatarView;
            // Passes the same default avatar drawable twice, together with 0, 0 and true; a null
            // URL is still handed to loadImage.
            ViewUtilsKt.loadImage(imageView, str, ViewDataBinding.getDrawableFromResource(imageView, R.drawable.ic_avatar_default), ViewDataBinding.getDrawableFromResource(this.avatarView, R.drawable.ic_avatar_default), 0, 0, true);
        }
        // 288 = 256+32: the toolbar item changes only with the view model or a full rebind.
        if ((j & 288) != 0) {
            this.toolBarBinding.setItem(accountManagerViewModel);
        }
        if (j2 != 0) {
            // Rebuilds the flexbox from the list, the selected set, the view model, the count and
            // the listener; the last argument is always null.
            AppUtilsKt.bindFlexboxItems(this.flexboxLayout, list, set, accountManagerViewModel, i, function1, null);
        }
        if ((j & 292) != 0) {
            // The email string goes to titleView and the name string to subtitleView.
            TextViewBindingAdapter.setText(this.titleView, str3);
        }
        if ((j & 296) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, str2);
        }
        // Runs any pending bindings of the included toolbar after this binding's own views are
        // set.
        executeBindingsOn(this.toolBarBinding);
    }

    static {
        // Declares one include inside the root (index 0): layout_tool_bar, stored at slot 5 of the
        // six-slot array.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_tool_bar"}, new int[]{5}, new int[]{R.layout.layout_tool_bar});
    }

    public AccountManagerBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Six slots: root 0, avatar 1, subtitle 2, title 3, flexbox 4, toolbar binding 5.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, includes, sViewsWithIds));
    }

    private AccountManagerBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // 5 is the number of LiveData observer slots, 0 to 4.
        super(dataBindingComponent, view, 5, (ImageView) objArr[1], (TextView) objArr[3], (TextView) objArr[2]);
        // -1 sets every bit until invalidateAll replaces it with 256.
        this.dirtyFlags = -1;
        // Clearing the tags removes the binding markers that mapBindings used to find each view.
        this.avatarView.setTag(null);
        this.toolBarBinding = (IconPairBindingBase) objArr[5];
        // Registering the child routes its rebind requests through this binding.
        setContainedBinding(this.toolBarBinding);
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.flexboxLayout = (FlexboxLayout) objArr[4];
        this.flexboxLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Tagging the root lets the binding be looked up from the view.
        view.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
        invalidateAll();
    }
}
