package app.binding.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Top-level mapper: it owns no layouts and delegates everything to the module mappers below.
 */
public class AppDataBinderMapper extends DataBinderMapper {
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 35 matches the number of mappers added; keep it in step when adding or removing
    // one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(35);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new binding.mapper.DataBinderMapperImpl2());
    result.add(new app.binding.shared.SharedBinderMapper());
    result.add(new app.analytics2.AnalyticsBinderMapper());
    result.add(new app.binding.base.ViewDataBinderMapper());
    result.add(new remoteconfig.RemoteConfigBinderMapper());
    result.add(new app.binding.content.ContentDataBinderMapper());
    result.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
    result.add(new com.ixvonex.extractor.host.common.DataBinderMapperImpl());
    result.add(new com.ixvonex.extractor.host.nongp.DataBinderMapperImpl());
    result.add(new app.mmkv.wrap.MmkvBinderMapper());
    result.add(new account.login.AccountDataBinderMapper());
    result.add(new app.adblock.AdblockBinderMapper());
    result.add(new analytics.AnalyseBinderMapper());
    result.add(new notification2.NotificationDataBinderMapper());
    result.add(new app.comments2.CommentsBinderMapper());
    result.add(new app.AppBinderMapper());
    result.add(new app.binding.extra.BindingExtraMapper());
    result.add(new app.binding.widget.WidgetBinderMapper());
    result.add(new app.databinding.extra.ExtraBindingMapper());
    result.add(new guide.GuideBinderMapper());
    result.add(new app.binding.history.HistoryBindingMapper());
    result.add(new video.VideoBinderMapper());
    result.add(new app.databinding3.FeatureBinderMapper());
    result.add(new app.background.tracking.BackgroundBinderMapper());
    result.add(new playlist3.PlaylistBinderMapper());
    result.add(new app.push.PushBinderMapper());
    result.add(new app.popup.PopupBinderMapper());
    result.add(new app.binding.media.MediaBinderMapper());
    result.add(new app.share2.ShareBinderMapper());
    result.add(new app.subscription.databinding.SubscriptionDataBinderMapper());
    result.add(new app.binding.settings.SettingsBinderMapper());
    result.add(new app.binding.search.SearchBinderMapper());
    result.add(new app.binding.channel.ChannelBinderMapper());
    result.add(new app.network.NetworkBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String localizedName = BrIdLookup.brIdNames.get(localId);
    return localizedName;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // tagRequiredIds is empty, so tag is always 0 and no exception is raised; the result is always
    // null.
    int tag = tagRequiredIds.get(layoutId);
    if (tag > 0) {
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty input returns null before views[0] is read.
    if (views == null || views.length == 0) return null;
    int tag = tagRequiredIds.get(layoutId);
    if (tag > 0) {
      if (views[0].getTag() == null) throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the "not found" layout id.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(0);
  }

  public static class BrIdLookup {
    /**
     * These ids must match the numbers used by generated bindings, e.g. 33 is "vm", which
     * AnalyseDownloadBindingImpl checks in setVariable. Renumbering breaks those checks.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<String>(35);
    static {
      // Id 0 is the catch-all "_all" entry; convertBrIdToString returns null for any id not listed
      // here.
      brIdNames.put(0, "_all");
      brIdNames.put(1, "animation");
      brIdNames.put(2, "backgroundColor");
      brIdNames.put(3, "bannerData");
      brIdNames.put(4, "childParams");
      brIdNames.put(5, "clickOther");
      brIdNames.put(6, "data");
      brIdNames.put(7, "emptyContextText");
      brIdNames.put(8, "emptyText");
      brIdNames.put(9, "errorText");
      brIdNames.put(10, "fm");
      brIdNames.put(11, "headFragmentManger");
      brIdNames.put(12, "headFragmentPage");
      brIdNames.put(13, "insideHistoryEntranceClass");
      brIdNames.put(14, "item");
      brIdNames.put(15, "itemDecoration");
      brIdNames.put(16, "itemEvent");
      brIdNames.put(17, "itemLayout");
      brIdNames.put(18, "itemLayouts");
      brIdNames.put(19, "layoutManager");
      brIdNames.put(20, "likeEntrancePage");
      brIdNames.put(21, "manager");
      brIdNames.put(22, "outsideHistoryPage");
      brIdNames.put(23, "pitchOn");
      brIdNames.put(24, "playlistTitleClass");
      brIdNames.put(25, "position");
      brIdNames.put(26, "retryClick");
      brIdNames.put(27, "retryText");
      brIdNames.put(28, "sharePagesData");
      brIdNames.put(29, "show");
      brIdNames.put(30, "showEmpty");
      brIdNames.put(31, "showError");
      brIdNames.put(32, "showLoading");
      brIdNames.put(33, "vm");
      brIdNames.put(34, "watchLaterEntrancePage");
    }
  }
}
