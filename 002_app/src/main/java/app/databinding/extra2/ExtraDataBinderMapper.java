/*
 * Data-binding mapper with no layouts of its own: its layout tables start empty and only variable
 * id 0, "_all", has a name. Lookups here thus give null or 0. The real work is left to the two
 * mappers that collectDependencies returns, the base-adapters mapper and BindingCoreMapper.
 */
package app.databinding.extra2;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.core.BindingCoreMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExtraDataBinderMapper extends DataBinderMapper {
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIdMap =
        new HashMap<String, Integer>(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // While layoutIds is empty this gives 0 for every id, so null is returned without looking at
    // the tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup; views[0] is only read for a registered
    // layout.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0 give null.
    String tmpVal = BrIdHolder.brIdMap.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new BindingCoreMapper());
    return result;
  }

  public static class BrIdHolder {
    public static final SparseArray<String> brIdMap = new SparseArray<String>(1);

    static {
      brIdMap.put(0, "_all");
    }
  }
}
