/*
 * Resolves binding objects for one layout in this module and lists other mappers to consult for
 * the rest. A tag such as "layout/fragment_play_lock_screen_0" goes through getLayoutId to
 * R.layout.cp. LAYOUT_IDS turns that id into the local case 1, and getDataBinder checks the view's
 * tag again before creating LockScreenDialogBinding2. convertBrIdToString reads the BR_NAMES
 * table. All tables are filled once in static blocks and only read afterwards.
 */
package app.background.tracking;

import a1.d;
import androidx.databinding.DataBindingComponent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.analytics.BannerDataBinderMapper;
import app.binder.DataBinderMapperImpl2;
import app.binding.lockscreen.LockScreenDialogBinding2;
import app.databinding.base.BaseDataBinderMapper;
import app.databinding6.AppDataBinderMapper;
import app.ui.CardDataBinderMapper;
import share.ShareDataBinderMapper;
import strings.StringHelpers;
import toolbar3.MiniPlayerDataBinderMapper;

import free.pure.youtube.advanced.tuber.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapper extends d {

  public static class BrIdLookup {

    /**
     * Sized for the ten ids it holds, 0 to 9; any other id has no name here.
     */
    public static final SparseArray<String> BR_NAMES = new SparseArray<String>(10);

    static {
      BR_NAMES.put(0, "_all");
      BR_NAMES.put(1, "emptyContextText");
      BR_NAMES.put(2, "emptyText");
      BR_NAMES.put(3, "errorText");
      BR_NAMES.put(4, "retryClick");
      BR_NAMES.put(5, "retryText");
      BR_NAMES.put(6, "showEmpty");
      BR_NAMES.put(7, "showError");
      BR_NAMES.put(8, "showLoading");
      BR_NAMES.put(9, "vm");
    }

  }

  /**
   * Maps a layout resource id to the case number used by the switch in getDataBinder. Case numbers
   * start at 1 because SparseIntArray.get returns 0 for a missing key, and the binders treat 0 as
   * a layout this mapper does not handle.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);

  static {
    LAYOUT_IDS.put(R.layout.cp, 1);
  }

  @Override
  public List<d> collectDependencies() {
    // Eight mappers, created fresh on each call and returned in this order.
    ArrayList<d> l = new ArrayList<d>(8);
    l.add(new c1.a());
    l.add(new CardDataBinderMapper());
    l.add(new BannerDataBinderMapper());
    l.add(new BaseDataBinderMapper());
    l.add(new AppDataBinderMapper());
    l.add(new MiniPlayerDataBinderMapper());
    l.add(new DataBinderMapperImpl2());
    l.add(new ShareDataBinderMapper());
    return l;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id with no entry: 9 returns "vm", while 10 returns null.
    String id = BrIdLookup.BR_NAMES.get(localId);
    return id;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // A layout id from elsewhere reads as 0 here and falls through to return null without touching
    // the view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly; the mapped layout carrying any other non-null tag throws
          // instead of binding.
          if ("layout/fragment_play_lock_screen_0".equals(tag)) {
            return new LockScreenDialogBinding2(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_play_lock_screen is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // For the mapped layout, only the first view's tag is checked; a missing tag throws, and
    // otherwise the result is still null.
    if(localizedLayoutId > 0) {
      final Object tag_0 = views[0].getTag();
      if(tag_0 == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 instead of reaching HashMap.get.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIdLookup.LAYOUT_PATHS.get(tag);
    // Unknown tags also give 0, the value the binders treat as unmapped, so getLayoutId and
    // getDataBinder agree on what this mapper handles.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class LayoutIdLookup {

    public static final HashMap<String, Integer> LAYOUT_PATHS = new HashMap<String, Integer>(1);

    static {
      LAYOUT_PATHS.put("layout/fragment_play_lock_screen_0", R.layout.cp);
    }

  }
}
