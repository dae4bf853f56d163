/*
 * Top-level binder mapper with no layouts of its own: it names eighteen binding variable ids and
 * lists fifteen other mappers as dependencies, among them HomeDataBinderMapper and a second class
 * named AppDataBinderMapper from app.config. With both layout tables empty, getLayoutId always
 * returns 0 and getDataBinder always returns null without throwing, so its work is in
 * convertBrIdToString and collectDependencies.
 */
package app.push;

import a1.d;
import androidx.databinding.DataBindingComponent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding2.CoreDataBinderMapper;
import app.ui.CardDataBinderMapper;
import app.analytics.BannerDataBinderMapper;
import app.databinding.base.BaseDataBinderMapper;
import app.binding.common.CommonDataBinderMapper;
import app.binding.core.BindingCoreMapper;
import app.config3.TabDataBinderMapper;
import app.core2.ThemeDataBinderMapper;
import app.databinding.extra2.ExtraDataBinderMapper;
import app.login2.HomeDataBinderMapper;
import comment.fragment.ExtractorDataBinderMapper;
import share.ShareDataBinderMapper;
import trending.contract.TrendingDataBinderMapper;

import com.ixvonex.extractor.base.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends d {

  /**
   * Empty, so get returns the default 0 for any layout id.
   */
  public static final SparseIntArray viewTypeToLayout = new SparseIntArray(0);

  public static class LayoutIdMap {

    public static final HashMap<String, Integer> layoutIds;

    static {
      layoutIds = new HashMap<>(0);
    }
  }

  public static class BrIdMap {

    public static final SparseArray<String> brIds;

    static {
      // Same ids and names as FeatureDataBinderMapper's table, 0 to 17; for example 4 gives
      // "headFragmentManger", and 18 gives null.
      brIds = new SparseArray<>(18);
      brIds.put(0, "_all");
      brIds.put(1, "emptyContextText");
      brIds.put(2, "emptyText");
      brIds.put(3, "errorText");
      brIds.put(4, "headFragmentManger");
      brIds.put(5, "headFragmentPage");
      brIds.put(6, "item");
      brIds.put(7, "itemDecoration");
      brIds.put(8, "itemEvent");
      brIds.put(9, "itemLayouts");
      brIds.put(10, "layoutManager");
      brIds.put(11, "position");
      brIds.put(12, "retryClick");
      brIds.put(13, "retryText");
      brIds.put(14, "showEmpty");
      brIds.put(15, "showError");
      brIds.put(16, "showLoading");
      brIds.put(17, "vm");
    }
  }

  @Override
  public List<d> collectDependencies() {
    // Capacity 15 matches the fifteen mappers added; each call builds new mapper instances.
    ArrayList<d> result = new ArrayList<>(15);
    result.add(new CoreDataBinderMapper());
    result.add(new CardDataBinderMapper());
    result.add(new BannerDataBinderMapper());
    // Fully qualified because it shares this class's simple name, which would otherwise refer to
    // this class itself.
    result.add(new app.config.AppDataBinderMapper());
    result.add(new DataBinderMapperImpl());
    result.add(new BaseDataBinderMapper());
    result.add(new TabDataBinderMapper());
    result.add(new BindingCoreMapper());

    // HomeDataBinderMapper's own list repeats four of these: CoreDataBinderMapper,
    // CardDataBinderMapper, BaseDataBinderMapper and ShareDataBinderMapper.
    result.add(new HomeDataBinderMapper());
    result.add(new ThemeDataBinderMapper());
    result.add(new ExtractorDataBinderMapper());
    result.add(new ExtraDataBinderMapper());
    result.add(new CommonDataBinderMapper());
    result.add(new TrendingDataBinderMapper());

    result.add(new ShareDataBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    return BrIdMap.brIds.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = viewTypeToLayout.get(layoutId);
    // viewTypeToLayout is empty, so this is never true and the tag is never read.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // No layout is registered, so the third test always holds and the exception is never thrown.
    if (views == null || views.length == 0 || viewTypeToLayout.get(layoutId) <= 0
        || views[0].getTag() != null) {
    } else {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
}
