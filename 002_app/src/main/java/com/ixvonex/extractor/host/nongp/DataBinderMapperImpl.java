/*
 * Resolves data bindings for the nongp module, which has no layouts of its own. Both getDataBinder
 * overloads fall through to null and getLayoutId to 0, leaving real lookups to the six mappers
 * returned by collectDependencies. Its one filled table maps ten ids to variable names for
 * convertBrIdToString.
 */
package com.ixvonex.extractor.host.nongp;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Nothing is put into this lookup here, so any layoutId reads back as 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 equals the mappers added. The host_interface mapper is also listed, so its own
    // dependencies get pulled in a second time through it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.config.AppDataBinderMapper());
    result.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
    result.add(new com.ixvonex.extractor.host.common.DataBinderMapperImpl());
    result.add(new com.ixvonex.extractor.host.host_interface.DataBinderMapperImpl());
    result.add(new app.binding.core.BindingCoreMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A localizedLayoutId of 0 skips the tag check, and the null result tells the caller that this
    // mapper does not own the layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing tag yields null, which is returned as 0 instead of being unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Trying to find a localized layout.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids outside 0 to 9 return null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }

  public static class InnerBrLookup {
    /**
     * Capacity 10 matches the ten puts below, whose keys run from 0 to 9 in alphabetical order of
     * the names.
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
}
