/*
 * Answers data-binding lookups for this module and names one shared mapper in collectDependencies.
 * Its tag, layout and BR tables are filled once in static blocks and hold nothing but BR id 0. So
 * layout lookups give 0, and both getDataBinder overloads return null once the tag check passes.
 */
package app.feature2;

import app.databinding2.DataBinderMapper;
import a1.DataBindingComponent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeatureDataBinderMapper extends DataBinderMapper {
  public static final SparseIntArray tagRequiredLayouts;

  static {
    tagRequiredLayouts = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new app.databinding2.DataBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Null for any id but 0, the only key FeatureBrIds holds.
    return FeatureBrIds.brIds.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Check for a valid tag if the layout needs tags.
    if (tagRequiredLayouts.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards the read of views[0] below against a null or empty array.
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
    // Null tags and unknown tags both yield 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = FeatureLayoutIds.layoutIds.get(tag);
    // The null check precedes unboxing, so a missing tag gives 0 instead of an exception.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class FeatureLayoutIds {
    public static final HashMap<String, Integer> layoutIds;

    static {
      layoutIds = new HashMap<String, Integer>(0);
    }
  }

  public static class FeatureBrIds {
    public static final SparseArray<String> brIds;

    static {
      brIds = new SparseArray<String>(1);
      brIds.put(0, "_all");
    }
  }
}
