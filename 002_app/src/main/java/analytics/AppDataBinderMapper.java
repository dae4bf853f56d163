/*
 * Resolves data-binding layouts for this module, of which there is one, and names the binding
 * variables it uses. getDataBinder turns a layout resource id into a local index through
 * layoutIds, then checks the root view's tag before building AnalyseDownloadBindingImpl.
 * getLayoutId goes the other way, from tag string to resource id. A null result or 0 tells the
 * caller this mapper does not handle the input, and collectDependencies lists the other mappers to
 * consult.
 */
package analytics;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.analyse.AnalyseDownloadBindingImpl;
import strings.StringHelpers;

import free.pure.youtube.advanced.tuber.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Local index for the switch in getDataBinder; it must stay above 0 because 0 is what
   * SparseIntArray returns for an unregistered layout.
   */
  private static final int LAYOUT_FRAGMENTANALYSEDOWNLOAD = 1;

  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.bq, LAYOUT_FRAGMENTANALYSEDOWNLOAD);
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIdMap =
        new HashMap<String, Integer>(1);

    static {
      layoutIdMap.put("layout/fragment_analyse_download_0", R.layout.bq);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layout id gives 0 here, so the method skips to return null instead of
    // throwing.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTANALYSEDOWNLOAD: {
          // Only the "_0" tag variant binds; any other tag on this layout throws with the received
          // value in the message.
          if ("layout/fragment_analyse_download_0".equals(tag)) {
            return new AnalyseDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_analyse_download is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  /**
   * This returns null for every input; it only throws when a registered layout's first view has no
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 10 give null.
    String tmpVal = BrIdHolder.brIdMap.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 equals the number of mappers added below; update both together.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
    result.add(new com.ixvonex.extractor.host.host_interface.DataBinderMapperImpl());
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.databinding.base.BaseDataBinderMapper());
    result.add(new app.core2.ThemeDataBinderMapper());
    result.add(new toolbar.BookmarkDataBinderMapper());
    result.add(new app.binder.DataBinderMapperImpl2());
    return result;
  }

  public static class BrIdHolder {
    /**
     * Binding-variable ids 0 to 10, in order, mapped to their names for convertBrIdToString.
     */
    public static final SparseArray<String> brIdMap = new SparseArray<String>(11);

    static {
      brIdMap.put(0, "_all");
      brIdMap.put(1, "emptyContextText");
      brIdMap.put(2, "emptyText");
      brIdMap.put(3, "errorText");
      brIdMap.put(4, "fm");
      brIdMap.put(5, "retryClick");
      brIdMap.put(6, "retryText");
      brIdMap.put(7, "showEmpty");
      brIdMap.put(8, "showError");
      brIdMap.put(9, "showLoading");
      brIdMap.put(10, "vm");
    }
  }
}
