/*
 * A data binding mapper that owns no layouts and knows only the "_all" variable name. It exists to
 * forward to the four mappers returned by collectDependencies. The lookup table and the tag map
 * are both empty. So both getDataBinder forms always return null without reading a tag, and
 * getLayoutId returns 0 for every input.
 */
package app.config4;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.core.BindingCoreMapper;
import app.search.SearchDataBinderMapper;
import app.share.ShareDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmptyDataBinderMapper extends DataBinderMapper {
  /**
   * With capacity 0 and no entries, every get returns 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This is never true while the table is empty, so the tag check below cannot run.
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
    // A null or empty array returns early. Any other input also ends in null, because the lookup
    // yields 0.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    if (tag == null) {
      return 0;
    }
    // The map is empty, so this returns 0 for every non-null tag as well.
    Integer tmpVal = EmptyLayoutIds.layoutIdByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only id 0 has a name. Any other id gives null.
    return EmptyBrIdNames.brIdNames.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added. New instances are built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new SearchDataBinderMapper());
    result.add(new BindingCoreMapper());
    result.add(new ShareDataBinderMapper());
    return result;
  }

  public static class EmptyBrIdNames {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

    static {
      brIdNames.put(0, "_all");
    }
  }

  public static class EmptyLayoutIds {
    public static final HashMap<String, Integer> layoutIdByName = new HashMap<String, Integer>(0);
  }
}
