/*
 * Resolves the single binding for the fragment_like_entrance layout and translates its tag, layout
 * id and variable ids. getDataBinder maps a resource id through INTERNAL_LAYOUT_ID_LOOKUP to
 * constant 1, checks the root's tag and builds LikeEntranceBindingImpl. getLayoutId maps the tag
 * back, and collectDependencies lists nine other mappers used with this one.
 */
package video;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import free.pure.youtube.advanced.tuber.R;

import app.like.binding.LikeEntranceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LikeDataBinderMapper extends DataBinderMapper {
  /**
   * Set to 1, not 0, because 0 is the miss value of INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_FRAGMENTLIKEENTRANCE = 1;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ck, LAYOUT_FRAGMENTLIKEENTRANCE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 9 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
    result.add(new com.ixvonex.extractor.host.host_interface.DataBinderMapperImpl());
    result.add(new app.databinding.base.BaseDataBinderMapper());
    result.add(new app.core2.ThemeDataBinderMapper());
    result.add(new app.navigation.FeatureDataBinderMapper());
    result.add(new toolbar.BookmarkDataBinderMapper());
    result.add(new app.binder.DataBinderMapperImpl2());
    result.add(new app.binding.fragment.FragmentBinderMapper());
    result.add(new app.binding.handler.ModuleDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id other than the one put in the static block gives 0 and skips straight to the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // For the registered layout the root must be tagged; otherwise this throws instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTLIKEENTRANCE: {
          // Only the exact tag layout/fragment_like_entrance_0 is accepted; any other tag on this
          // layout throws IllegalArgumentException.
          if("layout/fragment_like_entrance_0".equals(tag)) {
            return new LikeEntranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_like_entrance is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Returns null for a null or empty array; only views[0] is inspected.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case listed, a registered layout whose first view is tagged still returns null.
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
    // Example: layout/fragment_like_entrance_0 gives R.layout.ck, while layout/other_0 or null
    // gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids with no entry, meaning any id outside 0 to 18.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Names sit at ids 0 to 18 in alphabetical order after _all. This list lacks childParams,
     * data, itemLayout and pitchOn, so the ids after those names differ from
     * SearchDataBinderMapper's.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "emptyContextText");
      sKeys.put(2, "emptyText");
      sKeys.put(3, "errorText");
      sKeys.put(4, "fm");
      sKeys.put(5, "headFragmentManger");
      sKeys.put(6, "headFragmentPage");
      sKeys.put(7, "item");
      sKeys.put(8, "itemDecoration");
      sKeys.put(9, "itemEvent");
      sKeys.put(10, "itemLayouts");
      sKeys.put(11, "layoutManager");
      sKeys.put(12, "position");
      sKeys.put(13, "retryClick");
      sKeys.put(14, "retryText");
      sKeys.put(15, "showEmpty");
      sKeys.put(16, "showError");
      sKeys.put(17, "showLoading");
      sKeys.put(18, "vm");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/fragment_like_entrance_0", R.layout.ck);
    }
  }
}
