/*
 * Data binding mapper whose own layout table and tag map hold no entries. Because of that,
 * SparseIntArray.get yields 0 for any layout id, and both getDataBinder overloads return null
 * without reaching the tag check. What it contributes is a dependency list of two further mappers
 * and the variable name "_all" for id 0.
 */
package app.binding.handler;

import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.HashMap;

public class  ModuleDataBinderMapper  extends androidx.databinding.DataBinderMapper {

  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // A fresh list is built on each call, and its capacity of 2 matches the two mappers added.
    java.util.ArrayList<DataBinderMapper> result = new java.util.ArrayList<DataBinderMapper>(2);
    result.add(new app.databinding.base.BaseDataBinderMapper());
    result.add(new app.binder.DataBinderMapperImpl2());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name; any other id returns null, which is SparseArray's result for a missing
    // key.
    String tmpVal = SubscriptionBindingIds.namesById.get(localId);
    return tmpVal;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component,
      android.view.View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component,
      android.view.View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, because namesByLayout has no entries.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = SubscriptionLayoutIds.namesByLayout.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class SubscriptionLayoutIds {
    public static final HashMap<String, Integer> namesByLayout = new HashMap<String, Integer>(0);
  }

  public static class SubscriptionBindingIds {
    public static final SparseArray<String> namesById = new SparseArray<String>(1);

    static {
      namesById.put(0, "_all");
    }
  }
}
