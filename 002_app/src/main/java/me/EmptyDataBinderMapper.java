/*
 * Names ten data binding BR ids and registers no layouts, so it only resolves ids and forwards to
 * its dependencies. Both getDataBinder overloads look the layout id up in an index table that
 * starts empty, which makes them return null. getLayoutId gives 0 for any tag under the same empty
 * table. collectDependencies returns the base adapters mapper, BaseDataBinderMapper and
 * DataBinderMapperImpl2 for the runtime to consult.
 */
package me;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binder.DataBinderMapperImpl2;
import app.databinding.base.BaseDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmptyDataBinderMapper extends DataBinderMapper {
  public static class BrIdNames {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(10);

    static {
      // Ids 0 to 9 are named; convertBrIdToString returns null for any other id, for example 12.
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
    public static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(0);
  }


  public static final SparseIntArray layoutIdsByIndex = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an absent key, so with no layouts registered here the tag
    // check is skipped and null is returned.
    int tmpLayoutIndex = layoutIdsByIndex.get(layoutId);
    if (tmpLayoutIndex > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] could be read.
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
    // A non-null tag still gives 0, since the tag table is built empty.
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
    // Capacity 3 matches the three mappers added. The list keeps the order of the add calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new BaseDataBinderMapper());
    result.add(new DataBinderMapperImpl2());
    return result;
  }
}
