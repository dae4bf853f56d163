/*
 * Concrete binding for the row. The constructor takes views from the inflated hierarchy by array
 * slot, setItem records the item and requests a rebind, and executeBindings later copies
 * BadgeShareContext text and visibility into the views. dirtyFlags is the state these paths share:
 * 0x1 means the item changed and 0x2 means everything must be redrawn. executeBindings takes and
 * zeroes the flags under the object's lock before it reads anything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.tabs2.BadgeShareContext;
import app.ui.ViewUtilsKt;

import free.pure.youtube.advanced.tuber.R;

public class ItemBindingImpl extends ItemBinding {
	@Nullable
	public static final SparseIntArray
			SPARSE_VIEW_IDS;
	static {
		// Views with these ids that carry no binding tag go into slots 6 to 9 of the array that
		// mapBindings builds.
		SPARSE_VIEW_IDS = new SparseIntArray();
		SPARSE_VIEW_IDS.put(R.id.kt, 6);
		SPARSE_VIEW_IDS.put(R.id.yx, 7);
		SPARSE_VIEW_IDS.put(R.id.z0, 8);
		SPARSE_VIEW_IDS.put(R.id.c2, 9);
	}

	@NonNull
	public final TextView durationView;
	/**
	 * Starts at -1, all bits set, so bindings count as pending until the constructor's
	 * invalidateAll sets 0x2.
	 */
	public long dirtyFlags = -1L;

	public ItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings fills a 10-slot array from root; slots 6 to 9 hold the id-mapped views
		// listed above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, SPARSE_VIEW_IDS));
	}

	private ItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots are passed in the order the superclass expects: 9 is the Barrier, 1 becomes root,
		// 3 image, 0 coverWrap, 4 title and 5 subtitle.
		super(bindingComponent, root, 0, (Barrier) bindings[9]
				, (LinearLayout) bindings[1]
				, (ImageView) bindings[3]
				, (ImageView) bindings[6]
				, (ConstraintLayout) bindings[0]
				, (TextView) bindings[7]
				, (TextView) bindings[4]
				, (TextView) bindings[8]
				, (TextView) bindings[5]);
		// Clearing the tags removes the binding markers once the views are mapped.
		this.root.setTag(null);
		this.image.setTag(null);
		this.coverWrap.setTag(null);
		this.durationView = (TextView) bindings[2];
		this.durationView.setTag(null);
		this.title.setTag(null);
		this.subtitle.setTag(null);
		// Tagging root with this binding lets it be looked up again from the view.
		root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
		// Marks everything dirty and schedules the first executeBindings.
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x2 is the full-invalidate bit; executeBindings tests 0x3, so all views are
				// redrawn even when no item was ever set.
				dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Variable id 3 is the only id this layout accepts; any other id leaves state unchanged
		// and returns false.
		if (3 == variableId) {
			setItem((BadgeShareContext) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setItem(@Nullable BadgeShareContext Item) {
		// The field is written before the dirty bit, so the next executeBindings sees the new
		// item.
		this.item = Item;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable local fields are registered (the count passed up is 0), so there are no
		// field changes to handle.
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		// Taking and zeroing the flags together means a setItem that runs during binding sets a
		// fresh bit and causes another pass.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		final BadgeShareContext item = this.item;
		String itemTitle = null;
		String itemSubtitle = null;
		boolean iconVisibleNot = false;
		boolean itemIconVisible = false;
		String itemDuration = null;

		if ((dirtyFlags & 0x3L) != 0) {

				// A null item leaves every text null and itemIconVisible false, so root is shown
				// and image is hidden.
				if (item != null) {
					itemTitle = item.getShareText();
					itemSubtitle = item.getAppName();
					itemIconVisible = item.isAppVariantEnabled();
					itemDuration = item.getShareLink();
				}

				// root and image always get opposite visibility; for example,
				// isAppVariantEnabled() true shows image and hides root.
				iconVisibleNot = !itemIconVisible;
		}

		if ((dirtyFlags & 0x3L) != 0) {
			ViewUtilsKt.setVisible(this.root, iconVisibleNot);
			ViewUtilsKt.setVisible(this.image, itemIconVisible);
			// Texts go to views by this mapping: app name to durationView, share link to title,
			// share text to subtitle.
			TextViewBindingAdapter.setText(this.durationView, itemSubtitle);
			TextViewBindingAdapter.setText(this.title, itemDuration);
			TextViewBindingAdapter.setText(this.subtitle, itemTitle);
		}
	}
}
