/*
 * Wires the create-playlist dialog's buttons to its view model. setViewModel stores the model,
 * marks bit 0x1 and requests a rebind. executeBindings then installs click listeners that read the
 * name field at click time, so the buttons do nothing until a view model has been set and bound.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixvonex.module.playlist_impl.page.playlist_create.PlaylistCreateViewModel;

/**
 * Binding of the create-playlist dialog (fragment_playlist_create): the name field, cancel, and
 * confirm, which creates the playlist holding the dialog's video and closes the dialog.
 * Dirty bits: 0x1 is the view model, 0x2 everything.
 */
public class PlaylistCreateBindingImpl extends PlaylistCreateBinding {

    /**
     * Public, and starting at -1 so every bit is dirty until the first executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public PlaylistCreateBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private PlaylistCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.nameInput.setTag(null);
        ((View) bindings[2]).setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 alone still passes the 0x3 test in executeBindings, so invalidating reinstalls
            // the listeners once a view model is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object dataBind, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (33 == variableId) {
            setViewModel((PlaylistCreateViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(PlaylistCreateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dataDirtyFlags;
        synchronized(this) {
            dataDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PlaylistCreateViewModel model = viewModel;
        // With a null model nothing is set, so listeners from an earlier model stay on the
        // buttons.
        if ((dataDirtyFlags & 0x3L) != 0 && model != null) {
            // An empty name creates nothing; the dialog stays open.
            confirmButton.setOnClickListener(v -> {
                // The name is trimmed, so "  Mix " becomes "Mix", and input that is only
                // whitespace counts as empty.
                String name = nameInput.getText().toString().trim();
                if (name.isEmpty()) return;
                model.setTitle(name);
                model.getService().createPlaylist(model.getVideoUrl(), name, model.getTrackingParams());
                model.dismissEvent().setValue(true);
            });
            // Cancel only posts the cancel event; the typed name is left as it is.
            cancelButton.setOnClickListener(v -> model.cancelEvent().setValue(true));
        }
    }
}
