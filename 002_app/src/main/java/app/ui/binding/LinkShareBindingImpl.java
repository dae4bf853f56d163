/*
 * Binds a LinkShareViewModel to a RecyclerView and a button. Setters store variables and raise
 * dirty bits, while three LiveData sources from the view model are observed as local fields 0 to 2
 * and raise bits through onFieldChange. executeBindings takes and clears dirtyFlags, re-registers
 * the LiveData and passes their current values, the span sizes and the listeners to
 * BindingAdapters.bindRecyclerData. A button click goes through ItemClickListener into
 * onItemClicked, which sets the view model's isNativeShareEnabled value to true.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.fragment.BindingAdapters;
import app.binding2.ItemClickListener;
import androidx.lifecycle.MutableLiveData;

import com.ixvonex.extractor.base.R;
import com.ixvonex.module.share_impl.page.link.LinkShareViewModel;

import java.util.List;

public class LinkShareBindingImpl extends LinkShareBinding implements ItemClickListener.Callback {


	@NonNull
	public final LinearLayout rootLayout;
	@NonNull
	public final View button;
	@NonNull
	public final RecyclerView recyclerView;
	@Nullable
	public final View.OnClickListener clickListener;

	/**
	 * Bits: 0x1, 0x2 and 0x4 for the LiveData in local fields 0, 1 and 2; 0x8 viewModel; 0x10
	 * spanSizes; 0x20 touchListener; 0x40 scrollListener; 0x80 full invalidate. Starting at -1
	 * keeps bindings pending until the constructor resets it.
	 */
	public long dirtyFlags = -1L;

	public LinkShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings fills three slots with no id map: 0 the root layout, 1 the button, 2 the
		// recycler view.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
	}

	private LinkShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Three observable local fields are reserved for the LiveData registered in
		// executeBindings.
		super(bindingComponent, root, 3);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.button = (View) bindings[1];
		this.button.setTag(null);
		this.recyclerView = (RecyclerView) bindings[2];
		this.recyclerView.setTag(null);
		root.setTag(R.id.dataBinding, this);
		// Built once; the listener holds this binding as its callback together with id 1.
		this.clickListener = new ItemClickListener(LinkShareBindingImpl.this, 1);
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
				// Only 0x80 is set; any nonzero flag reruns the recycler binding, and 0x80 also
				// attaches the click listener.
				dirtyFlags = 0x80L;
		}
		requestRebind();
	}
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Case numbers are the updateLiveDataRegistration slots used in executeBindings; returning
		// true marks the binding dirty so a rebind is requested.
		switch (localFieldId) {
			case 0 :
				MutableLiveData title = (MutableLiveData) object;
				return onChangeViewModelTitle(fieldId);
			case 1 :
				MutableLiveData loading = (MutableLiveData) object;
				return onChangeViewModelLoading(fieldId);
			case 2 :
				MutableLiveData url = (MutableLiveData) object;
				return onChangeViewModelUrl(fieldId);
		}
		return false;
	}
	public final boolean onChangeViewModelUrl(int fieldId) {
		// Only fieldId 0, the whole-value change LiveData reports, sets a bit; any other id is
		// ignored.
		if (fieldId == 0) {
			synchronized(this) {
					dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeViewModelTitle(int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeViewModelLoading(int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	@Override
	public final void onItemClicked(int index, View view) {
		LinkShareViewModel viewModel = this.viewModel;
		boolean viewModelNotNull = false;

		viewModelNotNull = (viewModel != null);
		// With no view model set, a click does nothing.
		if (viewModelNotNull) {

			// setValue is LiveData's main-thread setter, which matches a click callback.
			viewModel.isNativeShareEnabled().setValue(Boolean.valueOf(true));
		}
	}

	public void setScrollListener(@Nullable RecyclerView.ItemDecoration Listener) {
		this.scrollListener = Listener;
		synchronized(this) {
			dirtyFlags |= 0x40L;
		}
		// Property id 15 is the same id setVariable routes to this setter.
		notifyPropertyChanged(15);
		super.requestRebind();
	}
	public void setTouchListener(@Nullable RecyclerView.LayoutManager touchListener) {
		this.touchListener = touchListener;
		synchronized(this) {
			dirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(19);
		super.requestRebind();
	}
	public void setViewModel(@Nullable LinkShareViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(33);
		super.requestRebind();
	}
	public void setSpanSizes(@Nullable int[] SpanSizes) {
		this.spanSizes = SpanSizes;
		synchronized(this) {
			dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(18);
		super.requestRebind();
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Ids 33, 18, 19 and 15 match the ids each setter passes to notifyPropertyChanged; unknown
		// ids return false.
		if (33 == variableId) {
			setViewModel((LinkShareViewModel) variable);
		}
		else if (18 == variableId) {
			setSpanSizes((int[]) variable);
		}
		else if (19 == variableId) {
			setTouchListener((RecyclerView.LayoutManager) variable);
		}
		else if (15 == variableId) {
			setScrollListener((RecyclerView.ItemDecoration) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		final LinkShareViewModel viewModel = this.viewModel;
		final int[] spanSizes = this.spanSizes;
		final RecyclerView.LayoutManager touchListener = this.touchListener;
		final RecyclerView.ItemDecoration scrollListener = this.scrollListener;
		// 0xff covers all eight bits, so a change to any variable or source reruns the whole
		// recycler binding.
		long changedFlags = dirtyFlags & 0xffL;
		List viewModelShareItemsG = null;
		boolean viewModelIsLoadi;
		List viewModelRecentItemsG;

		if (changedFlags != 0) {
				LiveData viewModelLoading;
				LiveData viewModelRecentItems;
				LiveData viewModelShareItems;
				// With no view model all three sources are null, which drops observers registered
				// on an earlier view model.
				if (viewModel != null) {
					viewModelLoading = viewModel.getErrorState();
					viewModelRecentItems = viewModel.getEmptyItemsFlow();
					viewModelShareItems = viewModel.getItemsFlow();
				} else {
					viewModelLoading = null;
					viewModelRecentItems = null;
					viewModelShareItems = null;
				}
				// Re-registering on every pass keeps observation in step with the current view
				// model; each slot must match its onFieldChange case.
				updateLiveDataRegistration(0, viewModelLoading);
				updateLiveDataRegistration(1, viewModelRecentItems);
				updateLiveDataRegistration(2, viewModelShareItems);

				Boolean viewModelLoadingGet1 = viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null;
				viewModelRecentItemsG = viewModelRecentItems != null ? (List) viewModelRecentItems.getValue() : null;
				if (viewModelShareItems != null) {
					viewModelShareItemsG = (List) viewModelShareItems.getValue();
				}

				// safeUnbox turns a null or unset Boolean into false.
				viewModelIsLoadi = safeUnbox(viewModelLoadingGet1);
		} else {
				viewModelRecentItemsG = null;
				viewModelIsLoadi = false;
		}
		// The click listener is attached only on a full invalidation, which the constructor
		// triggers once.
		if ((dirtyFlags & 0x80L) != 0) {
			this.button.setOnClickListener(clickListener);
		}
		if (changedFlags != 0) {
			// Arguments in order: items, empty-state items, the error flag, span sizes, the view
			// model three times, a null loader, scrollListener, two nulls, then touchListener.
			BindingAdapters.bindRecyclerData(this.recyclerView, viewModelShareItemsG, viewModelRecentItemsG, viewModelIsLoadi, spanSizes, viewModel, viewModel, null, viewModel, scrollListener, null, null, touchListener);
		}
	}
}
