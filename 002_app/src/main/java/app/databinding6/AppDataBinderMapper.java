/*
 * Maps layout ids, layout tags and BR ids to bindings for this module and chains three other
 * mappers as dependencies. Both getDataBinder overloads return null on every path; the only other
 * outcome is a RuntimeException, for a layout listed in emptyViewIds whose view has no tag.
 * getLayoutId and convertBrIdToString are plain lookups in the static tables LayoutIdMap and
 * BrIdNames.
 */
package app.databinding6;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so a layout id counts as listed only when it
   * is mapped to a positive value.
   */
  public static final SparseIntArray emptyViewIds = new SparseIntArray(0);

  public AppDataBinderMapper() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below, so the list does not grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.databinding.base.BaseDataBinderMapper());
    result.add(new app.binder.DataBinderMapperImpl2());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id without an entry, for example 10, since only ids 0
    // to 9 are put.
    return BrIdNames.brNames.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Layouts listed in emptyViewIds must have a view with the tag
    if(emptyViewIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      return null;
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returning early for a null or empty array keeps views[0] below from throwing an index or
    // null error.
    if(views == null || views.length== 0) {
      return null;
    }
    // Layouts listed in emptyViewIds must have a view with the tag
    if(emptyViewIds.get(layoutId) > 0) {
      // Only the first view's tag is checked; any other views in the array are not inspected.
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as a tag with no entry in layoutIds.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // The null check avoids a NullPointerException when unboxing a missing entry.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
  }

  public static class BrIdNames {
    /**
     * Capacity 10 matches the ten ids, 0 to 9, put in the static block.
     */
    public static final SparseArray<String> brNames = new SparseArray<>(10);
    static {
      brNames.put(0, "_all");
      brNames.put(1, "emptyContextText");
      brNames.put(2, "emptyText");
      brNames.put(3, "errorText");
      brNames.put(4, "retryClick");
      brNames.put(5, "retryText");
      brNames.put(6, "showEmpty");
      brNames.put(7, "showError");
      brNames.put(8, "showLoading");
      brNames.put(9, "vm");
    }
  }
}
