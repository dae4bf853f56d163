/*
 * Binds a layout with a RelativeLayout root to VideoListBinding without any data. The nine inner
 * views are located by id and handed to the base class, and nothing is ever pushed into them.
 * dirtyFlags only records whether a rebind is pending, and executeBindings just clears it.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import free.pure.youtube.advanced.tuber.R;

public class HomeFeedBinding extends VideoListBinding {
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;
    public final RelativeLayout rootLayout;

    @Override
    public boolean setVariable(int i, Object obj) {
        // Every variable id is reported as handled, and the value is not stored.
        return true;
    }

    public HomeFeedBinding(DataBindingComponent component, View view) {
        // Ten slots: index 0 is the root, found by its tag, and indexes 1 to 9 come from the id
        // table below.
        this(component, view, mapBindings(component, view, 10, null, sViewsWithIds));
    }

    private HomeFeedBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Zero local fields, since nothing is observed. Slot 8 is the RecyclerView, 6 and 4 the
        // two ImageViews, 9 the ProgressBar and 5 the TextView.
        super(component, view, 0, (ConstraintLayout) bindings[3], (View) bindings[2], (View) bindings[1], (RecyclerView) bindings[8], (ImageView) bindings[6], (ProgressBar) bindings[9], (TextView) bindings[5], (ImageView) bindings[4], (View) bindings[7]);
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        view.setTag(com.ixvonex.extractor.base.R.id.dataBinding, (Object) this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // There are no observed fields, so no change ever calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, and hasPendingBindings reports false until
            // invalidateAll sets it again.
            this.dirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.gc, 1);
        sViewsWithIds.put(R.id.fq, 2);
        sViewsWithIds.put(R.id.d5, 3);
        sViewsWithIds.put(R.id.a0b, 4);
        sViewsWithIds.put(R.id.zy, 5);
        sViewsWithIds.put(R.id.kf, 6);
        sViewsWithIds.put(R.id.a09, 7);
        sViewsWithIds.put(R.id.k7, 8);
        sViewsWithIds.put(R.id.mu, 9);
    }
}
