/*
 * Binds an avatar view model to a single ImageView. The view model's avatar-URL LiveData is
 * observed in slot 0, and any change to it or to the view model loads the URL with the view
 * model's placeholder. Construction maps the root and the image, tags the view and schedules a
 * first pass.
 */
package account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.ixvonex.extractor.base.R;
import com.ixvonex.module.account_impl.page.avatar.AvatarViewModel;

import app.lifecycle.StateLiveData;
import app.ui.ViewUtilsKt;
import app.user.UserInfoRepository;

public class AvatarBindingImpl extends AvatarBinding {
    /**
     * Bit 1 avatar URL change, 2 view model, 4 full rebind.
     */
    public long dirtyFlags;
    public final ImageView avatarView;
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
            // 4 is the full-rebind bit, inside the 7 mask that gates all work.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    public void setViewModel(AvatarViewModel avatarViewModel) {
        this.viewModel = avatarViewModel;
        synchronized (this) {
            // Bit 2 makes the next pass read the repository and the placeholder again.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (33 != i) {
            return false;
        }
        setViewModel((AvatarViewModel) obj);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        // Slot 0 holds the avatar-URL LiveData, the only slot this binding observes.
        StateLiveData stateLiveData = (StateLiveData) obj;
        return onChangeAvatarUrl(i2);
    }

    public final boolean onChangeAvatarUrl(int i) {
        // Only field id 0, the id a LiveData change reports, marks bit 1.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AvatarViewModel avatarViewModel = this.viewModel;
        // 7 covers all three bits, so any change reloads the image.
        long j2 = 7 & j;
        String str;
        int i;
        if (j2 != 0) {
            UserInfoRepository userInfoRepository;
            if (avatarViewModel != null) {
                userInfoRepository = avatarViewModel.accountModel;
                // placeHolder is read straight from the view model and falls back to 0 when there
                // is no view model.
                i = avatarViewModel.placeHolder;
            } else {
                userInfoRepository = null;
                i = 0;
            }
            LiveData avatarUrl = userInfoRepository != null ? userInfoRepository.getAvatarUrl() : null;
            // A null LiveData, as when there is no view model or repository, drops the observer
            // for slot 0.
            updateLiveDataRegistration(0, avatarUrl);
            str = avatarUrl != null ? (String) avatarUrl.getValue() : null;
        } else {
            str = null;
            i = 0;
        }
        if (j2 != 0) {
            // The placeholder id goes in both int arguments, and no drawables are passed.
            ViewUtilsKt.loadImage(this.avatarView, str, null, null, i, i, true);
        }
    }

    public AvatarBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Two slots: root 0 and avatar 1; no includes and no id-only views.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }

    private AvatarBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // One LiveData observer slot.
        super(dataBindingComponent, view, 1);
        // -1 marks everything dirty until invalidateAll sets 4.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.avatarView = (ImageView) objArr[1];
        this.avatarView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
