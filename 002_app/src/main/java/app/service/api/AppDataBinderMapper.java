/*
 * Maps data binding layout ids, view tags and BR ids for a module that registers no layouts, and
 * names the mappers it depends on. getLayoutId and both getDataBinder overloads read the static
 * tables, which start empty here, so their lookups end in 0 or null. convertBrIdToString knows
 * only id 0. collectDependencies hands the binding runtime new instances of the base adapters
 * mapper and BannerDataBinderMapper to consult for what this mapper lacks.
 */
package app.service.api;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.analytics.BannerDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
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
    // SparseIntArray.get returns 0 for an absent key, so only a positive index means a registered
    // layout; with the table empty as built here, the method returns null.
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
    Integer tmpId = LayoutIds.idsByTag.get(tag);
    return tmpId == null ? 0 : tmpId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is named, so any other id, such as 1, gives null.
    String tmpKey = BrIdNames.brIdNames.get(localId);
    return tmpKey;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Two mappers fill the list; a new list and new mapper instances are made on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new BannerDataBinderMapper());
    return result;
  }
}
