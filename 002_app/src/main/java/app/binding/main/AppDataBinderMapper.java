/*
 * getDataBinder matches both the layout id and the root view's tag string against a fixed list,
 * then builds the binding class for that pair. getLayoutId maps the same tag strings back to
 * layout ids, and convertBrIdToString names variable ids. The tag strings in getDataBinder and
 * LayoutIdLookup must stay identical, or the path from tag to layout id to binding breaks for that
 * layout.
 */
package app.binding.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import free.pure.youtube.advanced.tuber.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Top-level mapper: it maps the app's layouts that no module mapper below lists (one line per
 * layout in getDataBinder and one in LayoutIdLookup) and delegates the rest to the module mappers.
 */
public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Empty, so the View[] overload reads 0 for every layout and never throws.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 21 matches the number of mappers added; keep it in step when adding or removing
    // one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(21);
    // The library's base-adapters mapper, which ViewDataBinderMapper and CommonDataBinderMapper
    // also declare as their only dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new binding.mapper.DataBinderMapperImpl2());
    // Lists no layouts and names only variable id 0.
    result.add(new app.binding.base.ViewDataBinderMapper());
    result.add(new app.binding.content.ContentDataBinderMapper());
    result.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
    result.add(new com.ixvonex.extractor.host.common.DataBinderMapperImpl());
    result.add(new com.ixvonex.extractor.host.nongp.DataBinderMapperImpl());
    result.add(new account.login.AccountDataBinderMapper());
    result.add(new app.adblock.AdblockDataBinderMapper());
    // This entry and those from app.databinding5, app.databinding3 and app.binding are separate
    // classes that share the simple name AppDataBinderMapper; tell them apart by package.
    result.add(new analytics.AppDataBinderMapper());
    result.add(new app.databinding5.AppDataBinderMapper());
    result.add(new app.binding.extra.BindingExtraMapper());
    result.add(new app.databinding.extra.ExtraBindingMapper());
    result.add(new app.ConfigDataBinderMapper());
    result.add(new guide.GuideDataBinderMapper());
    result.add(new app.binding.history.HistoryBindingMapper());
    result.add(new video.LikeDataBinderMapper());
    result.add(new app.databinding3.AppDataBinderMapper());
    result.add(new app.binding.AppDataBinderMapper());
    result.add(new search.ui.SearchDataBinderMapper());
    result.add(new app.binding.fragment.FragmentBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id outside 0 to 34 gives null.
    String localizedName = BrIdLookup.brIdNames.get(localId);
    return localizedName;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A view with no tag returns null here rather than throwing.
    Object tag = view.getTag();
    if (tag == null) {
      return null;
    }
    // Each test needs both the layout id and the exact tag string. For example, tag
    // "layout/fragment_common_dialog_0" with R.layout.c0 builds FragmentCommonDialogBinding, but
    // the same tag with any other layoutId fails here and every later test.
    if (layoutId == R.layout.c0 && "layout/fragment_common_dialog_0".equals(tag)) {
      return new app.commondialog.FragmentCommonDialogBinding(component, view);
    }
    // LockScreenDialogBinding2 is a different class from the abstract LockScreenDialogBinding in
    // the same package.
    if (layoutId == R.layout.cp && "layout/fragment_play_lock_screen_0".equals(tag)) {
      return new app.binding.lockscreen.LockScreenDialogBinding2(component, view);
    }
    if (layoutId == R.layout.d_ && "layout/fragment_tab_to_view_pager_0".equals(tag)) {
      return new app.trending.databinding.TrendingTabBindingImpl(component, view);
    }
    // Layouts named in full, such as layout_loading_view, and short ones, such as c0 or eu, are
    // all R.layout constants and compare the same way.
    if (layoutId == R.layout.layout_loading_view && "layout/layout_loading_view_0".equals(tag)) {
      return new app.binding3.VisibilityBinding(component, view);
    }
    if (layoutId == R.layout.layout_empty_view && "layout/layout_empty_view_0".equals(tag)) {
      return new app.binding3.ItemBinding(component, view);
    }
    if (layoutId == R.layout.layout_error_view && "layout/layout_error_view_0".equals(tag)) {
      return new app.binding3.ErrorViewBinding(component, view);
    }
    if (layoutId == R.layout.layout_tool_bar && "layout/layout_tool_bar_0".equals(tag)) {
      return new app.binding3.IconPairBinding(component, view);
    }
    // No tag string appears twice in this chain, so the order of the tests does not change the
    // result, and a new pair can go anywhere before the final return.
    if (layoutId == R.layout.layout_progress_webview && "layout/layout_progress_webview_0".equals(tag)) {
      return new app.webview.databinding.WebViewBinding(component, view);
    }
    if (layoutId == R.layout.eu && "layout/layout_webview_0".equals(tag)) {
      return new app.webview.layout.LayoutWebviewBinding(component, view);
    }
    if (layoutId == R.layout.ci && "layout/fragment_library_0".equals(tag)) {
      return new app.userassets.ui.LibraryBindingImpl(component, view);
    }
    if (layoutId == R.layout.c_ && "layout/fragment_have_login_0".equals(tag)) {
      return new app.userassets.ui.HaveLoginBindingImpl(component, view);
    }
    if (layoutId == R.layout.ca && "layout/fragment_have_login_head_0".equals(tag)) {
      return new app.userassets.ui.TabContainerBindingImpl(component, view);
    }
    if (layoutId == R.layout.cu && "layout/fragment_playlist_title_0".equals(tag)) {
      return new app.databinding.PlaylistTitleBindingImpl(component, view);
    }
    if (layoutId == R.layout.cr && "layout/fragment_playlist_add_0".equals(tag)) {
      return new app.databinding.PlaylistAddBinding2(component, view);
    }
    if (layoutId == R.layout.dt && "layout/layout_add_playlist_item_0".equals(tag)) {
      return new app.databinding.ItemBindingImpl(component, view);
    }
    if (layoutId == R.layout.cs && "layout/fragment_playlist_create_0".equals(tag)) {
      return new app.databinding.PlaylistCreateBindingImpl(component, view);
    }
    if (layoutId == R.layout.ct && "layout/fragment_playlist_list_0".equals(tag)) {
      return new app.databinding.RecyclerBindingImpl(component, view);
    }
    if (layoutId == R.layout.dialog_history_inside_option && "layout/dialog_history_inside_option_0".equals(tag)) {
      return new app.ui.history.HistoryInsideOptionBindingImpl(component, view);
    }
    // Example trace: a view tagged "layout/item_history_inside_option_0" and inflated with
    // R.layout.item_history_inside_option passes none of the earlier tests and is matched here.
    if (layoutId == R.layout.item_history_inside_option && "layout/item_history_inside_option_0".equals(tag)) {
      return new app.ui.history.ListItemBindingImpl(component, view);
    }
    if (layoutId == R.layout.de && "layout/fragment_watch_later_entrance_0".equals(tag)) {
      return new app.watchlater.databinding.WatchLaterEntranceBindingImpl(component, view);
    }
    if (layoutId == R.layout.eq && "layout/layout_user_playlist_item_0".equals(tag)) {
      return new app.databinding.CardBindingImpl(component, view);
    }
    // Some tags are built from the short layout name, as in "layout/d3_0" for R.layout.d3, and
    // LayoutIdLookup holds the same string.
    if (layoutId == R.layout.d3 && "layout/d3_0".equals(tag)) {
      return new app.ui.binding.LinkShareBindingImpl(component, view);
    }
    if (layoutId == R.layout.ek && "layout/ek_0".equals(tag)) {
      return new app.ui.binding.ItemBinding2(component, view);
    }
    if (layoutId == R.layout.bp && "layout/bp_0".equals(tag)) {
      return new app.ui.binding.LoadingBinding(component, view);
    }
    if (layoutId == R.layout.bo && "layout/bo_0".equals(tag)) {
      return new app.ui.binding.ShareSheetBinding(component, view);
    }
    // Tag and resource names can differ in form: "layout/layout_share_banner_0" pairs with
    // R.layout.ei, and both must match exactly as written.
    if (layoutId == R.layout.ei && "layout/layout_share_banner_0".equals(tag)) {
      return new app.ui.binding.ItemBindingImpl(component, view);
    }
    if (layoutId == R.layout.ej && "layout/layout_share_pages_0".equals(tag)) {
      return new app.ui.binding.TabsBinding2(component, view);
    }
    if (layoutId == R.layout.c5 && "layout/c5_0".equals(tag)) {
      return new app.ui.binding.SybeRioBindingImpl(component, view);
    }
    if (layoutId == R.layout.c9 && "layout/fragment_guide_0".equals(tag)) {
      return new app.guide.GuideViewPagerBinding(component, view);
    }
    if (layoutId == R.layout.e5 && "layout/layout_guide_1_0".equals(tag)) {
      return new app.guide.GuideImageBindingImpl(component, view);
    }
    if (layoutId == R.layout.e6 && "layout/layout_guide_2_0".equals(tag)) {
      return new app.guide.GuideIconBindingImpl(component, view);
    }
    if (layoutId == R.layout.e7 && "layout/layout_guide_3_0".equals(tag)) {
      return new app.guide.GuideTextBindingImpl(component, view);
    }
    if (layoutId == R.layout.b4 && "layout/b4_0".equals(tag)) {
      return new app.ui.rating.RatingDetailBindingImpl(component, view);
    }
    // The tag alone decides the match, so a layout whose tag begins with activity_ is bound here
    // like any other.
    if (layoutId == R.layout.a5 && "layout/activity_feedback_0".equals(tag)) {
      return new app.feedback2.FeedbackFragmentBindingImpl(component, view);
    }
    if (layoutId == R.layout.e1 && "layout/layout_feedback_toolbar_0".equals(tag)) {
      return new app.feedback2.FeedbackItemBinding(component, view);
    }
    if (layoutId == R.layout.ee && "layout/layout_platform_item_0".equals(tag)) {
      return new app.feedback2.FeedbackItemBinding2(component, view);
    }
    if (layoutId == R.layout.b0 && "layout/dialog_feedback_submit_0".equals(tag)) {
      return new app.feedback2.FeedbackSubmitBindingImpl(component, view);
    }
    if (layoutId == R.layout.e0 && "layout/layout_feedback_pic_item_0".equals(tag)) {
      return new app.feedback2.FeedbackPicItemBinding(component, view);
    }
    if (layoutId == R.layout.d9 && "layout/fragment_subscription_wrapper_0".equals(tag)) {
      return new app.binding5.SubscriptionWrapperBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_subscription_main && "layout/fragment_subscription_main_0".equals(tag)) {
      return new app.binding5.SubscriptionBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_sub_not_login && "layout/fragment_sub_not_login_0".equals(tag)) {
      return new app.binding5.SubscriptionNotLoginBinding2(component, view);
    }
    if (layoutId == R.layout.d6 && "layout/fragment_subscription_header_0".equals(tag)) {
      return new app.binding5.SubscriptionHeaderBinding2(component, view);
    }
    if (layoutId == R.layout.el && "layout/layout_sub_channel_item_horizontal_0".equals(tag)) {
      return new app.binding5.ChannelCardBinding(component, view);
    }
    if (layoutId == R.layout.notifications_appbar && "layout/notifications_appbar_0".equals(tag)) {
      return new ui.binding.ContainerBindingImpl(component, view);
    }
    if (layoutId == R.layout.gp && "layout/notification_list_appbar_0".equals(tag)) {
      return new ui.binding.NotificationsToolbarBindingImpl(component, view);
    }
    if (layoutId == R.layout.gq && "layout/notification_list_fragment_0".equals(tag)) {
      return new ui.binding.ListFragmentBinding(component, view);
    }
    if (layoutId == R.layout.gr && "layout/notification_list_item_0".equals(tag)) {
      return new ui.binding.CommentItemBinding(component, view);
    }
    // Reached when no pair matches, including a correct tag that arrives with the wrong layoutId.
    return null;
  }

  /**
   * Builds no binding: with tagRequiredIds empty the check never throws, so every multi-root
   * layout gets null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Returns early so views[0] is never read on a null or empty array.
    if (views == null || views.length == 0) return null;
    int tag = tagRequiredIds.get(layoutId);
    if (tag > 0) {
      if (views[0].getTag() == null) throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 before the map is consulted.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIdsByName.get(tag);
    // Unknown tags also give 0. For example, "layout/layout_guide_2_0" gives R.layout.e6, the same
    // id getDataBinder pairs with that tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds exactly the 47 tag strings tested in getDataBinder, each mapped to the layout id used
   * there; add or remove an entry in both places together.
   */
  public static class LayoutIdLookup {
    /**
     * The capacity argument only sizes the table and does not cap the number of entries; all 47
     * entries below are stored.
     */
    public static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(34);
    static {
      // These entries need not follow getDataBinder's order; only each key string and its id must
      // agree.
      layoutIdsByName.put("layout/fragment_common_dialog_0", R.layout.c0);
      layoutIdsByName.put("layout/fragment_play_lock_screen_0", R.layout.cp);
      layoutIdsByName.put("layout/fragment_tab_to_view_pager_0", R.layout.d_);
      layoutIdsByName.put("layout/layout_progress_webview_0", R.layout.layout_progress_webview);
      layoutIdsByName.put("layout/fragment_have_login_0", R.layout.c_);
      layoutIdsByName.put("layout/fragment_have_login_head_0", R.layout.ca);
      layoutIdsByName.put("layout/fragment_playlist_title_0", R.layout.cu);
      layoutIdsByName.put("layout/fragment_playlist_add_0", R.layout.cr);
      layoutIdsByName.put("layout/layout_add_playlist_item_0", R.layout.dt);
      layoutIdsByName.put("layout/fragment_playlist_create_0", R.layout.cs);
      layoutIdsByName.put("layout/fragment_playlist_list_0", R.layout.ct);
      layoutIdsByName.put("layout/fragment_watch_later_entrance_0", R.layout.de);
      layoutIdsByName.put("layout/layout_user_playlist_item_0", R.layout.eq);
      layoutIdsByName.put("layout/layout_loading_view_0", R.layout.layout_loading_view);
      layoutIdsByName.put("layout/layout_empty_view_0", R.layout.layout_empty_view);
      layoutIdsByName.put("layout/layout_error_view_0", R.layout.layout_error_view);
      layoutIdsByName.put("layout/layout_tool_bar_0", R.layout.layout_tool_bar);
      layoutIdsByName.put("layout/layout_webview_0", R.layout.eu);
      layoutIdsByName.put("layout/fragment_library_0", R.layout.ci);
      layoutIdsByName.put("layout/d3_0", R.layout.d3);
      layoutIdsByName.put("layout/ek_0", R.layout.ek);
      layoutIdsByName.put("layout/bp_0", R.layout.bp);
      layoutIdsByName.put("layout/bo_0", R.layout.bo);
      layoutIdsByName.put("layout/layout_share_banner_0", R.layout.ei);
      layoutIdsByName.put("layout/layout_share_pages_0", R.layout.ej);
      layoutIdsByName.put("layout/c5_0", R.layout.c5);
      layoutIdsByName.put("layout/fragment_guide_0", R.layout.c9);
      layoutIdsByName.put("layout/layout_guide_1_0", R.layout.e5);
      layoutIdsByName.put("layout/layout_guide_2_0", R.layout.e6);
      layoutIdsByName.put("layout/layout_guide_3_0", R.layout.e7);
      layoutIdsByName.put("layout/b4_0", R.layout.b4);
      layoutIdsByName.put("layout/activity_feedback_0", R.layout.a5);
      layoutIdsByName.put("layout/layout_feedback_toolbar_0", R.layout.e1);
      layoutIdsByName.put("layout/layout_platform_item_0", R.layout.ee);
      layoutIdsByName.put("layout/notifications_appbar_0", R.layout.notifications_appbar);
      layoutIdsByName.put("layout/notification_list_appbar_0", R.layout.gp);
      layoutIdsByName.put("layout/notification_list_fragment_0", R.layout.gq);
      layoutIdsByName.put("layout/notification_list_item_0", R.layout.gr);
      layoutIdsByName.put("layout/dialog_feedback_submit_0", R.layout.b0);
      layoutIdsByName.put("layout/layout_feedback_pic_item_0", R.layout.e0);
      layoutIdsByName.put("layout/dialog_history_inside_option_0", R.layout.dialog_history_inside_option);
      layoutIdsByName.put("layout/item_history_inside_option_0", R.layout.item_history_inside_option);
      layoutIdsByName.put("layout/fragment_subscription_wrapper_0", R.layout.d9);
      layoutIdsByName.put("layout/fragment_subscription_main_0", R.layout.fragment_subscription_main);
      layoutIdsByName.put("layout/fragment_sub_not_login_0", R.layout.fragment_sub_not_login);
      layoutIdsByName.put("layout/fragment_subscription_header_0", R.layout.d6);
      layoutIdsByName.put("layout/layout_sub_channel_item_horizontal_0", R.layout.el);
    }
  }

  /**
   * Ids 1 to 34 follow the alphabetical order of their names, and id 0 holds "_all".
   */
  public static class BrIdLookup {
    /**
     * The capacity of 35 matches the 35 entries, ids 0 through 34.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<String>(35);
    static {
      // The same single entry that ViewDataBinderMapper and CommonDataBinderMapper hold.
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
      // convertBrIdToString(33) returns "vm", and 33 is also the id that
      // AnalyseDownloadBindingImpl.setVariable passes to setViewModel.
      brIdNames.put(33, "vm");
      brIdNames.put(34, "watchLaterEntrancePage");
    }
  }
}
