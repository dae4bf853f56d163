/*
 * A data binding mapper, built on app.databinding2 rather than androidx, that owns no layouts:
 * layoutIds and LayoutIdLookup are empty. As a result, both getDataBinder overloads always return
 * null and getLayoutId always returns 0. Its real output is the list of ten mappers from
 * collectDependencies. convertBrIdToString names binding variable ids 0 to 17.
 */
package comment.fragment;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixvonex.extractor.base.DataBinderMapperImpl;

import app.analytics.BannerDataBinderMapper;
import app.binder.DataBinderMapperImpl2;
import app.binding.fragment.FragmentBinderMapper;
import app.binding.handler.ModuleDataBinderMapper;
import app.core2.ThemeDataBinderMapper;
import app.databinding.base.BaseDataBinderMapper;
import app.databinding2.DataBinderMapper;
import app.databinding2.DataBindingComponent;
import app.page.PageDataBinderMapper;
import app.ui.CardDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExtractorDataBinderMapper extends DataBinderMapper {
  /**
   * Because this is empty, get returns 0 for every layout id and the tag checks below never run.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 matches the ten mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new BaseDataBinderMapper());
    result.add(new BannerDataBinderMapper());
    result.add(new DataBinderMapperImpl2());
    result.add(new DataBinderMapperImpl());
    // Written with its full name because the simple name DataBinderMapperImpl is already imported
    // from the extractor base package.
    result.add(new com.ixvonex.extractor.host.host_interface.DataBinderMapperImpl());
    result.add(new FragmentBinderMapper());
    result.add(new CardDataBinderMapper());
    result.add(new ModuleDataBinderMapper());
    result.add(new ThemeDataBinderMapper());
    result.add(new PageDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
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
    // A null or empty array returns null before views[0] is read.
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIdsByName.get(tag);
    // The lookup is empty, so any non-null tag also yields 0.
    return (tmpVal == null) ? 0 : tmpVal.intValue();
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 17 give a name and any other id gives null. For example, 11 gives "position".
    String tmpVal = BrIdNames.idToName.get(localId);
    return tmpVal;
  }

  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(0);
  }

  public static class BrIdNames {
    /**
     * Names in alphabetical order after "_all" at 0. The capacity of 18 matches the entries.
     */
    public static final SparseArray<String> idToName = new SparseArray<String>(18);
    static {
      idToName.put(0, "_all");
      idToName.put(1, "emptyContextText");
      idToName.put(2, "emptyText");
      idToName.put(3, "errorText");
      idToName.put(4, "headFragmentManger");
      idToName.put(5, "headFragmentPage");
      idToName.put(6, "item");
      idToName.put(7, "itemDecoration");
      idToName.put(8, "itemEvent");
      idToName.put(9, "itemLayouts");
      idToName.put(10, "layoutManager");
      idToName.put(11, "position");
      idToName.put(12, "retryClick");
      idToName.put(13, "retryText");
      idToName.put(14, "showEmpty");
      idToName.put(15, "showError");
      idToName.put(16, "showLoading");
      idToName.put(17, "vm");
    }
  }
}
