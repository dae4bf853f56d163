/*
 * Binds the four guide layouts to their generated binding classes and names the guide module's BR
 * ids. getDataBinder turns a layout resource id into a small index through layoutIdsByIndex,
 * checks the root view's tag against the expected tag, then builds the matching binding.
 * getLayoutId runs the reverse path, from tag to resource id, through LayoutIds.idsByTag, so both
 * tables must list the same layouts. collectDependencies supplies three other mappers for layouts
 * and ids this one does not cover.
 */
package guide;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binder.DataBinderMapperImpl2;
import app.guide.GuideIconBindingImpl;
import app.guide.GuideImageBindingImpl;
import app.guide.GuideTextBindingImpl;
import app.guide.GuideViewPagerBinding;
import app.databinding.base.BaseDataBinderMapper;

import free.pure.youtube.advanced.tuber.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import strings.StringHelpers;

public class GuideDataBinderMapper extends DataBinderMapper {
  public static class BrIdNames {
    /**
     * BR ids 0 through 9 map to property names; any other id, for example 10, makes
     * convertBrIdToString return null.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<String>(10);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "emptyContextText");
      brIdNames.put(2, "emptyText");
      brIdNames.put(3, "errorText");
      brIdNames.put(4, "retryClick");
      brIdNames.put(5, "retryText");
      brIdNames.put(6, "showEmpty");
      brIdNames.put(7, "showError");
      brIdNames.put(8, "showLoading");
      brIdNames.put(9, "vm");
    }
  }


  public static class LayoutIds {
    public static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(4);

    static {
      // Each key is the tag a binding layout puts on its root view, paired with that layout's
      // resource id; getLayoutId reads only this table.
      idsByTag.put("layout/fragment_guide_0", R.layout.fragment_guide);
      idsByTag.put("layout/layout_guide_1_0", R.layout.layout_guide_1);
      idsByTag.put("layout/layout_guide_2_0", R.layout.layout_guide_2);
      idsByTag.put("layout/layout_guide_3_0", R.layout.layout_guide_3);
    }
  }


  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 is left to
   * mean the layout is not one of these four.
   */
  private static final int LAYOUT_FRAGMENTGUIDE = 1;

  private static final int LAYOUT_LAYOUTGUIDE1 = 2;

  private static final int LAYOUT_LAYOUTGUIDE2 = 3;

  private static final int LAYOUT_LAYOUTGUIDE3 = 4;

  public static final SparseIntArray layoutIdsByIndex = new SparseIntArray(4);

  static {
    // Feeds the switch in getDataBinder; a layout added to idsByTag also needs an entry here and a
    // case there, or it binds to null.
    layoutIdsByIndex.put(R.layout.fragment_guide, LAYOUT_FRAGMENTGUIDE);
    layoutIdsByIndex.put(R.layout.layout_guide_1, LAYOUT_LAYOUTGUIDE1);
    layoutIdsByIndex.put(R.layout.layout_guide_2, LAYOUT_LAYOUTGUIDE2);
    layoutIdsByIndex.put(R.layout.layout_guide_3, LAYOUT_LAYOUTGUIDE3);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId R.layout.layout_guide_2 gives index 3. A root tagged
    // layout/layout_guide_2_0 yields GuideIconBindingImpl, and any other tag throws
    // IllegalArgumentException that includes the received tag.
    int tmpLayoutIndex = layoutIdsByIndex.get(layoutId);
    if (tmpLayoutIndex > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the exact tag before constructing, so a view inflated from another
      // layout is rejected rather than bound with the wrong class.
      switch(tmpLayoutIndex) {
        case LAYOUT_FRAGMENTGUIDE: {
          if ("layout/fragment_guide_0".equals(tag)) {
            return new GuideViewPagerBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_guide is invalid. Received: ", tag));
        }
        case LAYOUT_LAYOUTGUIDE1: {
          if ("layout/layout_guide_1_0".equals(tag)) {
            return new GuideImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for layout_guide_1 is invalid. Received: ", tag));
        }
        case LAYOUT_LAYOUTGUIDE2: {
          if ("layout/layout_guide_2_0".equals(tag)) {
            return new GuideIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for layout_guide_2 is invalid. Received: ", tag));
        }
        case LAYOUT_LAYOUTGUIDE3: {
          if ("layout/layout_guide_3_0".equals(tag)) {
            return new GuideTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for layout_guide_3 is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read. For a registered layout only the
    // first view's tag is checked, and no binding is built, so null comes back.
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
    // getLayoutId("layout/layout_guide_1_0") returns R.layout.layout_guide_1; a null or unknown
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
    // Capacity 3 matches the three mappers added below. A new instance of each is built per call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new BaseDataBinderMapper());
    result.add(new DataBinderMapperImpl2());
    return result;
  }
}
