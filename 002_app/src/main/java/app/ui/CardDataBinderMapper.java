/*
 * Resolves data-binding objects for four shared state layouts (empty, error, loading and toolbar)
 * and translates between their layout tags, resource ids and variable names. A layout resource id
 * passes through INTERNAL_LAYOUT_ID_LOOKUP to a local constant. The root view's tag is then
 * checked against the expected layout tag, and the matching binding class is built. getLayoutId
 * and InnerLayoutIdLookup run the same tag-to-id mapping in the other direction, while
 * collectDependencies lists the other mappers consulted alongside this one.
 */
package app.ui;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixvonex.extractor.host.nongp.R;

import app.binding3.ErrorViewBinding;
import app.binding3.IconPairBinding;
import app.binding3.ItemBinding;
import app.binding3.VisibilityBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CardDataBinderMapper extends DataBinderMapper {
  /**
   * Local layout constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
   * must mean that a layout is not handled here.
   */
  private static final int LAYOUT_LAYOUTEMPTYVIEW = 1;

  private static final int LAYOUT_LAYOUTERRORVIEW = 2;

  private static final int LAYOUT_LAYOUTLOADINGVIEW = 3;

  private static final int LAYOUT_LAYOUTTOOLBAR = 4;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_view, LAYOUT_LAYOUTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_error_view, LAYOUT_LAYOUTERRORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading_view, LAYOUT_LAYOUTLOADINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tool_bar, LAYOUT_LAYOUTTOOLBAR);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 10 matches the ten mappers appended, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new app.databinding2.CommonDataBinderMapper());
    result.add(new app.home.CoreDataBinderMapper());
    result.add(new app.analytics.BannerDataBinderMapper());
    result.add(new app.bridge.BridgeDataBinderMapper());
    result.add(new app.databinding.base.BaseDataBinderMapper());
    result.add(new app.binding.core.BindingCoreMapper());
    result.add(new app.core2.ThemeDataBinderMapper());
    result.add(new toolbar3.MiniPlayerDataBinderMapper());
    result.add(new app.binder.DataBinderMapperImpl2());
    result.add(new app.share.ShareDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.layout_error_view maps to 2, while any layout id not put in the static
    // block yields 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A bound root must carry its layout tag; an untagged view cannot be matched to a binding
      // and fails at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTEMPTYVIEW: {
          // The tag must be exactly layout/layout_empty_view_0; the same layout id with any other
          // tag is rejected rather than bound.
          if("layout/layout_empty_view_0".equals(tag)) {
            return new ItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTERRORVIEW: {
          if("layout/layout_error_view_0".equals(tag)) {
            return new ErrorViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_error_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOADINGVIEW: {
          if("layout/layout_loading_view_0".equals(tag)) {
            return new VisibilityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBAR: {
          if("layout/layout_tool_bar_0".equals(tag)) {
            return new IconPairBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tool_bar is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not own the layout, so another mapper may
    // answer.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Only the first view's tag is read; a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so a registered layout id with a tagged first view still ends in the
      // null return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown or null tags give 0, the same no-layout value that the SparseIntArray lookup uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id with no entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Ids 0 to 9 are variable names in alphabetical order with _all at 0. They are local to this
     * mapper, so vm is 9 here but 22 in SearchDataBinderMapper.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "emptyContextText");
      sKeys.put(2, "emptyText");
      sKeys.put(3, "errorText");
      sKeys.put(4, "retryClick");
      sKeys.put(5, "retryText");
      sKeys.put(6, "showEmpty");
      sKeys.put(7, "showError");
      sKeys.put(8, "showLoading");
      sKeys.put(9, "vm");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/layout_empty_view_0", R.layout.layout_empty_view);
      sKeys.put("layout/layout_error_view_0", R.layout.layout_error_view);
      sKeys.put("layout/layout_loading_view_0", R.layout.layout_loading_view);
      sKeys.put("layout/layout_tool_bar_0", R.layout.layout_tool_bar);
    }
  }
}
