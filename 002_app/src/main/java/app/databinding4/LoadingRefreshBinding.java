/*
 * Drives a swipe-to-refresh list screen from a YtbList view model: a FrameLayout root with a
 * SwipeRefreshLayout, a RecyclerView and two included layouts. Setters for the view model, span
 * sizes, layout manager and decoration, and change callbacks from observed LiveData, each OR a bit
 * into mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits, re-reads
 * and re-registers only the LiveData whose section masks match, and pushes values into the refresh
 * layout, into the RecyclerView through BindingAdapters and into the included loading and error
 * bindings, executing those included bindings last. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach both included bindings.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.fragment.BindingAdapters;
import app.binding3.ActionItemBinding;
import app.binding3.VisibilityBindingBase;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import app.loadmore.LoadMoreViewHelper;
import app.ui.ViewUtilsKt;
import app.ytb.YtbList;
import listing.ChannelHeader;

import java.util.List;

import kotlin.Pair;

public class LoadingRefreshBinding extends RefreshRecyclerBinding {
  /**
   * Describes five mapped slots, two of them filled by included layouts.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
  static {
    // The two included layouts sit under the root view, index 0, and fill slots 3 and 4 of the
    // mapped array.
    sIncludes.setIncludes(0, 
        new String[] {"layout_loading_view", "layout_error_view"},
        new int[] {3, 4},
        new int[] {com.ixvonex.extractor.host.nongp.R.layout.layout_loading_view,
          com.ixvonex.extractor.host.nongp.R.layout.layout_error_view});
  }
  public static final SparseIntArray sViewsWithIds;
  static {
    // No views are looked up by id; every mapped view comes from its binding tag.
    sViewsWithIds = null;
  }
  @NonNull
  public final FrameLayout root;

  public LoadingRefreshBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  // the views are mapped once and handed on to the real constructor
  private LoadingRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Twelve local field slots, 0 to 11, back the LiveData registrations made in executeBindings;
    // slot 4 of the array becomes loadingBinding, slot 3 errorBinding, slot 2 the RecyclerView and
    // slot 1 the SwipeRefreshLayout.
    super(bindingComponent, root, 12
        , (ActionItemBinding) bindings[4]
        , (VisibilityBindingBase) bindings[3]
        , (RecyclerView) bindings[2]
        , (SwipeRefreshLayout) bindings[1]
        );
    this.root = (FrameLayout) bindings[0];
    this.root.setTag(null);
    this.recyclerView.setTag(null);
    this.refreshLayout.setTag(null);
    // Lets the binding be retrieved from its root view.
    root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x40000 is in every section mask except the 0x80000 check, and it is the only bit
        // that applies the refresh colour; invalidateAll is the only place it is set.
        mDirtyFlags = 0x40000L;
    }
    // Included bindings are invalidated too, since their state is separate from this binding's
    // flags.
    errorBinding.invalidateAll();
    loadingBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
        // A pending change in either included binding also counts as pending here.
        if (errorBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 33, 18, 19 and 15 go to the setters below; 12 and 11 are also accepted, and any other id
    // returns false.
    if (33 == variableId) {
      setViewModel((YtbList) variable);
    }
    else if (18 == variableId) {
      setSpanSizes((int[]) variable);
    }
    else if (19 == variableId) {
      setAdapter((RecyclerView.LayoutManager) variable);
    }
    else if (12 == variableId) {
      Pair pair = (Pair) variable;
    }
    else if (15 == variableId) {
      setDecoration((RecyclerView.ItemDecoration) variable);
    }
    else if (11 == variableId) {
      FragmentManager fragmentManager = (FragmentManager) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x1000 lies in every section mask except the refresh colour one, so a new view model makes
   * the next pass re-read its LiveData and rebind the list, both included bindings and the refresh
   * layout.
   */
  public void setViewModel(@Nullable YtbList ViewModel) {
    mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1000L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }
  /**
   * Bit 0x2000 is only in the items mask 0x57840, so new span sizes just rebind the RecyclerView
   * data.
   */
  public void setSpanSizes(@Nullable int[] SpanSizes) {
    mSpanSizes = SpanSizes;
    synchronized(this) {
      mDirtyFlags |= 0x2000L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  /**
   * Bit 0x4000 is likewise only in the items mask; the value is handed to bindRecyclerData as its
   * last argument.
   */
  public void setAdapter(@Nullable RecyclerView.LayoutManager listener) {
    mScrollListener = listener;
    synchronized(this) {
      mDirtyFlags |= 0x4000L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }
  /**
   * Bit 0x10000 also only rebinds the RecyclerView, passing the decoration to bindRecyclerData.
   */
  public void setDecoration(@Nullable RecyclerView.ItemDecoration listener) {
    mLayoutListener = listener;
    synchronized(this) {
      mDirtyFlags |= 0x10000L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  /**
   * Included bindings get the same owner, so their LiveData observation follows the same lifecycle
   * as this binding's.
   */
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.errorBinding.setLifecycleOwner(lifecycleOwner);
    this.loadingBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case sets bit 1 << localFieldId and returns true only for field id 0, which LiveData
    // registrations report; which LiveData sits in each slot is decided by the
    // updateLiveDataRegistration calls in executeBindings.
    switch (localFieldId) {
      case 0 : {
        MutableLiveData titleState = (MutableLiveData) object;
        return onChangeTitleState(fieldId);
      }
      case 1 : {
        MutableLiveData hasMoreState = (MutableLiveData) object;
        return onChangeHasMoreState(fieldId);
      }
      case 2 : {
        MutableLiveData countState = (MutableLiveData) object;
        return onChangeCountState(fieldId);
      }
      case 3 : {
        ActionItemBinding loadingViewState = (ActionItemBinding) object;
        return onChangeLoadingViewState(fieldId);
      }
      case 4 : {
        MutableLiveData subtitleState = (MutableLiveData) object;
        return onChangeSubtitleState(fieldId);
      }
      case 5 : {
        MutableLiveData isLoadingState = (MutableLiveData) object;
        return onChangeIsLoadingState(fieldId);
      }
      case 6 : {
        MutableLiveData selectedState = (MutableLiveData) object;
        return onChangeSelectedState(fieldId);
      }
      case 7 : {
        MutableLiveData progressState = (MutableLiveData) object;
        return onChangeProgressState(fieldId);
      }
      case 8 : {
        VisibilityBindingBase errorViewState = (VisibilityBindingBase) object;
        return onChangeErrorViewState(fieldId);
      }
      case 9 : {
        MutableLiveData refreshingState = (MutableLiveData) object;
        return onChangeRefreshingState(fieldId);
      }
      case 10 : {
        MutableLiveData itemsState = (MutableLiveData) object;
        return onChangeItemsState(fieldId);
      }
      case 11 : {
        MutableLiveData emptyState = (MutableLiveData) object;
        return onChangeEmptyState(fieldId);
      }
    }
    return false;
  }
  public final boolean onChangeLoadingViewState(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeErrorViewState(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 11 holds the items LiveData; bit 0x800 re-runs bindRecyclerData through the items mask.
   */
  public final boolean onChangeEmptyState(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 7 holds the refreshable state; bit 0x80 re-runs the refreshable and visibility section
   * (mask 0x41280).
   */
  public final boolean onChangeProgressState(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 9 holds the refreshing-visible state; bit 0x200 also falls in mask 0x41280.
   */
  public final boolean onChangeRefreshingState(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 1 holds the hasMore state, and bit 0x2 pushes it into loadingBinding.setShowEmpty.
   */
  public final boolean onChangeHasMoreState(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 5 holds the total state; bit 0x20 re-runs loadingBinding.setTotal.
   */
  public final boolean onChangeIsLoadingState(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 10 holds the selected state; bit 0x400 updates the error binding's visibility.
   */
  public final boolean onChangeItemsState(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 6 holds the empty-items LiveData; bit 0x40 re-runs bindRecyclerData.
   */
  public final boolean onChangeSelectedState(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 0 holds the refreshing state; bit 0x1 re-runs setRefreshState through mask 0x41011.
   */
  public final boolean onChangeTitleState(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 4 holds the loading state and shares mask 0x41011 with slot 0.
   */
  public final boolean onChangeSubtitleState(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 2 holds the count state; bit 0x4 re-runs loadingBinding.setCount.
   */
  public final boolean onChangeCountState(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Bits are read and cleared in one locked step; anything set during the pass schedules
      // another.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    YtbList viewModel = mViewModel;
    int[] spanSizes = mSpanSizes;
    RecyclerView.LayoutManager scrollListener = mScrollListener;
    RecyclerView.ItemDecoration layoutListener = mLayoutListener;
    Boolean hasMoreStateValue;
    Integer countStateValue;
    Integer totalStateValue;
    RecyclerView.OnScrollListener onScrollListener;
    List emptyItemsValue;
    Boolean selectedStateValue;
    LoadMoreViewHelper itemType;
    List itemsValue;
    boolean refreshableValue;
    boolean loadingValue;
    boolean refreshingValue;

    // 0x57ef7 is the union of every section mask; when no bit of it is set, all values stay at
    // their defaults and no view is written, leaving only the included bindings to execute.
    if ((dirtyFlags & 0x57ef7L) != 0) {

        // Only a new view model or invalidateAll (0x41000) refreshes this value.
        if ((dirtyFlags & 0x41000L) != 0 && viewModel != null) {
            // read viewModel.onScrollListener
            onScrollListener = viewModel.getRecycledViewPool();
        } else {
            onScrollListener = null;
        }

        if ((dirtyFlags & 0x41011L) != 0) {
            LiveData refreshingStateLiveData;
            LiveData loadingStateLiveData;
            if (viewModel != null) {
                // read viewModel.refreshingState
                refreshingStateLiveData = viewModel.getRefreshingState();
                // read viewModel.loadingState
                loadingStateLiveData = viewModel.getLoadingState();
            } else {
                refreshingStateLiveData = null;
                loadingStateLiveData = null;
            }
            // Re-registering on each pass moves the observer to the current view model's LiveData;
            // a null LiveData drops the slot's registration.
            updateLiveDataRegistration(0, refreshingStateLiveData);
            updateLiveDataRegistration(4, loadingStateLiveData);
            Boolean refreshingState = refreshingStateLiveData != null ? (Boolean) refreshingStateLiveData.getValue() : null;
            Boolean loadingState = loadingStateLiveData != null ? (Boolean) loadingStateLiveData.getValue() : null;
            // A null view model or an unset value unboxes to false.
            refreshingValue = safeUnbox(refreshingState);
            loadingValue = safeUnbox(loadingState);
        } else {
            refreshingValue = false;
            loadingValue = false;
        }

        if ((dirtyFlags & 0x41002L) != 0) {
            LiveData hasMoreState;
            if (viewModel != null) {
                // read viewModel.hasMoreState
                hasMoreState = viewModel.getNullDataState();
            } else {
                hasMoreState = null;
            }
            updateLiveDataRegistration(1, hasMoreState);
            if (hasMoreState != null) {
                hasMoreStateValue = (Boolean) hasMoreState.getValue();
            } else {
                hasMoreStateValue = null;
            }
        } else {
            hasMoreStateValue = null;
        }

        if ((dirtyFlags & 0x41004L) != 0) {
            LiveData countState;
            if (viewModel != null) {
                // read viewModel.countState
                countState = viewModel.getErrorMessageRes();
            } else {
                countState = null;
            }
            updateLiveDataRegistration(2, countState);
            if (countState != null) {
                countStateValue = (Integer) countState.getValue();
            } else {
                countStateValue = null;
            }
        } else {
            countStateValue = null;
        }

        if ((dirtyFlags & 0x41020L) != 0) {
            LiveData totalState;
            if (viewModel != null) {
                // read viewModel.totalState
                totalState = viewModel.getErrorIconRes();
            } else {
                totalState = null;
            }
            updateLiveDataRegistration(5, totalState);
            if (totalState != null) {
                totalStateValue = (Integer) totalState.getValue();
            } else {
                totalStateValue = null;
            }
        } else {
            totalStateValue = null;
        }

        // Items, empty items and the item type are read together because the single
        // bindRecyclerData call needs all three.
        if ((dirtyFlags & 0x57840L) != 0) {
            LiveData emptyItemsState;
            LiveData itemsState;
            if (viewModel != null) {
                // read viewModel.itemType
                itemType = viewModel.getLoader();
                // read viewModel.emptyItemsState
                emptyItemsState = viewModel.getEmptyItemsFlow();
                // read viewModel.itemsState
                itemsState = viewModel.getItemsFlow();
            } else {
                emptyItemsState = null;
                itemsState = null;
                itemType = null;
            }
            updateLiveDataRegistration(6, emptyItemsState);
            updateLiveDataRegistration(11, itemsState);
            if (emptyItemsState != null) {
                emptyItemsValue = (List) emptyItemsState.getValue();
            } else {
                emptyItemsValue = null;
            }
            if (itemsState != null) {
                itemsValue = (List) itemsState.getValue();
            } else {
                itemsValue = null;
            }
        } else {
            emptyItemsValue = null;
            itemsValue = null;
            itemType = null;
        }

        // 0x41280 covers the view model, slots 7 and 9, and invalidateAll.
        long refreshableFlags = dirtyFlags & 0x41280L;
        if (refreshableFlags != 0) {
            LiveData refreshableState;
            if (viewModel != null) {
                // read viewModel.refreshableState
                refreshableState = viewModel.getHasDataState();
            } else {
                refreshableState = null;
            }
            updateLiveDataRegistration(7, refreshableState);
            refreshableValue = safeUnbox(refreshableState != null ? (Boolean) refreshableState.getValue() : null);
            if (refreshableFlags != 0) {
                if(refreshableValue) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        // Bits 0x100000 and 0x80000 exist only in this local copy; 0x80000 means
                        // not refreshable and gates reading slot 9 below.
                        dirtyFlags |= 0x80000L;
                }
            }
        } else {
            refreshableValue = false;
        }

        if ((dirtyFlags & 0x41400L) != 0) {
            LiveData selectedState;
            if (viewModel != null) {
                // read viewModel.selectedState
                selectedState = viewModel.getInitialLoadingState();
            } else {
                selectedState = null;
            }
            updateLiveDataRegistration(10, selectedState);
            if (selectedState != null) {
                selectedStateValue = (Boolean) selectedState.getValue();
            } else {
                selectedStateValue = null;
            }
        } else {
            selectedStateValue = null;
        }
    } else {
        selectedStateValue = null;
        refreshableValue = false;
        onScrollListener = null;
        itemsValue = null;
        emptyItemsValue = null;
        hasMoreStateValue = null;
        countStateValue = null;
        totalStateValue = null;
        refreshingValue = false;
        loadingValue = false;
        itemType = null;
    }
    long itemsFlags = dirtyFlags & 0x57840L;

    // the refresh layout is enabled when the list is refreshable, else by the refreshing-visible state
    boolean refreshEnabled;
    // Read and registered only when the list is not refreshable, since otherwise the result is
    // forced to true below.
    if ((dirtyFlags & 0x80000L) != 0) {
        LiveData refreshingVisibleState;
        if (viewModel != null) {
            // read viewModel.refreshingVisibleState
            refreshingVisibleState = viewModel.getEmptyState();
        } else {
            refreshingVisibleState = null;
        }
        updateLiveDataRegistration(9, refreshingVisibleState);
        refreshEnabled = safeUnbox(refreshingVisibleState != null ? (Boolean) refreshingVisibleState.getValue() : null);
    } else {
        refreshEnabled = false;
    }
    long refreshEnabledFlags = dirtyFlags & 0x41280L;
    // Example: refreshable true gives true regardless of slot 9; refreshable false with slot 9
    // true gives true; both false or unset gives false.
    if (refreshEnabledFlags != 0) {
        if (refreshableValue) {
            refreshEnabled = true;
        }
    } else {
        refreshEnabled = false;
    }

    if ((dirtyFlags & 0x41020L) != 0) {
        this.loadingBinding.setTotal(totalStateValue);
    }
    if ((dirtyFlags & 0x41000L) != 0) {
        // On a new view model or invalidation, the view model goes to loadingBinding, and
        // BindingAdapters attaches the scroll listener to the RecyclerView and the refresh
        // listener to the refresh layout.
        this.loadingBinding.setItem(viewModel);
        BindingAdapters.addScrollListener(this.recyclerView, onScrollListener);
        BindingAdapters.setRefreshListener(this.refreshLayout, viewModel);
    }
    if ((dirtyFlags & 0x41004L) != 0) {
        this.loadingBinding.setCount(countStateValue);
    }
    if ((dirtyFlags & 0x41002L) != 0) {
        this.loadingBinding.setShowEmpty(hasMoreStateValue);
    }
    if ((dirtyFlags & 0x41400L) != 0) {
        this.errorBinding.setVisible(selectedStateValue);
    }
    if (itemsFlags != 0) {
        // Runs when the view model, span sizes, layout manager, decoration, either list LiveData
        // or invalidateAll marked bits in 0x57840.
        BindingAdapters.bindRecyclerData(this.recyclerView, itemsValue, emptyItemsValue, false, spanSizes, viewModel, viewModel, itemType, viewModel, layoutListener, null, null, scrollListener);
    }
    if ((dirtyFlags & 0x40000L) != 0) {
        SwipeRefreshLayout layout = this.refreshLayout;
        BindingAdapters.setRefreshColor(layout, getColorFromResource(layout, com.ixvonex.extractor.host.nongp.R.color.color_loading_ixvonex));
    }
    if (refreshEnabledFlags != 0) {
        ViewUtilsKt.setVisible(this.refreshLayout, refreshEnabled);
    }
    if ((dirtyFlags & 0x41011L) != 0) {
        // Both flags come from slots 0 and 4 and are unboxed to false when missing.
        BindingAdapters.setRefreshState(this.refreshLayout, loadingValue, refreshingValue);
    }
    // Included bindings execute last, after this pass has pushed new values into them, so they
    // apply those values in the same pass.
    executeBindingsOn(this.errorBinding);
    executeBindingsOn(this.loadingBinding);
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
