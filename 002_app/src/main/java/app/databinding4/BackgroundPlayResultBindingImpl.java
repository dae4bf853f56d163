/*
 * Binds a layout to a BackgroundPlayDialogViewModel, showing the elapsed text in subtitleView and
 * the media name, formatted into a string resource, in titleView2. setViewModel and the two
 * onChange helpers set bits in mDirtyFlags under the lock, and onFieldChange routes the two
 * observed LiveData slots to those helpers. executeBindings takes and clears the bits and updates
 * only the text whose mask was hit. The text views and the viewModel field come from
 * BackgroundPlayDialogBinding2.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.lifecycle.MutableLiveData;

import androidx.databinding.DataBindingComponent;

import free.pure.youtube.advanced.tuber.R;

import org.schabi.newpipe.player.background.search.BackgroundPlayDialogViewModel;

public class BackgroundPlayResultBindingImpl extends BackgroundPlayDialogBinding2  {

    /**
     * Maps two view ids to slots 3 and 4 of the 5-slot array that mapBindings builds.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: viewModel.subtitle, bit 1: viewModel.title, bit 2: viewModel, bit 3: invalidate all
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.li, 3);
        sViewsWithIds.put(R.id.z7, 4);
    }

    public BackgroundPlayResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // receives the views mapped from the layout
    private BackgroundPlayResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two local field slots, one for each LiveData registered in executeBindings:
        // elapsed text in slot 0 and media name in slot 1.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView2.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 is inside both masks, 0xd and 0xe, so invalidating refreshes both texts.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 33, the view model, is accepted; any other id returns false.
        if (33 == variableId) {
            setViewModel((BackgroundPlayDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(BackgroundPlayDialogViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 also sits in both masks, so a new model re-reads and re-registers both
            // LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the elapsed-text LiveData. onChangeTitleFlag sets bit 0x1, which only the
            // subtitle mask 0xd tests.
            case 0 : {
                MutableLiveData subtitleData = (MutableLiveData) object;
                return onChangeTitleFlag(fieldId);
            }
            case 1 : {
                MutableLiveData titleData = (MutableLiveData) object;
                // Slot 1 is the media-name LiveData. onChangeIsPlayingFlag sets bit 0x2, which
                // only the title mask 0xe tests.
                return onChangeIsPlayingFlag(fieldId);
            }
        }
        return false;
    }
    public final boolean onChangeIsPlayingFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change made during binding
        // schedules another pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BackgroundPlayDialogViewModel viewModel = this.viewModel;
        java.lang.String viewModelTitleText = null;
        java.lang.String viewModelSubtitleGetValue;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd combines 0x1 (elapsed text), 0x4 (model) and 0x8 (invalidate all). Worked case:
            // if only the elapsed-text LiveData fired, dirtyFlags is 0x1, which matches 0xd but
            // not 0xe, so only subtitleView is updated.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData viewModelSubtitle;
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getElapsedText();
                } else {
                    viewModelSubtitle = null;
                }
                // Registering slot 0 routes later changes of this LiveData to onFieldChange case
                // 0. With a null model, null is registered and the subtitle becomes null.
                updateLiveDataRegistration(0, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGetValue = (String) viewModelSubtitle.getValue();
                } else {
                    viewModelSubtitleGetValue = null;
                }
            } else {
                viewModelSubtitleGetValue = null;
            }
            // 0xe combines 0x2 (media name), 0x4 (model) and 0x8 (invalidate all).
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData viewModelTitle;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getMediaName();
                } else {
                    viewModelTitle = null;
                }
                updateLiveDataRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    // The name stays null for a missing model or value. Within this block it is
                    // still passed through the format string, so titleView2 always receives
                    // formatted text.
                    viewModelTitleText = (String) viewModelTitle.getValue();
                }
                // read @string/c0 formatted with viewModel.title
                viewModelTitleText = titleView2.getResources().getString(R.string.c0, viewModelTitleText);
            }
        } else {
            viewModelSubtitleGetValue = null;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.titleView2, viewModelTitleText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleGetValue);
        }
    }
}
