/*
 * Binder mapper with no layouts of its own that names eighteen binding variable ids and chains
 * four other mappers, extending the androidx DataBinderMapper directly. With both layout tables
 * empty, getLayoutId always returns 0, and both getDataBinder overloads return null without
 * throwing.
 */
package app.navigation;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.base.BaseDataBinderMapper;
import app.binder.DataBinderMapperImpl2;
import app.binding.fragment.FragmentBinderMapper;
import app.binding.handler.ModuleDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeatureDataBinderMapper extends DataBinderMapper {

  /**
   * Empty, so every lookup in it returns the SparseIntArray default of 0.
   */
  public static final SparseIntArray viewTypeToLayout = new SparseIntArray(0);

  public static class LayoutIdMap {

    public static final HashMap<String, Integer> layoutIds;

    static {
      layoutIds = new HashMap<>(0);
    }
  }

  public static class BrIdMap {

    public static final SparseArray<String> brIds;

    static {
      // Ids 0 to 17, with capacity matching the eighteen entries; for example 11 gives "position".
      brIds = new SparseArray<>(18);
      brIds.put(0, "_all");
      brIds.put(1, "emptyContextText");
      brIds.put(2, "emptyText");
      brIds.put(3, "errorText");
      brIds.put(4, "headFragmentManger");
      brIds.put(5, "headFragmentPage");
      brIds.put(6, "item");
      brIds.put(7, "itemDecoration");
      brIds.put(8, "itemEvent");
      brIds.put(9, "itemLayouts");
      brIds.put(10, "layoutManager");
      brIds.put(11, "position");
      brIds.put(12, "retryClick");
      brIds.put(13, "retryText");
      brIds.put(14, "showEmpty");
      brIds.put(15, "showError");
      brIds.put(16, "showLoading");
      brIds.put(17, "vm");
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<>(4);
    result.add(new BaseDataBinderMapper());
    result.add(new DataBinderMapperImpl2());
    result.add(new FragmentBinderMapper());
    result.add(new ModuleDataBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Returns null for ids outside 0 to 17, such as 18.
    return BrIdMap.brIds.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Always 0 here, so the tag check below is never reached and the result is null.
    int localizedLayoutId = viewTypeToLayout.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // With no layout registered the third test always holds, so this never throws.
    if (views == null || views.length == 0 || viewTypeToLayout.get(layoutId) <= 0
        || views[0].getTag() != null) {
    } else {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag or one that is not a key gives 0; since the map is empty, every tag does.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
}
