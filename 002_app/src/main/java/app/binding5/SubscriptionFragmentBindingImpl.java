/*
 * Binds a YtbList view model to a swipe-to-refresh list screen with three included layouts. Six
 * setters and fourteen observed slots each own one bit of mDirtyFlags. q() reads a snapshot of
 * those bits to decide which view-model LiveData values to re-read and which views to update: the
 * refresh state, the visibility of the refresh layout, the values passed to the included bindings,
 * and the RecyclerView contents through BindingAdapters.bindList. Bit 0x100000, set by O(), forces
 * every group at once. Each pass ends by calling r() on the included bindings.
 */
package app.binding5;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.fragment.BindingAdapters;
import app.binding3.ActionItemBinding;
import app.binding3.VisibilityBindingBase;
import app.ui.ViewUtilsKt;
import app.ytb.YtbList;
import com.ixvonex.module.subscription_impl.wrapper.subscription.SubscriptionWrapper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import kotlin.Pair;

public class SubscriptionFragmentBindingImpl extends SubscriptionFragmentBinding {
  /**
   * The three arrays line up by position: slot 3 with layout_loading_view, slot 4 with
   * layout_sub_empty and slot 5 with layout_error_view, all included under the root at slot 0. The
   * size 6 covers slots 0 to 5.
   */
  public static final ViewDataBinding.g_2 sIncludes = new ViewDataBinding.g_2(6);

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes.a(
        0,
        new String[] {"layout_loading_view", "layout_sub_empty", "layout_error_view"},
        new int[] {3, 4, 5},
        new int[] {com.ixvonex.extractor.host.nongp.R.layout.layout_loading_view, free.pure.youtube.advanced.tuber.R.layout.en, com.ixvonex.extractor.host.nongp.R.layout.layout_error_view});
    sViewsWithIds = null;
  }

  public final ConstraintLayout mboundView0;

  /**
   * Bit n, for n from 0 to 13, is set by the handler for local slot n (slot 5 gives 0x20). Bits
   * 0x4000 to 0x80000 are set by the six setters, and 0x100000 by O(). The -1 start is overwritten
   * when the constructor calls O().
   */
  public long mDirtyFlags = -1L;

  public SubscriptionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 6 is the number of view slots, matching the size of sIncludes.
    this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  // Receives the views mapped from the layout, indexed as in the includes above.
  private SubscriptionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 14 is the number of local slots the three-argument a() handles, 0 to 13. Slot 4
    // (layout_sub_empty) becomes header, slot 3 (layout_loading_view) becomes error, and slot 5
    // (layout_error_view) becomes loading.
    super(bindingComponent, root, 14,
            (ToggleBaseBinding) bindings[4], (ActionItemBinding) bindings[5], (VisibilityBindingBase) bindings[3], (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Tags are cleared only on the three views this class binds directly.
    this.mboundView0.setTag(null);
    this.recyclerView.setTag(null);
    this.refreshLayout.setTag(null);
    root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
    O();
  }

  @Override
  public void O() {
    synchronized(this) {
      // 0x100000 is part of every mask tested in q(), so the next pass recomputes and applies
      // every value. That includes the progress colour, which only this bit triggers.
      mDirtyFlags = 0x100000L;
    }
    // The included bindings are reset in the same error, header, loading order that J() and q()
    // use.
    error.O();
    header.O();
    loading.O();
    P();
  }

  @Override
  public boolean J() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The included bindings are asked only when this binding's own flags are clear; the first one
    // that reports true ends the checks.
    if (error.J()) {
        return true;
    }
    if (header.J()) {
        return true;
    }
    if (loading.J()) {
        return true;
    }
    return false;
  }

  @Override
  public void a(LifecycleOwner lifecycleOwner) {
    // Passes the same owner to the three included bindings after the superclass call.
    super.a(lifecycleOwner);
    error.a(lifecycleOwner);
    header.a(lifecycleOwner);
    loading.a(lifecycleOwner);
  }

  @Override
  public boolean a(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable ids are 33 for the view model, 18 for indices, 19 for the scroll listener, 12 for
    // the pending fragment, 15 for the touch listener and 11 for the presenter. Any other id
    // returns false, and a value of the wrong type throws ClassCastException.
    if (33 == variableId) {
      setViewModel((YtbList) variable);
    }
    else if (18 == variableId) {
      setIndices((int[]) variable);
    }
    else if (19 == variableId) {
      setScrollListener((RecyclerView.o_2) variable);
    }
    else if (12 == variableId) {
      // Generic type arguments are not checked at runtime, so this cast accepts any Pair.
      setPendingFragment((Pair<Class<Fragment>, Bundle>) variable);
    }
    else if (15 == variableId) {
      setTouchListener((RecyclerView.n_2) variable);
    }
    else if (11 == variableId) {
      setPresenter((androidx.fragment.app.FragmentManager) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean a(int localFieldId, Object object, int fieldId) {
    // Slot numbers are the ones passed to a() in q(). For example, q() registers
    // getRefreshEnabled() at slot 5, so a change to it arrives as case 5 and sets 0x20. Mask
    // 0x104021 then matches, and refreshing and refreshEnabled are both re-read.
    switch (localFieldId) {
      case 0 : {
        MutableLiveData viewModelIsLoading = (MutableLiveData) object;
        return onChangeViewModelIsLoading(fieldId);
      }
      case 1 : {
        MutableLiveData viewModelIsRefreshing = (MutableLiveData) object;
        return onChangeViewModelIsRefreshing(fieldId);
      }
      case 2 : {
        ToggleBaseBinding adapter = (ToggleBaseBinding) object;
        return onChangeAdapter(fieldId);
      }
      case 3 : {
        MutableLiveData viewModelCount = (MutableLiveData) object;
        return onChangeViewModelCount(fieldId);
      }
      case 4 : {
        ActionItemBinding loadingView = (ActionItemBinding) object;
        return onChangeLoadingView(fieldId);
      }
      case 5 : {
        MutableLiveData viewModelIsEmpty = (MutableLiveData) object;
        return onChangeViewModelIsEmpty(fieldId);
      }
      case 6 : {
        MutableLiveData viewModelPage = (MutableLiveData) object;
        return onChangeViewModelPage(fieldId);
      }
      case 7 : {
        MutableLiveData viewModelIsError = (MutableLiveData) object;
        return onChangeViewModelIsError(fieldId);
      }
      case 8 : {
        MutableLiveData viewModelItems = (MutableLiveData) object;
        return onChangeViewModelItems(fieldId);
      }
      case 9 : {
        MutableLiveData viewModelShowTip = (MutableLiveData) object;
        return onChangeViewModelShowTip(fieldId);
      }
      case 10 : {
        VisibilityBindingBase errorView = (VisibilityBindingBase) object;
        return onChangeErrorView(fieldId);
      }
      case 11 : {
        MutableLiveData viewModelRetry = (MutableLiveData) object;
        return onChangeViewModelRetry(fieldId);
      }
      case 12 : {
        MutableLiveData viewModelFlag = (MutableLiveData) object;
        return onChangeViewModelFlag(fieldId);
      }
      case 13 : {
        MutableLiveData viewModelList = (MutableLiveData) object;
        return onChangeViewModelList(fieldId);
      }
    }
    return false;
  }

  public final boolean onChangeAdapter(int fieldId) {
    // Slots 2, 4 and 10 take the included binding types, and their bits 0x4, 0x10 and 0x400 are
    // the only ones left out of q()'s outer mask 0x1ffbeb. Like every handler here, any fieldId
    // other than 0 returns false and leaves the flags alone.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeViewModelIsRefreshing(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeViewModelFlag(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeLoadingView(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeViewModelList(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeViewModelItems(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeViewModelRetry(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeErrorView(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeViewModelIsError(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeViewModelPage(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeViewModelIsEmpty(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeViewModelShowTip(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeViewModelCount(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeViewModelIsLoading(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public void setViewModel(YtbList viewModel) {
    // Each setter stores its value, sets its own bit, and passes its variable id to c() before
    // super.P(); here the id is 33, as in the dispatcher.
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x4000 is part of every view-model group mask in q() (each 0x104xxx mask and 0x1fe180), so
      // a new view model re-reads every LiveData from it.
      mDirtyFlags |= 0x4000L;
    }
    c(33);
    super.P();
  }

  public void setIndices(int[] indices) {
    this.mIndices = indices;
    synchronized(this) {
      // The bits of indices, the listeners, the pending fragment and the presenter (0x8000 to
      // 0x80000) appear only in 0x1fe180, so setting any of them re-runs only the list group and
      // bindList.
      mDirtyFlags |= 0x8000L;
    }
    c(18);
    super.P();
  }

  public void setScrollListener(RecyclerView.o_2 scrollListener) {
    this.mScrollListener = scrollListener;
    synchronized(this) {
      mDirtyFlags |= 0x10000L;
    }
    c(19);
    super.P();
  }

  public void setPendingFragment(Pair<Class<Fragment>, Bundle> pendingFragment) {
    this.mPendingFragment = pendingFragment;
    synchronized(this) {
      mDirtyFlags |= 0x20000L;
    }
    c(12);
    super.P();
  }

  public void setTouchListener(RecyclerView.n_2 touchListener) {
    this.mTouchListener = touchListener;
    synchronized(this) {
      mDirtyFlags |= 0x40000L;
    }
    c(15);
    super.P();
  }

  public void setPresenter(androidx.fragment.app.FragmentManager presenter) {
    this.mPresenter = presenter;
    synchronized(this) {
      mDirtyFlags |= 0x80000L;
    }
    c(11);
    super.P();
  }

  @Override
  public void q() {
    long dirtyFlags;
    synchronized(this) {
      // Takes and clears the flags under the lock the setters and handlers use, so a bit set
      // during this pass survives for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    YtbList viewModel = mViewModel;
    int[] indices = mIndices;
    RecyclerView.o_2 scrollListener = mScrollListener;
    Pair<Class<Fragment>, Bundle> pendingFragment = mPendingFragment;
    RecyclerView.n_2 touchListener = mTouchListener;
    androidx.fragment.app.FragmentManager presenter = mPresenter;
    Boolean showLoading = null;
    SubscriptionWrapper wrapper;
    boolean showContent;
    List list;
    Boolean showEmpty;
    Integer retryText;
    boolean loadMore;
    Integer errorText;
    Boolean showError;
    List items;
    boolean refreshEnabled;
    boolean refreshing;

    // 0x1ffbeb covers every bit except 0x4, 0x10 and 0x400. With dirtyFlags of only 0x10, the else
    // branch sets defaults, none of the masked updates below match, and only the r() calls at the
    // end run.
    if ((dirtyFlags & 0x1ffbebL) != 0L) {
        // Each group's mask is 0x100000 plus 0x4000 plus the bits of the slots it registers; here
        // 0x104021 adds slot 0 (0x1) and slot 5 (0x20).
        if ((dirtyFlags & 0x104021L) != 0L) {
            LiveData viewModelRefreshing;
            LiveData viewModelRefreshEnabled;
            // A null view model gives null LiveData, and these nulls are still passed to a() for
            // their slots.
            if (viewModel != null) {
                viewModelRefreshing = viewModel.getRefreshing();
                viewModelRefreshEnabled = viewModel.getRefreshEnabled();
            } else {
                viewModelRefreshing = null;
                viewModelRefreshEnabled = null;
            }
            a(0, viewModelRefreshing);
            a(5, viewModelRefreshEnabled);
            Boolean refreshingValue = viewModelRefreshing != null ? (Boolean) viewModelRefreshing.a() : null;
            Boolean refreshEnabledValue = viewModelRefreshEnabled != null ? (Boolean) viewModelRefreshEnabled.a() : null;
            // Both values feed setRefreshState together, which is why a change in either slot
            // recomputes both.
            refreshing = ViewDataBinding.a(refreshingValue);
            refreshEnabled = ViewDataBinding.a(refreshEnabledValue);
        } else {
            refreshing = false;
            refreshEnabled = false;
        }
        if ((dirtyFlags & 0x104002L) != 0L) {
            LiveData viewModelShowError;
            if (viewModel != null) {
                viewModelShowError = viewModel.getShowError();
            } else {
                viewModelShowError = null;
            }
            // Slot 1 maps to flag 0x2, which only 0x104002 tests. A change there alone re-reads
            // just this group and then calls loading.setShowError.
            a(1, viewModelShowError);
            if (viewModelShowError != null) {
                showError = (Boolean) viewModelShowError.a();
            } else {
                showError = null;
            }
        } else {
            showError = null;
        }
        if ((dirtyFlags & 0x104008L) != 0L) {
            LiveData viewModelRetryText;
            if (viewModel != null) {
                viewModelRetryText = viewModel.getRetryText();
            } else {
                viewModelRetryText = null;
            }
            a(3, viewModelRetryText);
            if (viewModelRetryText != null) {
                retryText = (Integer) viewModelRetryText.a();
            } else {
                retryText = null;
            }
        } else {
            retryText = null;
        }
        if ((dirtyFlags & 0x104040L) != 0L) {
            LiveData viewModelErrorText;
            if (viewModel != null) {
                viewModelErrorText = viewModel.getErrorText();
            } else {
                viewModelErrorText = null;
            }
            a(6, viewModelErrorText);
            if (viewModelErrorText != null) {
                errorText = (Integer) viewModelErrorText.a();
            } else {
                errorText = null;
            }
        } else {
            errorText = null;
        }
        // 0x1fe180 joins slot 7 (0x80), slot 8 (0x100), slot 13 (0x2000) and all six setter bits
        // to 0x100000, so bindList runs after any setter call.
        if ((dirtyFlags & 0x1fe180L) != 0L) {
            LiveData viewModelLoadMore;
            LiveData viewModelItems;
            LiveData viewModelList;
            if (viewModel != null) {
                // wrapper is read only in this group, so it is refreshed only when the list mask
                // matches.
                wrapper = viewModel.getWrapper();
                viewModelLoadMore = viewModel.getLoadMore();
                viewModelItems = viewModel.getItems();
                viewModelList = viewModel.getList();
            } else {
                viewModelItems = null;
                viewModelList = null;
                viewModelLoadMore = null;
                wrapper = null;
            }
            a(7, viewModelLoadMore);
            a(8, viewModelItems);
            a(13, viewModelList);
            Boolean loadMoreValue = viewModelLoadMore != null ? (Boolean) viewModelLoadMore.a() : null;
            if (viewModelItems != null) {
                items = (List) viewModelItems.a();
            } else {
                items = null;
            }
            list = viewModelList != null ? (List) viewModelList.a() : null;
            loadMore = ViewDataBinding.a(loadMoreValue);
        } else {
            items = null;
            wrapper = null;
            list = null;
            loadMore = false;
        }
        if ((dirtyFlags & 0x104200L) != 0L) {
            LiveData viewModelShowContent;
            if (viewModel != null) {
                viewModelShowContent = viewModel.getShowContent();
            } else {
                viewModelShowContent = null;
            }
            a(9, viewModelShowContent);
            showContent = ViewDataBinding.a(viewModelShowContent != null ? (Boolean) viewModelShowContent.a() : null);
        } else {
            showContent = false;
        }
        if ((dirtyFlags & 0x104800L) != 0L) {
            LiveData viewModelShowEmpty;
            if (viewModel != null) {
                viewModelShowEmpty = viewModel.getShowEmpty();
            } else {
                viewModelShowEmpty = null;
            }
            a(11, viewModelShowEmpty);
            if (viewModelShowEmpty != null) {
                showEmpty = (Boolean) viewModelShowEmpty.a();
            } else {
                showEmpty = null;
            }
        } else {
            showEmpty = null;
        }
        // This group has no else branch, so showLoading keeps its null start when 0x105000 does
        // not match; the update that uses it is then skipped as well.
        if ((dirtyFlags & 0x105000L) != 0L) {
            LiveData viewModelShowLoading;
            if (viewModel != null) {
                viewModelShowLoading = viewModel.getShowLoading();
            } else {
                viewModelShowLoading = null;
            }
            a(12, viewModelShowLoading);
            if (viewModelShowLoading != null) {
                showLoading = (Boolean) viewModelShowLoading.a();
            }
        }
    } else {
        showEmpty = null;
        list = null;
        items = null;
        errorText = null;
        retryText = null;
        showError = null;
        showLoading = null;
        wrapper = null;
        showContent = false;
        refreshEnabled = false;
        loadMore = false;
        refreshing = false;
    }
    // Same mask as the list group, kept for the bindList check below.
    long listFlags = dirtyFlags & 0x1fe180L;
    if ((dirtyFlags & 0x104800L) != 0L) {
        // Each update below is guarded by the mask of the group that computed its value, so a
        // default null or false from a skipped group is never applied.
        this.header.setShowEmpty(showEmpty);
    }
    if ((dirtyFlags & 0x104040L) != 0L) {
        this.loading.setErrorText(errorText);
    }
    if ((dirtyFlags & 0x104008L) != 0L) {
        this.loading.setRetryText(retryText);
    }
    // Runs only for a new view model or a full rebind; changes to its LiveData values alone do not
    // reach these two calls.
    if ((dirtyFlags & 0x104000L) != 0L) {
        this.loading.setViewModel(viewModel);
        BindingAdapters.bindRefresh(this.refreshLayout, viewModel);
    }
    if ((dirtyFlags & 0x104002L) != 0L) {
        this.loading.setShowError(showError);
    }
    if ((dirtyFlags & 0x105000L) != 0L) {
        this.error.setShowLoading(showLoading);
    }
    if (listFlags != 0L) {
        // viewModel is passed three times, in the sixth, seventh and ninth positions.
        BindingAdapters.bindList(this.recyclerView, list, items, loadMore, indices, viewModel, viewModel, wrapper, viewModel, touchListener, pendingFragment, presenter, scrollListener);
    }
    if ((dirtyFlags & 0x104200L) != 0L) {
        ViewUtilsKt.setVisible(this.refreshLayout, showContent);
    }
    // Only a full rebind sets the progress colour, since no setter or slot handler sets 0x100000.
    if ((dirtyFlags & 0x100000L) != 0L) {
        SwipeRefreshLayout layout = this.refreshLayout;
        BindingAdapters.setProgressColor(layout, ViewDataBinding.a(layout, com.ixvonex.extractor.host.nongp.R.color.color_loading_ixvonex));
    }
    if ((dirtyFlags & 0x104021L) != 0L) {
        BindingAdapters.setRefreshState(this.refreshLayout, refreshEnabled, refreshing);
    }
    // Runs after the setters above have passed their values to error, header and loading, in the
    // same order as O() and J().
    error.r();
    header.r();
    loading.r();
  }
}
