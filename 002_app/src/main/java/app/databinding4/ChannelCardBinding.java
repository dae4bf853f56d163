/*
 * Binds a header card to a CommentHeaderModel. The title LiveData supplies a string resource id
 * for nameView, the avatar LiveData supplies an image address loaded into avatarView, and a tap on
 * rootLayout calls the model listener's onHeaderClick. A new model or a LiveData change sets a bit
 * in dirtyFlags and requests a rebind: 1 is the title, 2 the avatar, 4 the model and 8 a full
 * invalidation. executeBindings then refreshes only the views whose bits are set.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.ixvonex.extractor.base.R;

import de.hdodenhof.circleimageview.CircleImageView;

import ui.listener.ClickListeners;
import app.comment.model.CommentHeaderModel;
import androidx.databinding.DataBindingComponent;
import app.ui.ViewUtilsKt;

public class ChannelCardBinding extends CommentItemBinding2 implements ClickListeners.Listener {
    public final View.OnClickListener clickListener;
    public long dirtyFlags;

    public ChannelCardBinding(DataBindingComponent component, View view) {
        // mapBindings gathers three bound views into an array, with index 0 the root, 1 the avatar
        // and 2 the name; no includes or id-only views are passed.
        this(component, view, mapBindings(component, view, 3, null, null));
    }

    private ChannelCardBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 2, (ConstraintLayout) bindings[0], (CircleImageView) bindings[1], (TextView) bindings[2]);
        // Starts at -1, but invalidateAll below narrows it to bit 8. Masks 13, 14 and 8 all
        // contain that bit, so the first rebind sets the title, loads the avatar and attaches the
        // click listener.
        this.dirtyFlags = -1L;
        rootLayout.setTag((Object) null);
        avatarView.setTag((Object) null);
        nameView.setTag((Object) null);
        view.setTag(R.id.dataBinding, (Object) this);
        clickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int i, View view) {
        CommentHeaderModel commentHeaderModel = mCommentViewModel;
        // Nothing happens without a model or without a listener, and the click id and view are
        // ignored.
        boolean z = commentHeaderModel != null;
        if (z) {
            CommentHeaderModel.CommentHeaderListener commentHeaderListener = commentHeaderModel.getListener();
            if (commentHeaderListener == null) {
                z = false;
            }
            if (z) {
                commentHeaderListener.onHeaderClick();
            }
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Field 0 is the title LiveData and field 1 the avatar LiveData, the same ids passed to
        // updateLiveDataRegistration in executeBindings; any other id reports no change.
        if (i == 0) {
            LiveData title = (LiveData) obj;
            return onChangeViewModelTitle(i2);
        }
        if (i != 1) {
            return false;
        }
        LiveData subtitle = (LiveData) obj;
        return onChangeViewModelSubtitle(i2);
    }

    public final boolean onChangeViewModelTitle(int i) {
        // Only a whole-value change (property id 0) marks the field dirty; returning true lets the
        // base class schedule a rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeViewModelSubtitle(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setCommentViewModel(CommentHeaderModel commentHeaderModel) {
        mCommentViewModel = commentHeaderModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 14 is accepted, the id setCommentViewModel announces; any other object
        // type fails the cast.
        if (14 != i) {
            return false;
        }
        setCommentViewModel((CommentHeaderModel) obj);
        return true;
    }

    @Override
    public void executeBindings() {
        long j;
        int titleRes;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so changes that arrive mid-rebind set
            // fresh bits for the next pass.
            j = dirtyFlags;
            dirtyFlags = 0;
        }
        CommentHeaderModel commentHeaderModel = mCommentViewModel;
        String str2 = null;
        // Example: only the title LiveData changed, so j = 1. Mask 13 matches and the title is
        // re-read, but mask 14 does not, so the avatar is neither read nor reloaded.
        if ((15 & j) != 0) {
            if ((13 & j) != 0) {
                LiveData titleData = commentHeaderModel != null ? commentHeaderModel.getTitleResId() : null;
                updateLiveDataRegistration(0, titleData);
                titleRes = ViewDataBinding.safeUnbox(titleData != null ? (Integer) titleData.getValue() : null);
            } else {
                titleRes = 0;
            }
            if ((14 & j) != 0) {
                LiveData avatarData = commentHeaderModel != null ? commentHeaderModel.getUserAvatar() : null;
                updateLiveDataRegistration(1, avatarData);
                if (avatarData != null) {
                    str2 = (String) avatarData.getValue();
                }
            }
        } else {
            titleRes = 0;
        }
        if ((8 & j) != 0) {
            rootLayout.setOnClickListener(clickListener);
        }
        if ((14 & j) != 0) {
            CircleImageView view = avatarView;
            // str2 is null when there is no model or no value, and the same default avatar
            // drawable fills both drawable arguments.
            ViewUtilsKt.loadImage(view, str2, getDrawableFromResource(view, com.ixvonex.extractor.host.nongp.R.drawable.ic_avatar_default), getDrawableFromResource(avatarView, com.ixvonex.extractor.host.nongp.R.drawable.ic_avatar_default), 0, 0, false);
        }
        if ((j & 13) != 0) {
            nameView.setText(titleRes);
        }
    }
}
