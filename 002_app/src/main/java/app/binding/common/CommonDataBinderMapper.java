/*
 * Module mapper with no layouts of its own. getDataBinder always returns null, getLayoutId always
 * returns 0, and convertBrIdToString knows only id 0; the one dependency is the library's
 * base-adapters mapper.
 */
package app.binding.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommonDataBinderMapper extends DataBinderMapper {
  /**
   * Empty: get defaults to 0 for each layout id, so the tag checks below never fire.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns "_all" for 0 and null for every other id.
    String localizedName = BrIdLookup.brIdNames.get(localId);
    return localizedName;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // With no required tags, this falls straight through to return null.
    int tag = tagRequiredIds.get(layoutId);
    if (tag > 0) {
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Guards views[0] against a null or empty array.
    if (views == null || views.length == 0) return null;
    int tag = tagRequiredIds.get(layoutId);
    if (tag > 0) {
      if (views[0].getTag() == null) throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both yield 0, because the lookup map has no entries.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(0);
  }

  public static class BrIdLookup {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);
    static {
      // Id 0 is the single name kept.
      brIdNames.put(0, "_all");
    }
  }
}
