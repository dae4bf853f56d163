/*
 * Concrete ListBinding that connects a SubscriptionListContract to a RecyclerView and an included
 * loading-view binding. Setters and six observed local fields raise bits in dirtyFlags;
 * executeBindings takes and clears them, then uses grouped masks to decide which LiveData to
 * re-register and which views to update. The error state, empty items and items list feed
 * BindingAdapters.bindRecyclerData, the has-data state drives the recycler's visibility and the
 * initial-loading state drives the header's visibility. The header is invalidated, given the
 * lifecycle owner and executed together with this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.fragment.BindingAdapters;
import app.binding.handler.SubscriptionListContract;
import androidx.lifecycle.MutableLiveData;
import app.binding3.VisibilityBindingBase;
import app.loadmore.LoadMoreViewHelper;
import app.ui.ViewUtilsKt;

import com.ixvonex.extractor.host.nongp.R;

import java.util.List;

public class LoadingBinding extends ListBinding {
	@Nullable
	public static final ViewDataBinding.IncludedLayouts
			INCLUDES;
	@Nullable
	public static final SparseIntArray VIEW_IDS;
	static  {
		// The root at slot 0 includes layout_loading_view, whose binding is placed in slot 2; 3 is
		// the total slot count.
		INCLUDES = new ViewDataBinding.IncludedLayouts(3);
		INCLUDES.setIncludes(0, new String[] {"layout_loading_view"}, new int[] {2}, new int[] {R.layout.layout_loading_view});
		// No id-only views, so every slot comes from binding tags or the include.
		VIEW_IDS = null;
	}

	@NonNull
	public final ConstraintLayout rootLayout;
	/**
	 * Bits: 0x1, 0x2, 0x4, 0x10 and 0x20 for the LiveData in local fields 0, 1, 2, 4 and 5; 0x8
	 * the header; 0x40 dataModel; 0x80 spanSizes; 0x100 touchListener; 0x200 scrollListener; 0x400
	 * full invalidate. Starting at -1 keeps work pending until the constructor resets it.
	 */
	public long dirtyFlags = -1L;
	public LoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
	}
	private LoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Six local fields are reserved, one per onFieldChange case; slot 2 becomes headerBinding
		// and slot 1 the recycler view.
		super(bindingComponent, root, 6, (VisibilityBindingBase) bindings[2]
				, (RecyclerView) bindings[1]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		// recyclerView was assigned by the superclass constructor, so its tag can be cleared here.
		this.recyclerView.setTag(null);
		root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
		invalidateAll();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the included header also counts as pending here.
		if (headerBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 1024 is 0x400, the full-invalidate bit, and every mask in executeBindings
				// contains it.
				dirtyFlags = 1024L;
		}
		// The header is invalidated too, so a full rebind redraws both layouts.
		this.headerBinding.invalidateAll();
		requestRebind();
	}
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Case numbers are the registration slots used in executeBindings, not the order of the
		// getters; for example, slot 5 holds getItemsFlow() and raises 0x20.
		switch (localFieldId) {
			case 0 :
				MutableLiveData blank = (MutableLiveData) object;
				return onChangeViewModelBlank(fieldId);
			case 1 :
				MutableLiveData list = (MutableLiveData) object;
				return onChangeViewModelList(fieldId);
			case 2 :
				MutableLiveData items = (MutableLiveData) object;
				return onChangeViewModelItems(fieldId);
			case 3 :
				VisibilityBindingBase loadingView = (VisibilityBindingBase) object;
				return onChangeLoadingView(fieldId);
			case 4 :
				MutableLiveData listFlag = (MutableLiveData) object;
				return onChangeViewModelFlag(fieldId);
			case 5 :
				MutableLiveData state = (MutableLiveData) object;
				return onChangeViewModelState(fieldId);
		}
		return false;
	}
	public final boolean onChangeLoadingView(int fieldId) {
		// 0x8 is outside every mask in executeBindings, so a header change alone updates none of
		// this binding's views.
		if (fieldId == 0) {
			synchronized(this) {
					dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeViewModelState(int fieldId) {
		// As in each handler here, only fieldId 0, the whole-value change LiveData reports, sets a
		// bit.
		if (fieldId == 0) {
			synchronized(this) {
					dirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeViewModelItems(int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeViewModelBlank(int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeViewModelFlag(int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeViewModelList(int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	public void setScrollListener(@Nullable RecyclerView.ItemDecoration Listener) {
		this.scrollListener = Listener;
		synchronized(this) {
			dirtyFlags |= 0x200L;
		}
		notifyPropertyChanged(15);
		super.requestRebind();
	}
	public void setTouchListener(@Nullable RecyclerView.LayoutManager touchListener) {
		this.touchListener = touchListener;
		synchronized(this) {
			dirtyFlags |= 0x100L;
		}
		notifyPropertyChanged(19);
		super.requestRebind();
	}
	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		// The header receives the same owner, so its own LiveData observers follow the same
		// lifecycle.
		super.setLifecycleOwner(lifecycleOwner);
		this.headerBinding.setLifecycleOwner(lifecycleOwner);
	}
	public void setDataModel(@Nullable SubscriptionListContract dataModel) {
		this.dataModel = dataModel;
		synchronized(this) {
			dirtyFlags |= 0x40L;
		}
		// Uses id 33, the same id setVariable maps to setDataModel.
		notifyPropertyChanged(33);
		super.requestRebind();
	}
	public void setSpanSizes(@Nullable int[] SpanSizes) {
		this.spanSizes = SpanSizes;
		synchronized(this) {
			dirtyFlags |= 0x80L;
		}
		notifyPropertyChanged(18);
		super.requestRebind();
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Each id must match the one the setter passes to notifyPropertyChanged; unknown ids
		// return false.
		if (33 == variableId) {
			setDataModel((SubscriptionListContract) variable);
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
			// Taking and zeroing the flags together means changes that arrive during this pass set
			// new bits for the next one.
			this.dirtyFlags = 0;
		}
		final SubscriptionListContract dataModel = this.dataModel;
		final int[] spanSizes = this.spanSizes;
		final RecyclerView.LayoutManager touchListener = this.touchListener;
		final RecyclerView.ItemDecoration scrollListener = this.scrollListener;
		Boolean viewModelFlagBaseGet = null;
		LoadMoreViewHelper loader = null;
		boolean recyclerViewIsVisi;
		boolean viewModelStateGetErr;
		List viewModelItemsValue;
		List viewModelListValue;

		// 0x7f7 is every bit except 0x8; if only 0x8 is set, all values below keep their defaults
		// and only the header's bindings run.
		if ((dirtyFlags & 0x7f7L) != 0) {
			// Recycler-data group: full invalidate, any setter, or local fields 0, 1 or 5.
			// Example: an items update raises 0x20, 0x20 & 0x7e3 is nonzero, so the three sources
			// are re-read and bindRecyclerData runs.
			if ((dirtyFlags & 0x7e3L) != 0) {
				LiveData viewModelState;
				LiveData viewModelItems;
				LiveData viewModelList;
				if (dataModel != null) {
					viewModelState = dataModel.getErrorState();
					viewModelItems = dataModel.getEmptyItemsFlow();
					viewModelList = dataModel.getItemsFlow();
					// The loader is read only in this group and is passed on to bindRecyclerData.
					loader = dataModel.getLoader();
				} else {
					viewModelState = null;
					viewModelItems = null;
					viewModelList = null;
					loader = null;
				}
				// A null source unregisters the earlier observer, so swapping the data model drops
				// the old model's LiveData.
				updateLiveDataRegistration(0, viewModelState);
				updateLiveDataRegistration(1, viewModelItems);
				updateLiveDataRegistration(5, viewModelList);

				Boolean viewModelStateValue = viewModelState != null ? (Boolean) viewModelState.getValue() : null;
				viewModelItemsValue = viewModelItems != null ? (List) viewModelItems.getValue() : null;
				viewModelListValue = viewModelList != null ? (List) viewModelList.getValue() : null;

				// A null or unset error state becomes false.
				viewModelStateGetErr = safeUnbox(viewModelStateValue);
			} else {
				viewModelItemsValue = null;
				viewModelListValue = null;
				loader = null;
				viewModelStateGetErr = false;
			}
			// 0x444 means full invalidate, a new data model or a has-data change; span sizes or
			// listeners alone skip this group.
			if ((dirtyFlags & 0x444L) != 0) {
				LiveData viewModelFlag;
				if (dataModel != null) {
					viewModelFlag = dataModel.getHasDataState();
				} else {
					viewModelFlag = null;
				}
				updateLiveDataRegistration(2, viewModelFlag);

				// A null or unset has-data value hides the recycler, since safeUnbox gives false.
				recyclerViewIsVisi = safeUnbox(viewModelFlag != null ? (Boolean) viewModelFlag.getValue() : null);
			} else {
				recyclerViewIsVisi = false;
			}
			// 0x450 means full invalidate, a new data model or an initial-loading change.
			if ((dirtyFlags & 0x450L) != 0) {
				LiveData viewModelFlagBase;
				if (dataModel != null) {
					viewModelFlagBase = dataModel.getInitialLoadingState();
				} else {
					viewModelFlagBase = null;
				}
				updateLiveDataRegistration(4, viewModelFlagBase);

				if (viewModelFlagBase != null) {
					// Kept as a nullable Boolean and passed to the header unchanged, null
					// included.
					viewModelFlagBaseGet = (Boolean) viewModelFlagBase.getValue();
				}
			}
		} else {
			viewModelFlagBaseGet = null;
			viewModelListValue = null;
			viewModelItemsValue = null;
			viewModelStateGetErr = false;
			recyclerViewIsVisi = false;
		}

		// Each apply mask matches its read mask, so a view is updated only in a pass that has just
		// read its value.
		if ((dirtyFlags & 0x450L) != 0) {
			this.headerBinding.setVisible(viewModelFlagBaseGet);
		}
		if ((dirtyFlags & 0x444L) != 0) {
			ViewUtilsKt.setVisible(this.recyclerView, recyclerViewIsVisi);
		}
		if ((dirtyFlags & 0x7e3L) != 0) {
			BindingAdapters.bindRecyclerData(this.recyclerView, viewModelListValue, viewModelItemsValue, viewModelStateGetErr, spanSizes, dataModel, dataModel, loader, dataModel, scrollListener, null, null, touchListener);
		}
		// Runs last, so the header's setVisible call above is applied in this same pass.
		executeBindingsOn(headerBinding);
	}
}
