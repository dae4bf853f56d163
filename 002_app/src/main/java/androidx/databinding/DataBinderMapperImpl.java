package androidx.databinding;

import android.util.SparseArray;
import android.view.View;
import app.adblock.databinding.FragmentAdblockBinding;
import app.binding.analyse.AnalyseDownloadBindingImpl;
import app.binding3.ErrorViewBinding;
import app.binding3.ItemBinding;
import app.binding3.VisibilityBinding;
import app.channel2.ChannelCardBinding;
import app.channel2.ChannelListBinding;
import app.channel2.ListItem;
import app.channel2.VideoFeedItemBinding;
import app.channel2.VideoRectangleItemBinding;
import app.databinding4.AppUpdateDialogBinding;
import app.databinding4.FragmentHomeBottomTabBinding;
import app.databinding4.LayoutHomeBottomTabBinding;
import app.databinding4.LockScreenRemindingBinding;
import app.commondialog.FragmentCommonDialogBinding;
import app.databinding4.MainContainerContentBinding;
import app.databinding4.MainLayoutBinding;
import app.databinding4.MainLayoutBinding2;
import app.trending.databinding.TrendingTabBindingImpl;
import app.ui.host.DetailBindingImpl;
import app.ui.host.FragmentHostBinding;
import app.ui.host.ImageItemBindingImpl;
import com.ixvonex.extractor.base.BR;
import free.pure.youtube.advanced.tuber.R;
import java.lang.reflect.Field;

/**
 * The app's data-binding mapper, which the data-binding compiler generates per app: it finds the
 * binding class of each layout by the layout's root tag. It holds the layouts of the main screen
 * (activity_main, its toolbars, the bottom tabs, the tab container, the toolbar's ad-block page),
 * the trending tab's pager, the update dialog, the common list page with its loading, empty and
 * error views, the video feed, channel, playlist and rectangle video rows and the analyse page, the
 * share pages, sheet and exit prompt with their app rows, the feedback page and form, the rating
 * popup and the first-run guide, the lock-screen reminder and player page, the background-play
 * search dialog and the common dialog (the popup permission's), the me page with its rows and tool bar, the policy page with its
 * web view, the account pages, the signed-in library tab's host page, the video page and the search
 * page with its toolbar, history, suggestion and filter layouts, the comments dialog with its
 * comment and reply pages and the comment input, whose bindings are in the
 * build; the module
 * mappers that app.binding.main.AppDataBinderMapper lists
 * take over as their bindings come into the build.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static SparseArray<String> brNames;

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    if (tag == null) {
      return null;
    }
    if (layoutId == R.layout.activity_main && "layout/activity_main_0".equals(tag)) {
      return new MainLayoutBinding(component, view);
    }
    if (layoutId == R.layout.a7 && "layout/activity_lock_screen_remind_0".equals(tag)) {
      return new LockScreenRemindingBinding(component, view);
    }
    if (layoutId == R.layout.c0 && "layout/fragment_common_dialog_0".equals(tag)) {
      return new FragmentCommonDialogBinding(component, view);
    }
    if (layoutId == R.layout.cp && "layout/fragment_play_lock_screen_0".equals(tag)) {
      return new app.binding.lockscreen.LockScreenDialogBinding2(component, view);
    }
    if (layoutId == R.layout.av && "layout/dialog_background_play_searching_0".equals(tag)) {
      return new app.databinding4.BackgroundPlayDialogBindingImpl(component, view);
    }
    if (layoutId == R.layout.hx && "layout/progress_search_0".equals(tag)) {
      return new app.databinding4.BackgroundPlayDialogImpl(component, view);
    }
    if (layoutId == R.layout.au && "layout/dialog_background_play_result_0".equals(tag)) {
      return new app.databinding4.BackgroundPlayResultBindingImpl(component, view);
    }
    if (layoutId == R.layout.b8 && "layout/error_retry_dialog_0".equals(tag)) {
      return new app.databinding4.BackgroundPlayViewModelBindingImpl(component, view);
    }
    if (layoutId == R.layout.dw && "layout/layout_custom_toolbar_0".equals(tag)) {
      return new FragmentHostBinding(component, view);
    }
    if (layoutId == R.layout.ea && "layout/layout_home_toolbar_0".equals(tag)) {
      return new DetailBindingImpl(component, view);
    }
    if (layoutId == R.layout.dx && "layout/layout_default_toolbar_0".equals(tag)) {
      return new ImageItemBindingImpl(component, view);
    }
    if (layoutId == R.layout.ce && "layout/fragment_home_bottom_tab_0".equals(tag)) {
      return new FragmentHomeBottomTabBinding(component, view);
    }
    if (layoutId == R.layout.e_ && "layout/layout_home_bottom_tab_0".equals(tag)) {
      return new LayoutHomeBottomTabBinding(component, view);
    }
    if (layoutId == R.layout.c2 && "layout/fragment_container_0".equals(tag)) {
      return new MainContainerContentBinding(component, view);
    }
    if (layoutId == R.layout.bn && "layout/fragment_adblock_0".equals(tag)) {
      return new FragmentAdblockBinding(component, view);
    }
    if (layoutId == R.layout.dc && "layout/fragment_video_detail_0".equals(tag)) {
      return new MainLayoutBinding2(component, view);
    }
    if (layoutId == R.layout.da && "layout/fragment_update_dialog_0".equals(tag)) {
      return new AppUpdateDialogBinding(component, view);
    }
    if (layoutId == R.layout.d_ && "layout/fragment_tab_to_view_pager_0".equals(tag)) {
      return new TrendingTabBindingImpl(component, view);
    }
    if (layoutId == R.layout.bs && "layout/fragment_base_list_0".equals(tag)) {
      return new ChannelListBinding(component, view);
    }
    if (layoutId == R.layout.layout_loading_view && "layout/layout_loading_view_0".equals(tag)) {
      return new VisibilityBinding(component, view);
    }
    if (layoutId == R.layout.layout_empty_view && "layout/layout_empty_view_0".equals(tag)) {
      return new ItemBinding(component, view);
    }
    if (layoutId == R.layout.layout_error_view && "layout/layout_error_view_0".equals(tag)) {
      return new ErrorViewBinding(component, view);
    }
    if (layoutId == R.layout.er && "layout/layout_video_feed_item_0".equals(tag)) {
      return new VideoFeedItemBinding(component, view);
    }
    if (layoutId == R.layout.dv && "layout/layout_channel_item_0".equals(tag)) {
      return new ChannelCardBinding(component, view);
    }
    if (layoutId == R.layout.ef && "layout/layout_playlist_item_0".equals(tag)) {
      return new ListItem(component, view);
    }
    if (layoutId == R.layout.et && "layout/layout_video_rectangle_item_0".equals(tag)) {
      return new VideoRectangleItemBinding(component, view);
    }
    if (layoutId == R.layout.a8 && "layout/activity_me_0".equals(tag)) {
      return new app.binding.me.MeBinding(component, view);
    }
    if (layoutId == R.layout.ed && "layout/layout_me_item_0".equals(tag)) {
      return new app.binding.me.ListItemBindingImpl(component, view);
    }
    if (layoutId == R.layout.layout_tool_bar && "layout/layout_tool_bar_0".equals(tag)) {
      return new app.binding3.IconPairBinding(component, view);
    }
    if (layoutId == R.layout.a_ && "layout/activity_policy_0".equals(tag)) {
      return new app.binding.me.PolicyBinding(component, view);
    }
    if ((layoutId == R.layout.eg || layoutId == R.layout.layout_progress_webview) && "layout/layout_progress_webview_0".equals(tag)) {
      return new app.webview.databinding.WebViewBinding(component, view);
    }
    if (layoutId == R.layout.eu && "layout/layout_webview_0".equals(tag)) {
      return new app.webview.layout.LayoutWebviewBinding(component, view);
    }
    if (layoutId == R.layout.a2 && "layout/activity_account_0".equals(tag)) {
      return new account.databinding.AccountFragmentBindingImpl(component, view);
    }
    if (layoutId == R.layout.bl && "layout/fragment_account_entrance_0".equals(tag)) {
      return new account.databinding.AccountEntranceBinding2(component, view);
    }
    if (layoutId == R.layout.bm && "layout/fragment_account_manager_0".equals(tag)) {
      return new account.databinding.AccountManagerBindingImpl(component, view);
    }
    if (layoutId == R.layout.ds && "layout/layout_account_manager_item_0".equals(tag)) {
      return new account.databinding.AccountManagerItemBinding(component, view);
    }
    if (layoutId == R.layout.cl && "layout/fragment_login_0".equals(tag)) {
      return new account.databinding.LoginBindingImpl(component, view);
    }
    if (layoutId == R.layout.db && "layout/fragment_user_info_0".equals(tag)) {
      return new account.databinding.UserInfoBindingImpl(component, view);
    }
    if (layoutId == R.layout.dd && "layout/fragment_wait_login_0".equals(tag)) {
      return new account.databinding.FragmentWaitLoginBinding(component, view);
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
    if (layoutId == R.layout.ck && "layout/fragment_like_entrance_0".equals(tag)) {
      return new app.like.binding.LikeEntranceBindingImpl(component, view);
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
    if (layoutId == R.layout.cb && "layout/fragment_history_entrance_0".equals(tag)) {
      return new app.ui.history.HistoryEntranceBinding2(component, view);
    }
    if (layoutId == R.layout.cd && "layout/fragment_history_outside_0".equals(tag)) {
      return new app.ui.history.HistoryOutsideBindingImpl(component, view);
    }
    if (layoutId == R.layout.dialog_history_inside_option && "layout/dialog_history_inside_option_0".equals(tag)) {
      return new app.ui.history.HistoryInsideOptionBindingImpl(component, view);
    }
    if (layoutId == R.layout.item_history_inside_option && "layout/item_history_inside_option_0".equals(tag)) {
      return new app.ui.history.ListItemBindingImpl(component, view);
    }
    if (layoutId == R.layout.es && "layout/layout_video_horizontal_item_0".equals(tag)) {
      return new VideoRectangleItemBinding(component, view);
    }
    if (layoutId == R.layout.de && "layout/fragment_watch_later_entrance_0".equals(tag)) {
      return new app.watchlater.databinding.WatchLaterEntranceBindingImpl(component, view);
    }
    if (layoutId == R.layout.eq && "layout/layout_user_playlist_item_0".equals(tag)) {
      return new app.databinding.CardBindingImpl(component, view);
    }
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
    if (layoutId == R.layout.bq && "layout/fragment_analyse_download_0".equals(tag)) {
      return new AnalyseDownloadBindingImpl(component, view);
    }
    if (layoutId == R.layout.a3 && "layout/activity_downloader_0".equals(tag)) {
      return new app.databinding4.DownloadBinding(component, view);
    }
    if (layoutId == R.layout.c7 && "layout/fragment_filter_condition_0".equals(tag)) {
      return new app.search.toolbar.FilterConditionBinding2(component, view);
    }
    if (layoutId == R.layout.cw && "layout/fragment_remove_history_0".equals(tag)) {
      return new app.search.toolbar.RemoveHistoryBindingImpl(component, view);
    }
    if (layoutId == R.layout.cz && "layout/fragment_search2_0".equals(tag)) {
      return new app.search.toolbar.SearchBindingImpl(component, view);
    }
    if (layoutId == R.layout.d0 && "layout/fragment_search_content_0".equals(tag)) {
      return new app.search.toolbar.RecyclerBindingImpl(component, view);
    }
    if (layoutId == R.layout.d1 && "layout/fragment_search_filter_0".equals(tag)) {
      return new app.search.toolbar.SearchFilterBindingImpl(component, view);
    }
    if (layoutId == R.layout.d2 && "layout/fragment_search_toolbar_0".equals(tag)) {
      return new app.search.toolbar.SearchToolbarBinding2(component, view);
    }
    if (layoutId == R.layout.du && "layout/layout_associate_0".equals(tag)) {
      return new app.search.toolbar.ItemBindingImpl(component, view);
    }
    if (layoutId == R.layout.e2 && "layout/layout_filter_condition_item_0".equals(tag)) {
      return new app.search.toolbar.FilterConditionItemBinding(component, view);
    }
    if (layoutId == R.layout.e3 && "layout/layout_filter_item_0".equals(tag)) {
      return new app.search.toolbar.FrameBindingImpl(component, view);
    }
    if (layoutId == R.layout.e8 && "layout/layout_history_0".equals(tag)) {
      return new app.search.toolbar.EntryBindingImpl(component, view);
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
    if (layoutId == R.layout.gq && "layout/notification_list_fragment_0".equals(tag)) {
      return new ui.binding.ListFragmentBinding(component, view);
    }
    if (layoutId == R.layout.gr && "layout/notification_list_item_0".equals(tag)) {
      return new ui.binding.CommentItemBinding(component, view);
    }
    if (layoutId == R.layout.ax && "layout/dialog_comments_0".equals(tag)) {
      return new app.databinding4.CommentsDialogBindingImpl(component, view);
    }
    if (layoutId == R.layout.bz && "layout/fragment_comments_ixvonex_0".equals(tag)) {
      return new app.databinding4.ListScreenBinding(component, view);
    }
    if (layoutId == R.layout.co && "layout/fragment_notification_comments_0".equals(tag)) {
      return new app.databinding4.LoadingRefreshBinding(component, view);
    }
    if (layoutId == R.layout.f7 && "layout/list_notification_comments_header_0".equals(tag)) {
      return new app.databinding4.CommentThreadBinding(component, view);
    }
    if (layoutId == R.layout.f8 && "layout/list_notification_comments_reply_item_0".equals(tag)) {
      return new app.databinding4.CommentReplyBinding(component, view);
    }
    if (layoutId == R.layout.f0 && "layout/list_comment_item_ixvonex_0".equals(tag)) {
      return new app.databinding4.CommentItemBinding(component, view);
    }
    if (layoutId == R.layout.f3 && "layout/list_comments_header_0".equals(tag)) {
      return new app.databinding4.ChannelCardBinding(component, view);
    }
    if (layoutId == R.layout.cx && "layout/fragment_replies_ixvonex_0".equals(tag)) {
      return new app.databinding4.LoadingStateListBinding(component, view);
    }
    if (layoutId == R.layout.fd && "layout/list_replies_header_ixvonex_0".equals(tag)) {
      return new app.databinding4.ListRepliesHeaderIxvonexBinding(component, view);
    }
    if (layoutId == R.layout.ab && "layout/add_comment_dialog_0".equals(tag)) {
      return new app.databinding4.ConstraintInputDialogBinding(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/activity_main_0": return R.layout.activity_main;
      case "layout/layout_custom_toolbar_0": return R.layout.dw;
      case "layout/layout_home_toolbar_0": return R.layout.ea;
      case "layout/layout_default_toolbar_0": return R.layout.dx;
      case "layout/fragment_home_bottom_tab_0": return R.layout.ce;
      case "layout/layout_home_bottom_tab_0": return R.layout.e_;
      case "layout/fragment_container_0": return R.layout.c2;
      case "layout/fragment_video_detail_0": return R.layout.dc;
      case "layout/fragment_adblock_0": return R.layout.bn;
      case "layout/fragment_update_dialog_0": return R.layout.da;
      case "layout/fragment_tab_to_view_pager_0": return R.layout.d_;
      case "layout/fragment_base_list_0": return R.layout.bs;
      case "layout/layout_loading_view_0": return R.layout.layout_loading_view;
      case "layout/layout_empty_view_0": return R.layout.layout_empty_view;
      case "layout/layout_error_view_0": return R.layout.layout_error_view;
      case "layout/layout_video_feed_item_0": return R.layout.er;
      case "layout/layout_channel_item_0": return R.layout.dv;
      case "layout/layout_playlist_item_0": return R.layout.ef;
      case "layout/layout_video_rectangle_item_0": return R.layout.et;
      case "layout/activity_me_0": return R.layout.a8;
      case "layout/layout_me_item_0": return R.layout.ed;
      case "layout/layout_tool_bar_0": return R.layout.layout_tool_bar;
      case "layout/activity_policy_0": return R.layout.a_;
      case "layout/layout_progress_webview_0": return R.layout.eg;
      case "layout/layout_webview_0": return R.layout.eu;
      case "layout/activity_account_0": return R.layout.a2;
      case "layout/fragment_account_entrance_0": return R.layout.bl;
      case "layout/fragment_account_manager_0": return R.layout.bm;
      case "layout/layout_account_manager_item_0": return R.layout.ds;
      case "layout/fragment_login_0": return R.layout.cl;
      case "layout/fragment_user_info_0": return R.layout.db;
      case "layout/fragment_wait_login_0": return R.layout.dd;
      case "layout/fragment_library_0": return R.layout.ci;
      case "layout/d3_0": return R.layout.d3;
      case "layout/ek_0": return R.layout.ek;
      case "layout/bp_0": return R.layout.bp;
      case "layout/bo_0": return R.layout.bo;
      case "layout/layout_share_banner_0": return R.layout.ei;
      case "layout/layout_share_pages_0": return R.layout.ej;
      case "layout/c5_0": return R.layout.c5;
      case "layout/fragment_guide_0": return R.layout.c9;
      case "layout/layout_guide_1_0": return R.layout.e5;
      case "layout/layout_guide_2_0": return R.layout.e6;
      case "layout/layout_guide_3_0": return R.layout.e7;
      case "layout/b4_0": return R.layout.b4;
      case "layout/activity_feedback_0": return R.layout.a5;
      case "layout/layout_feedback_toolbar_0": return R.layout.e1;
      case "layout/layout_platform_item_0": return R.layout.ee;
      case "layout/notifications_appbar_0": return R.layout.notifications_appbar;
      case "layout/notification_list_fragment_0": return R.layout.gq;
      case "layout/notification_list_item_0": return R.layout.gr;
      case "layout/fragment_notification_comments_0": return R.layout.co;
      case "layout/list_notification_comments_header_0": return R.layout.f7;
      case "layout/list_notification_comments_reply_item_0": return R.layout.f8;
      case "layout/list_comment_item_ixvonex_0": return R.layout.f0;
      case "layout/add_comment_dialog_0": return R.layout.ab;
      case "layout/dialog_feedback_submit_0": return R.layout.b0;
      case "layout/layout_feedback_pic_item_0": return R.layout.e0;
      case "layout/fragment_analyse_download_0": return R.layout.bq;
      case "layout/activity_downloader_0": return R.layout.a3;
      case "layout/fragment_filter_condition_0": return R.layout.c7;
      case "layout/fragment_remove_history_0": return R.layout.cw;
      case "layout/dialog_history_inside_option_0": return R.layout.dialog_history_inside_option;
      case "layout/item_history_inside_option_0": return R.layout.item_history_inside_option;
      case "layout/fragment_search2_0": return R.layout.cz;
      case "layout/fragment_search_content_0": return R.layout.d0;
      case "layout/fragment_search_filter_0": return R.layout.d1;
      case "layout/fragment_search_toolbar_0": return R.layout.d2;
      case "layout/layout_associate_0": return R.layout.du;
      case "layout/layout_filter_condition_item_0": return R.layout.e2;
      case "layout/layout_filter_item_0": return R.layout.e3;
      case "layout/layout_history_0": return R.layout.e8;
      case "layout/fragment_subscription_wrapper_0": return R.layout.d9;
      case "layout/fragment_subscription_main_0": return R.layout.fragment_subscription_main;
      case "layout/fragment_sub_not_login_0": return R.layout.fragment_sub_not_login;
      case "layout/fragment_subscription_header_0": return R.layout.d6;
      case "layout/layout_sub_channel_item_horizontal_0": return R.layout.el;
      case "layout/dialog_comments_0": return R.layout.ax;
      case "layout/fragment_comments_ixvonex_0": return R.layout.bz;
      case "layout/list_comments_header_0": return R.layout.f3;
      case "layout/fragment_replies_ixvonex_0": return R.layout.cx;
      case "layout/list_replies_header_ixvonex_0": return R.layout.fd;
      default: return 0;
    }
  }

  /** The names of the one BR's ids. */
  @Override
  public synchronized String convertBrIdToString(int localId) {
    if (brNames == null) {
      brNames = new SparseArray<>();
      for (Field field : BR.class.getFields()) {
        try {
          brNames.put(field.getInt(null), field.getName());
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
    }
    return brNames.get(localId);
  }
}
