/*
 * Maps data-binding layouts and BR ids for this module and hands the framework the ten mappers
 * listed in collectDependencies. Its own tables are filled once in static blocks. They hold no
 * tag-required layouts, no layout tags and a single BR entry at id 0. As a result, getLayoutId
 * yields 0 for every tag, and both getDataBinder overloads return null after their tag checks.
 */
package app.analytics2;

import app.databinding2.DataBinderMapper;
import a1.DataBindingComponent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.analytics.BannerDataBinderMapper;
import app.bridge.BridgeDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Maps a layout id to a positive value for layouts whose root view must carry a tag. It is empty
   * here, so get returns 0 for any id.
   */
  public static final SparseIntArray tagRequiredLayouts;

  static {
    tagRequiredLayouts = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 fits the ten mappers added below, and they appear in the returned list in
    // the order they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new app.databinding2.DataBinderMapper());
    result.add(new BannerDataBinderMapper());
    result.add(new app.config.AppDataBinderMapper());
    result.add(new BridgeDataBinderMapper());
    result.add(new app.config2.BindingMapper());
    result.add(new app.config3.TabDataBinderMapper());
    result.add(new app.binding.core.BindingCoreMapper());
    result.add(new app.core2.ThemeDataBinderMapper());
    result.add(new network.SimpleDataBinderMapper());
    result.add(new share.ShareDataBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Returns null for any id other than 0, because BrIds holds only the entry for 0.
    return BrIds.brIds.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Check for a valid tag if the layout needs tags.
    if (tagRequiredLayouts.get(layoutId) > 0) {
      // Only reached for a flagged layout, and with the table empty no layout id gets here.
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read below, since reading it would
    // otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Check for tags if the layout needs tags.
    if (tagRequiredLayouts.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for any tag absent from LayoutIds.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    // Unboxing a null Integer would throw, so a missing entry is turned into 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> layoutIds;

    static {
      layoutIds = new HashMap<String, Integer>(0);
    }
  }

  public static class BrIds {
    public static final SparseArray<String> brIds;

    static {
      brIds = new SparseArray<String>(1);
      brIds.put(0, "_all");
    }
  }
}
