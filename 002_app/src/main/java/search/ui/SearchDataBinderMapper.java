/*
 * Resolves data-binding objects for ten search screen layouts, checking each root view's layout
 * tag before building its binding, and maps tags to layout ids and variable ids to names.
 * getDataBinder converts a resource id to a local constant through INTERNAL_LAYOUT_ID_LOOKUP,
 * rejects untagged or mistagged roots, and returns null for layouts it does not own. getLayoutId
 * and InnerLayoutIdLookup map the same ten tags back to resource ids. collectDependencies names
 * eleven further mappers consulted together with this one.
 */
package search.ui;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.search.toolbar.FilterConditionBinding2;
import app.search.toolbar.RemoveHistoryBindingImpl;
import app.search.toolbar.SearchBindingImpl;
import app.search.toolbar.RecyclerBindingImpl;
import app.search.toolbar.SearchFilterBindingImpl;
import app.search.toolbar.SearchToolbarBinding2;
import app.search.toolbar.ItemBindingImpl;
import app.search.toolbar.FilterConditionItemBinding;
import app.search.toolbar.FrameBindingImpl;
import app.search.toolbar.EntryBindingImpl;

import free.pure.youtube.advanced.tuber.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchDataBinderMapper extends DataBinderMapper {
  /**
   * Constants run from 1 to 10 with no gaps. None may be 0, since 0 is what
   * INTERNAL_LAYOUT_ID_LOOKUP returns for an id it lacks.
   */
  private static final int LAYOUT_FRAGMENTFILTERCONDITION = 1;

  private static final int LAYOUT_FRAGMENTREMOVEHISTORY = 2;

  private static final int LAYOUT_FRAGMENTSEARCH2 = 3;

  private static final int LAYOUT_FRAGMENTSEARCHCONTENT = 4;

  private static final int LAYOUT_FRAGMENTSEARCHFILTER = 5;

  private static final int LAYOUT_FRAGMENTSEARCHTOOLBAR = 6;

  private static final int LAYOUT_LAYOUTASSOCIATE = 7;

  private static final int LAYOUT_LAYOUTFILTERCONDITIONITEM = 8;

  private static final int LAYOUT_LAYOUTFILTERITEM = 9;

  private static final int LAYOUT_LAYOUTHISTORY = 10;

  /**
   * Keyed by layout resource id. A new layout needs an entry here, a case in getDataBinder and a
   * tag in InnerLayoutIdLookup; without the entry here, getDataBinder returns null for it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c7, LAYOUT_FRAGMENTFILTERCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cw, LAYOUT_FRAGMENTREMOVEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cz, LAYOUT_FRAGMENTSEARCH2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d0, LAYOUT_FRAGMENTSEARCHCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d1, LAYOUT_FRAGMENTSEARCHFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.d2, LAYOUT_FRAGMENTSEARCHTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.du, LAYOUT_LAYOUTASSOCIATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.e2, LAYOUT_LAYOUTFILTERCONDITIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.e3, LAYOUT_LAYOUTFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.e8, LAYOUT_LAYOUTHISTORY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 11 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    // A new list holding new mapper instances is built on each call.
    result.add(new app.config.AppDataBinderMapper());
    result.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
    result.add(new com.ixvonex.extractor.host.host_interface.DataBinderMapperImpl());
    result.add(new app.databinding.base.BaseDataBinderMapper());
    result.add(new app.binding.core.BindingCoreMapper());
    result.add(new app.core2.ThemeDataBinderMapper());
    result.add(new app.databinding.extra2.ExtraDataBinderMapper());
    result.add(new toolbar.BookmarkDataBinderMapper());
    result.add(new app.binder.DataBinderMapperImpl2());
    result.add(new app.binding.fragment.FragmentBinderMapper());
    result.add(new app.binding.handler.ModuleDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the id registered with LAYOUT_FRAGMENTSEARCH2 yields 3, which selects the
    // fragment_search2 case below; an id absent from the table yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every root handled here must carry a tag. A missing tag is an error rather than a null
      // result, so the caller cannot silently skip it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTFILTERCONDITION: {
          // Each case accepts one exact tag ending in _0. A view tagged for another layout under
          // this id throws instead of being bound to the wrong class.
          if("layout/fragment_filter_condition_0".equals(tag)) {
            return new FilterConditionBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter_condition is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMOVEHISTORY: {
          if("layout/fragment_remove_history_0".equals(tag)) {
            return new RemoveHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remove_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH2: {
          if("layout/fragment_search2_0".equals(tag)) {
            // Binding classes are paired with layouts only through these cases, so
            // SearchBindingImpl is built solely for the fragment_search2 tag.
            return new SearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHCONTENT: {
          if("layout/fragment_search_content_0".equals(tag)) {
            return new RecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHFILTER: {
          if("layout/fragment_search_filter_0".equals(tag)) {
            return new SearchFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHTOOLBAR: {
          if("layout/fragment_search_toolbar_0".equals(tag)) {
            return new SearchToolbarBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTASSOCIATE: {
          if("layout/layout_associate_0".equals(tag)) {
            // Trace bindings through these cases: layout_associate is bound to ItemBindingImpl, a
            // pairing not visible from either name alone.
            return new ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_associate is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFILTERCONDITIONITEM: {
          if("layout/layout_filter_condition_item_0".equals(tag)) {
            return new FilterConditionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_filter_condition_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFILTERITEM: {
          if("layout/layout_filter_item_0".equals(tag)) {
            return new FrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_filter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHISTORY: {
          if("layout/layout_history_0".equals(tag)) {
            return new EntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_history is invalid. Received: " + tag);
        }
      }
    }
    // Null lets the caller move on to another mapper for a layout that this one does not register.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before the lookup; otherwise only views[0] supplies the
    // tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch lists no case, so even a registered layout with a tagged first view ends in the
      // null return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored id. A tag without an entry, such as one lacking the _0 suffix, gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for ids outside 0 to 22.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Capacity 23 covers ids 0 to 22, whose names run alphabetically after _all at 0. The same
     * name has a different id in other mappers; for example, emptyText is 4 here and 2 in
     * LikeDataBinderMapper.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "childParams");
      sKeys.put(2, "data");
      sKeys.put(3, "emptyContextText");
      sKeys.put(4, "emptyText");
      sKeys.put(5, "errorText");
      sKeys.put(6, "fm");
      sKeys.put(7, "headFragmentManger");
      sKeys.put(8, "headFragmentPage");
      sKeys.put(9, "item");
      sKeys.put(10, "itemDecoration");
      sKeys.put(11, "itemEvent");
      sKeys.put(12, "itemLayout");
      sKeys.put(13, "itemLayouts");
      sKeys.put(14, "layoutManager");
      sKeys.put(15, "pitchOn");
      sKeys.put(16, "position");
      sKeys.put(17, "retryClick");
      sKeys.put(18, "retryText");
      sKeys.put(19, "showEmpty");
      sKeys.put(20, "showError");
      sKeys.put(21, "showLoading");
      sKeys.put(22, "vm");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Inverse of the tag checks in getDataBinder: each of the ten tags there maps to the layout id
     * registered for the same constant.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/fragment_filter_condition_0", R.layout.c7);
      sKeys.put("layout/fragment_remove_history_0", R.layout.cw);
      sKeys.put("layout/fragment_search2_0", R.layout.cz);
      sKeys.put("layout/fragment_search_content_0", R.layout.d0);
      sKeys.put("layout/fragment_search_filter_0", R.layout.d1);
      sKeys.put("layout/fragment_search_toolbar_0", R.layout.d2);
      sKeys.put("layout/layout_associate_0", R.layout.du);
      sKeys.put("layout/layout_filter_condition_item_0", R.layout.e2);
      sKeys.put("layout/layout_filter_item_0", R.layout.e3);
      sKeys.put("layout/layout_history_0", R.layout.e8);
    }
  }
}
