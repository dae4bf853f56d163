/*
 * Binds the tab-to-view-pager layout to TrendingTabBindingImpl and names twenty BR ids used by
 * that module. getDataBinder maps the layout resource id to an index through layoutIdsByIndex,
 * verifies the root view's tag, then builds the binding. getLayoutId goes from tag to resource id
 * through LayoutIds.idsByTag, so both tables must agree on the single layout. collectDependencies
 * returns eight other mappers, including base, bookmark, fragment and module mappers, for anything
 * this mapper does not resolve.
 */
package tab.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.fragment.FragmentBinderMapper;
import app.binding.handler.ModuleDataBinderMapper;
import app.databinding.base.BaseDataBinderMapper;
import app.trending.databinding.TrendingTabBindingImpl;

import free.pure.youtube.advanced.tuber.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import strings.StringHelpers;
import toolbar.BookmarkDataBinderMapper;
import app.binder.DataBinderMapperImpl2;

public class TabDataBinderMapper extends DataBinderMapper {
  public static class BrIdNames {
    /**
     * BR ids 0 through 19 map to property names; convertBrIdToString returns null for any id
     * outside that range, such as 20.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<String>(20);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "emptyContextText");
      brIdNames.put(2, "emptyText");
      brIdNames.put(3, "errorText");
      brIdNames.put(4, "fm");
      brIdNames.put(5, "headFragmentManger");
      brIdNames.put(6, "headFragmentPage");
      brIdNames.put(7, "item");
      brIdNames.put(8, "itemDecoration");
      brIdNames.put(9, "itemEvent");
      brIdNames.put(10, "itemLayouts");
      brIdNames.put(11, "layoutManager");
      brIdNames.put(12, "manager");
      brIdNames.put(13, "position");
      brIdNames.put(14, "retryClick");
      brIdNames.put(15, "retryText");
      brIdNames.put(16, "showEmpty");
      brIdNames.put(17, "showError");
      brIdNames.put(18, "showLoading");
      brIdNames.put(19, "vm");
    }
  }


  public static class LayoutIds {
    public static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(1);

    static {
      // The root view of fragment_tab_to_view_pager carries this tag, and getLayoutId maps it back
      // to the resource id.
      idsByTag.put("layout/fragment_tab_to_view_pager_0", R.layout.fragment_tab_to_view_pager);
    }
  }


  /**
   * Index 1, not 0, because SparseIntArray.get returns 0 for an absent key, which marks an
   * unregistered layout.
   */
  private static final int LAYOUT_FRAGMENTTABTOVIEWPAGER = 1;

  public static final SparseIntArray layoutIdsByIndex = new SparseIntArray(1);

  static {
    layoutIdsByIndex.put(R.layout.fragment_tab_to_view_pager, LAYOUT_FRAGMENTTABTOVIEWPAGER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_tab_to_view_pager gives index 1. A root tagged
    // layout/fragment_tab_to_view_pager_0 yields TrendingTabBindingImpl, another tag throws
    // IllegalArgumentException that includes it, and an unregistered layout id gives 0 and returns
    // null.
    int tmpLayoutIndex = layoutIdsByIndex.get(layoutId);
    if (tmpLayoutIndex > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(tmpLayoutIndex) {
        case LAYOUT_FRAGMENTTABTOVIEWPAGER: {
          if ("layout/fragment_tab_to_view_pager_0".equals(tag)) {
            return new TrendingTabBindingImpl(component, view);
          }
          // The message appends the received tag, which shows which layout the view actually came
          // from.
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_tab_to_view_pager is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read. For the registered layout only the
    // first view's tag is checked, and null is returned without building a binding.
    if(views == null || views.length == 0) {
      return null;
    }
    int tmpLayoutIndex = layoutIdsByIndex.get(layoutId);
    if (tmpLayoutIndex > 0) {
      Object tag = views[0].getTag();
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
    // "layout/fragment_tab_to_view_pager_0" returns R.layout.fragment_tab_to_view_pager; any other
    // tag returns 0.
    Integer tmpId = LayoutIds.idsByTag.get(tag);
    return tmpId == null ? 0 : tmpId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpKey = BrIdNames.brIdNames.get(localId);
    return tmpKey;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 matches the eight mappers added. A new list and new instances are built on each
    // call, and the list keeps the order of the add calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
    result.add(new com.ixvonex.extractor.host.host_interface.DataBinderMapperImpl());
    result.add(new BaseDataBinderMapper());
    result.add(new BookmarkDataBinderMapper());
    result.add(new DataBinderMapperImpl2());
    result.add(new FragmentBinderMapper());
    result.add(new ModuleDataBinderMapper());
    return result;
  }
}
