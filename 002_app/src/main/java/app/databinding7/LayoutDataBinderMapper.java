/*
 * Connects three data-binding layouts to their generated binding classes and lists eleven other
 * mappers for layouts it does not bind. A layout resource id is first looked up in layoutIds. Only
 * ids found there are bound, and the root view's tag must then equal the exact tag string checked
 * for that layout. getLayoutId maps the other way, from tag to resource id, and
 * convertBrIdToString names binding variable ids through BrIdNames. All three tables are static
 * and are filled once, when their classes load.
 */
package app.databinding7;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import app.binding.fragment.FragmentBinderMapper;
import app.binding.handler.ModuleDataBinderMapper;
import app.databinding.base.BaseDataBinderMapper;
import app.userassets.ui.HaveLoginBindingImpl;
import app.userassets.ui.LibraryBindingImpl;
import app.userassets.ui.TabContainerBindingImpl;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import free.pure.youtube.advanced.tuber.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.ixvonex.extractor.base.DataBinderMapperImpl;
import app.core2.ThemeDataBinderMapper;
import app.navigation.FeatureDataBinderMapper;
import me.EmptyDataBinderMapper;
import toolbar.BookmarkDataBinderMapper;
import navigation.FragmentDataBinderMapper;
import app.binder.DataBinderMapperImpl2;

public class LayoutDataBinderMapper extends DataBinderMapper {

  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    // Maps each layout resource to a local case number 1 to 3. SparseIntArray.get returns 0 for
    // absent keys, so a value above 0 means this mapper handles the layout. These numbers must
    // match the switch cases below.
    layoutIds.put(R.layout.c_, 1);
    layoutIds.put(R.layout.ca, 2);
    layoutIds.put(R.layout.ci, 3);
  }

  /**
   * Builds a new list of the other mappers on every call, in the order they are added below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 11 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new DataBinderMapperImpl());
    result.add(new com.ixvonex.extractor.host.host_interface.DataBinderMapperImpl());
    result.add(new BaseDataBinderMapper());
    result.add(new ThemeDataBinderMapper());
    result.add(new FeatureDataBinderMapper());
    result.add(new EmptyDataBinderMapper());
    result.add(new BookmarkDataBinderMapper());
    result.add(new FragmentDataBinderMapper());
    result.add(new DataBinderMapperImpl2());
    result.add(new FragmentBinderMapper());
    result.add(new ModuleDataBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids 0 to 23 map to variable names; any other id is absent from the SparseArray, so get
    // returns null.
    return BrIdNames.namesById.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checks only that the first view of a layout this mapper knows carries a tag. A null or empty
    // array skips the check. No binding is built from a view array, so null is returned whenever
    // nothing is thrown.
    if (views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag not in LayoutTags gives null from the HashMap, which is mapped to 0, the same result
    // as a null tag. For example, layout/fragment_library_0 gives R.layout.ci.
    final Integer tmpVal = LayoutTags.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // layout not handled by this mapper
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId <= 0) {
      return null;
    }
    // bind view
    final Object requiredViewTag = view.getTag();
    if (requiredViewTag == null) {
      throw new RuntimeException("view must have a tag");
    }
    ViewDataBinding bindView = null;
    // Example: a layoutId of R.layout.ci maps to 3, so the view tag must be exactly
    // layout/fragment_library_0 to get a LibraryBindingImpl. Any other tag throws, with the
    // received tag appended to the message.
    switch (localizedLayoutId) {
      case 1: {
        if ("layout/fragment_have_login_0".equals(requiredViewTag)) {
          return new HaveLoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(
            strings.StringHelpers.concatWithObject("The tag for fragment_have_login is invalid. Received: ", requiredViewTag));
      }
      case 2: {
        if ("layout/fragment_have_login_head_0".equals(requiredViewTag)) {
          return new TabContainerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(strings.StringHelpers.concatWithObject("The tag for fragment_have_login_head is invalid. Received: ", requiredViewTag));
      }
      case 3: {
        if ("layout/fragment_library_0".equals(requiredViewTag)) {
          return new LibraryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(strings.StringHelpers.concatWithObject("The tag for fragment_library is invalid. Received: ", requiredViewTag));
      }
    }
    // Reached only if a value in layoutIds falls outside 1 to 3, and then null is returned.
    return bindView;
  }

  /**
   * Table from binding variable ids to names, read by convertBrIdToString; the capacity of 24
   * matches the entries 0 to 23.
   */
  public static class BrIdNames {
    public static final SparseArray<String> namesById = new SparseArray<String>(24);

    static {
      namesById.put(0, "_all");
      namesById.put(1, "emptyContextText");
      namesById.put(2, "emptyText");
      namesById.put(3, "errorText");
      namesById.put(4, "fm");
      namesById.put(5, "headFragmentManger");
      namesById.put(6, "headFragmentPage");
      namesById.put(7, "insideHistoryEntranceClass");
      namesById.put(8, "item");
      namesById.put(9, "itemDecoration");
      namesById.put(10, "itemEvent");
      namesById.put(11, "itemLayouts");
      namesById.put(12, "layoutManager");
      namesById.put(13, "likeEntrancePage");
      namesById.put(14, "outsideHistoryPage");
      namesById.put(15, "playlistTitleClass");
      namesById.put(16, "position");
      namesById.put(17, "retryClick");
      namesById.put(18, "retryText");
      namesById.put(19, "showEmpty");
      namesById.put(20, "showError");
      namesById.put(21, "showLoading");
      namesById.put(22, "vm");
      namesById.put(23, "watchLaterEntrancePage");
    }
  }

  /**
   * Reverse table used by getLayoutId. Its keys are the same tag strings that getDataBinder
   * compares against, and its values are the same resource ids as the keys of layoutIds.
   */
  public static class LayoutTags {
    public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(3);

    static {
      layoutIdByTag.put("layout/fragment_have_login_0", R.layout.c_);
      layoutIdByTag.put("layout/fragment_have_login_head_0", R.layout.ca);
      layoutIdByTag.put("layout/fragment_library_0", R.layout.ci);
    }
  }
}
