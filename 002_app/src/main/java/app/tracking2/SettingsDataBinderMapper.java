/*
 * Maps data binding layout ids, view tags and BR ids for a module with no layouts of its own, and
 * lists its dependency mappers. Each getDataBinder overload looks the layout id up in an index
 * table that starts empty, so both return null. getLayoutId gives 0 for a null or unknown tag, and
 * convertBrIdToString names only id 0. collectDependencies returns the base adapters mapper and
 * BindingCoreMapper in that order.
 */
package app.tracking2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.core.BindingCoreMapper;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettingsDataBinderMapper extends DataBinderMapper {
  public static class BrIdNames {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

    static {
      brIdNames.put(0, "_all");
    }
  }


  public static class LayoutIds {
    public static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(0);
  }


  public static final SparseIntArray layoutIdsByIndex = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An absent key reads as 0 from SparseIntArray, so the tag check runs only for a positive
    // index, which the empty table never yields as built here.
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
    // A null or empty array returns before views[0] is read, so the index lookup never touches a
    // missing element.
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
    // With the tag table empty as built here, every non-null tag also maps to 0.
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
    // Capacity 2 matches the two mappers added. A new instance of each is built per call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new BindingCoreMapper());
    return result;
  }
}
