/*
 * Data-binding mapper for this module that resolves no layouts itself: it lists the other mappers
 * to consult, answers layout lookups with 0 or null, and turns binding variable ids into their
 * names. Its lookup tables are static and shared by every instance.
 */
package playlist.nav;

import app.databinding2.DataBinderMapper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Maps a global layout id to a local one; get returns 0 for any id without an entry, and a value
   * of 0 skips the tag check.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public static class LayoutIds {
    public static final HashMap<String, Integer> ids = new HashMap<String, Integer>(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list holding these eight mappers in this fixed order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new app.databinding2.CommonDataBinderMapper());
    result.add(new app.ui.CardDataBinderMapper());
    result.add(new app.analytics.BannerDataBinderMapper());
    result.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
    result.add(new app.databinding.base.BaseDataBinderMapper());
    result.add(new app.binder.DataBinderMapperImpl2());
    result.add(new app.binding.fragment.FragmentBinderMapper());
    result.add(new app.binding.handler.ModuleDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(a1.DataBindingComponent bindingComponent, View view, int layoutId) {
    // A positive local id combined with an untagged view throws; every other path, including a
    // tagged view, returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(a1.DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup; otherwise only the first view's tag is
    // checked.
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
    // A null tag and a tag missing from LayoutIds both give 0.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIds.ids.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 17.
    String id = BrIds.strings.get(localId);
    return id;
  }

  public static class BrIds {
    /**
     * Index 0 is _all, and indices 1 to 17 hold variable names in alphabetical order.
     */
    public static final SparseArray<String> strings = new SparseArray<String>(18);

    static {
      strings.put(0, "_all");
      strings.put(1, "emptyContextText");
      strings.put(2, "emptyText");
      strings.put(3, "errorText");
      strings.put(4, "headFragmentManger");
      strings.put(5, "headFragmentPage");
      strings.put(6, "item");
      strings.put(7, "itemDecoration");
      strings.put(8, "itemEvent");
      strings.put(9, "itemLayouts");
      strings.put(10, "layoutManager");
      strings.put(11, "position");
      strings.put(12, "retryClick");
      strings.put(13, "retryText");
      strings.put(14, "showEmpty");
      strings.put(15, "showError");
      strings.put(16, "showLoading");
      strings.put(17, "vm");
    }
  }
}
