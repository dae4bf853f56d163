/*
 * Binds the search filter view model to the filter dialog. The view model's filter groups LiveData
 * fills the flexbox through bindFlexboxItems, together with the selected index, layout params
 * updater and fragment manager set as variables. Apply posts a clear event, reports the selection
 * with ApplyFilterTracker and then posts a dismiss. Reset calls resetFilters with
 * ResetFilterTracker. Setting any of the four variables sets bits 0x1e, a groups change sets 0x1
 * and invalidateAll sets 0x20, yet executeBindings redoes every binding regardless.
 */
package app.search.toolbar;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.google.android.flexbox.FlexboxLayout;
import com.ixvonex.module.search_impl.search.filter.SearchFilterViewModel;

import java.util.List;

import app.binding4.AppUtilsKt;
import app.search.filter.ApplyFilterTracker;
import app.search.filter.ResetFilterTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binding of fragment_search_filter: one frame per filter group (each showing that group's
 * condition page), apply and reset.
 */
public class SearchFilterBindingImpl extends SearchFilterBinding {
  /**
   * Starts at -1 so the binding counts as pending until its first executeBindings.
   */
  public long dirtyFlags = -1;

  public final FlexboxLayout groupsLayout;
  public final TextView applyText;
  public final TextView resetText;

  public SearchFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private SearchFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field: 0 the filter groups.
    super(bindingComponent, root, 1);
    ((View) bindings[0]).setTag(null);
    this.groupsLayout = (FlexboxLayout) bindings[1];
    this.applyText = (TextView) bindings[2];
    this.resetText = (TextView) bindings[3];
    this.groupsLayout.setTag(null);
    this.applyText.setTag(null);
    this.resetText.setTag(null);
    root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only field 0, the groups LiveData, with field id 0 marks the binding dirty. Every other
    // change returns false.
    if (localFieldId != 0 || fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean setVariable(int variableId, Object variable) {
    // 33 the view model, 17 the group's layout, 10 the fragment manager, 4 the layout params, as
    // the dialog's layout config gives them.
    if (33 == variableId) {
      this.viewModel = (SearchFilterViewModel) variable;
    } else if (17 == variableId) {
      // Variable 17 is stored as an Integer index, so a value of any other type fails this cast.
      this.selectedIndex = (Integer) variable;
    } else if (10 == variableId) {
      this.callbacks = (FragmentManager) variable;
    } else if (4 == variableId) {
      this.layoutParamsUpdater = (Function1<FlexboxLayout.LayoutParams, Unit>) variable;
    } else {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x1eL;
    }
    requestRebind();
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    final SearchFilterViewModel vm = this.viewModel;
    LiveData groups = vm == null ? null : vm.getFilterGroupsData();
    // Re-registering on each bind makes the current view model's groups the observed field. A
    // later groups change then reaches onFieldChange and triggers a rebind. A null LiveData stops
    // observation.
    updateLiveDataRegistration(0, groups);
    // With no view model, or with groups not yet set, the list passed on is null. The third
    // argument is always null.
    AppUtilsKt.bindFlexboxItems(this.groupsLayout, groups == null ? null : (List) groups.getValue(), null, vm,
        this.selectedIndex, this.layoutParamsUpdater, this.callbacks);
    this.applyText.setOnClickListener(vm == null ? null : v -> {
      // the condition pages hand their choices to the groups first
      vm.getClearEvent().setValue(Unit.INSTANCE);
      vm.notifySelection(ApplyFilterTracker.INSTANCE);
      // The dismiss is posted last, after the clear event and the selection report.
      vm.dismissEvent().setValue(true);
    });
    // Reset leaves the dialog open, because only apply posts the dismiss event.
    this.resetText.setOnClickListener(vm == null ? null : v -> vm.resetFilters(ResetFilterTracker.INSTANCE));
  }
}
