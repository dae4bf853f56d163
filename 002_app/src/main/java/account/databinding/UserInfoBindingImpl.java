/*
 * Binds a user-info view model to an avatar, a badge image and two text views. The model's
 * repository supplies email, name and avatar LiveData, which are observed in slots 0 to 2. Each
 * change or setter ORs a bit into dirtyFlags, and the binding pass refreshes only the views whose
 * masks match. The badge comes from a theme attribute read from the view model, not from LiveData.
 */
package account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.ixvonex.extractor.base.R;
import com.ixvonex.module.account_impl.page.user_info.UserInfoViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.ViewUtilsKt;
import app.user.UserInfoRepository;

public class UserInfoBindingImpl extends UserInfoBinding {
    /**
     * Bits: 1 email LiveData (slot 0), 2 name LiveData (slot 1), 4 avatar URL (slot 2), 8 view
     * model, 16 full rebind.
     */
    public long dirtyFlags;
    public final ImageView badgeView;
    public final ConstraintLayout rootLayout;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is in every mask used by executeBindings, so all four views refresh.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    public void setViewModel(UserInfoViewModel userInfoViewModel) {
        this.viewModel = userInfoViewModel;
        synchronized (this) {
            // Bit 8 is also in every mask, so a new view model refreshes every view and
            // re-registers all three LiveData.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only id 33, the view-model id, is accepted.
        if (33 != i) {
            return false;
        }
        setViewModel((UserInfoViewModel) obj);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Slot numbers follow updateLiveDataRegistration: 0 is the email LiveData, 1 the name
        // LiveData and 2 the avatar URL; each handler sets the matching bit.
        if (i == 0) {
            LiveData stateLiveData = (LiveData) obj;
            return onChangeNameData(i2);
        }
        if (i == 1) {
            LiveData stateLiveData = (LiveData) obj;
            return onChangeStatusData(i2);
        }
        if (i != 2) {
            return false;
        }
        LiveData stateLiveData = (LiveData) obj;
        return onChangeAvatarUrl(i2);
    }

    public final boolean onChangeAvatarUrl(int i) {
        // Ignores any field id except 0, the id a LiveData change reports.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeNameData(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeStatusData(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            // Copying and clearing under the lock keeps changes made during this pass for the next
            // one.
            this.dirtyFlags = 0L;
        }
        UserInfoViewModel userInfoViewModel = this.viewModel;
        int i = 0;
        String str;
        String str2;
        String str3;
        // 31 covers all five bits.
        if ((j & 31) != 0) {
            // The theme attribute is read only for a view-model change or a full rebind (mask 24);
            // otherwise it stays 0 and the badge is not touched.
            i = ((j & 24) != 0 && userInfoViewModel != null) ? userInfoViewModel.getThemeAttr() : 0;
            // With no view model the repository is null, so all three strings become null and
            // their observers are dropped.
            UserInfoRepository value = userInfoViewModel != null ? (UserInfoRepository) userInfoViewModel.getServiceLazy().getValue() : null;
            // 25 = 16+8+1, the email branch.
            if ((j & 25) != 0) {
                LiveData email = value != null ? value.getEmailLiveData() : null;
                updateLiveDataRegistration(0, email);
                str3 = email != null ? (String) email.getValue() : null;
            } else {
                str3 = null;
            }
            // 26 = 16+8+2, the name branch.
            if ((j & 26) != 0) {
                LiveData name = value != null ? value.getNameLiveData() : null;
                updateLiveDataRegistration(1, name);
                str2 = name != null ? (String) name.getValue() : null;
            } else {
                str2 = null;
            }
            // 28 = 16+8+4, the avatar branch.
            if ((j & 28) != 0) {
                LiveData avatarUrl = value != null ? value.getAvatarLiveData() : null;
                updateLiveDataRegistration(2, avatarUrl);
                str = avatarUrl != null ? (String) avatarUrl.getValue() : null;
            } else {
                str = null;
            }
        } else {
            str2 = null;
            str3 = null;
            str = null;
        }
        if ((j & 28) != 0) {
            ImageView imageView = this.avatarView;
            // The default avatar drawable is passed twice, together with 0, 0 and true; a null URL
            // still reaches loadImage.
            ViewUtilsKt.loadImage(imageView, str, ViewDataBinding.getDrawableFromResource(imageView, com.ixvonex.extractor.host.nongp.R.drawable.ic_avatar_default), ViewDataBinding.getDrawableFromResource(this.avatarView, com.ixvonex.extractor.host.nongp.R.drawable.ic_avatar_default), 0, 0, true);
        }
        if ((j & 24) != 0) {
            // Sets the badge image from the theme attribute id.
            ViewUtilsKt.setImageResourceAttr(this.badgeView, i);
        }
        if ((j & 25) != 0) {
            // The email string fills nameView and the name string fills subtitleView; a name
            // change alone (bit 2) touches only subtitleView.
            TextViewBindingAdapter.setText(this.nameView, str3);
        }
        if ((j & 26) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, str2);
        }
    }

    public UserInfoBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Five slots: root 0, avatar 1, subtitle 2, badge 3, name 4.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }

    private UserInfoBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // 3 is the count of LiveData observer slots.
        super(dataBindingComponent, view, 3, (ImageView) objArr[1], (TextView) objArr[4], (TextView) objArr[2]);
        // -1 marks every bit dirty until invalidateAll sets 16.
        this.dirtyFlags = -1;
        this.avatarView.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.badgeView = (ImageView) objArr[3];
        this.badgeView.setTag(null);
        this.nameView.setTag(null);
        this.subtitleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
