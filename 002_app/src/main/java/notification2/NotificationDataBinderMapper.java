/*
 * Resolves the four notification layouts to their binding classes for the Data Binding library.
 * getDataBinder first turns the layout resource id into a local constant through LAYOUT_IDS. It
 * then checks the root view's tag against the one expected tag and constructs the matching
 * binding, while ids it does not know return null. collectDependencies lists the other mappers,
 * and the two nested maps translate layout tags to layout ids and variable ids to names.
 */
package notification2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixvonex.extractor.base.DataBinderMapperImpl;

import app.databinding2.DataBinderMapper;

import databinding.DataBindingComponent;

import free.pure.youtube.advanced.tuber.R;

import strings.StringHelpers;

import ui.binding.CommentItemBinding;

import ui.binding.ContainerFragmentBinding;

import ui.binding.ListAppbarBinding;

import ui.binding.ListFragmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationDataBinderMapper extends DataBinderMapper {

  private static final int LAYOUT_NOTIFICATIONCONTAINERFRAGMENT = 1;

  private static final int LAYOUT_NOTIFICATIONLISTAPPBAR = 2;

  private static final int LAYOUT_NOTIFICATIONLISTFRAGMENT = 3;

  private static final int LAYOUT_NOTIFICATIONLISTITEM = 4;

  /**
   * Keys are layout resource ids and values are the constants above. SparseIntArray.get yields 0
   * for a missing key, so the constants start at 1 and 0 can mean unknown.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(4);

  static {
    LAYOUT_IDS.put(R.layout.go, LAYOUT_NOTIFICATIONCONTAINERFRAGMENT);
    LAYOUT_IDS.put(R.layout.gp, LAYOUT_NOTIFICATIONLISTAPPBAR);
    LAYOUT_IDS.put(R.layout.gq, LAYOUT_NOTIFICATIONLISTFRAGMENT);
    LAYOUT_IDS.put(R.layout.gr, LAYOUT_NOTIFICATIONLISTITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call holding 19 other mappers, which the library consults for
    // layouts this mapper does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
    result.add(new app.databinding2.LibraryDataBinderMapper());
    result.add(new extras.ExtraDataBinderMapper());
    result.add(new app.ui.CardDataBinderMapper());
    result.add(new app.analytics.BannerDataBinderMapper());
    result.add(new app.config.AppDataBinderMapper());
    result.add(new DataBinderMapperImpl());
    result.add(new com.ixvonex.extractor.host.host_interface.DataBinderMapperImpl());
    result.add(new app.databinding.base.BaseDataBinderMapper());
    result.add(new app.config3.TabDataBinderMapper());
    result.add(new app.binding.core.BindingCoreMapper());
    result.add(new app.login2.HomeDataBinderMapper());
    result.add(new app.core2.ThemeDataBinderMapper());
    result.add(new comment.fragment.CommentDataBinderMapper());
    result.add(new toolbar.BookmarkDataBinderMapper());
    result.add(new toolbar3.MiniPlayerDataBinderMapper());
    result.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
    result.add(new app.binding.fragment.FragmentBinderMapper());
    result.add(new app.binding.handler.ModuleDataBinderMapper());
    result.add(new share.ShareDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // Example: a layout id absent from LAYOUT_IDS gives 0, skips the checks and returns null, so
    // another mapper can answer.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A bound root must carry a layout tag; a view without one fails here with a
      // RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_NOTIFICATIONCONTAINERFRAGMENT: {
          // The tag must match exactly, including the _0 suffix; any other tag for a known layout
          // throws IllegalArgumentException instead of falling through.
          if("layout/notification_container_fragment_0".equals(tag)) {
            return new ContainerFragmentBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for notification_container_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_NOTIFICATIONLISTAPPBAR: {
          if("layout/notification_list_appbar_0".equals(tag)) {
            return new ListAppbarBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for notification_list_appbar is invalid. Received: ", tag));
        }
        case  LAYOUT_NOTIFICATIONLISTFRAGMENT: {
          if("layout/notification_list_fragment_0".equals(tag)) {
            return new ListFragmentBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for notification_list_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_NOTIFICATIONLISTITEM: {
          if("layout/notification_list_item_0".equals(tag)) {
            return new CommentItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for notification_list_item is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // None of the four layouts is handled for multiple roots. A known id only checks that the
    // first view has a tag, throwing when it is null, and then returns null.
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
    // A null tag returns 0 before the map is touched, and an unknown tag also gives 0, so callers
    // read 0 as not found.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.LAYOUT_TAGS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 18.
    return BrIdMap.BR_IDS.get(localId);
  }

  /**
   * Maps the variable ids used by these layouts to their names; id 0 is the whole-object entry.
   */
  public static class BrIdMap {
    public static final SparseArray<String> BR_IDS = new SparseArray<String>(19);

    static {
      BR_IDS.put(0, "_all");
      BR_IDS.put(1, "emptyContextText");
      BR_IDS.put(2, "emptyText");
      BR_IDS.put(3, "errorText");
      BR_IDS.put(4, "fm");
      BR_IDS.put(5, "headFragmentManger");
      BR_IDS.put(6, "headFragmentPage");
      BR_IDS.put(7, "item");
      BR_IDS.put(8, "itemDecoration");
      BR_IDS.put(9, "itemEvent");
      BR_IDS.put(10, "itemLayouts");
      BR_IDS.put(11, "layoutManager");
      BR_IDS.put(12, "position");
      BR_IDS.put(13, "retryClick");
      BR_IDS.put(14, "retryText");
      BR_IDS.put(15, "showEmpty");
      BR_IDS.put(16, "showError");
      BR_IDS.put(17, "showLoading");
      BR_IDS.put(18, "vm");
    }
  }

  /**
   * Maps each root tag accepted in getDataBinder to its layout resource, matching the tag checks
   * there.
   */
  public static class LayoutIdMap {
    public static final HashMap<String, Integer> LAYOUT_TAGS;
    static {
      LAYOUT_TAGS = new HashMap<String, Integer>(4);
      LAYOUT_TAGS.put("layout/notification_container_fragment_0", R.layout.go);
      LAYOUT_TAGS.put("layout/notification_list_appbar_0", R.layout.gp);
      LAYOUT_TAGS.put("layout/notification_list_fragment_0", R.layout.gq);
      LAYOUT_TAGS.put("layout/notification_list_item_0", R.layout.gr);
    }
  }
}
