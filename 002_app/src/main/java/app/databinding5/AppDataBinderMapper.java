/*
 * Resolves this module's data-binding layouts to their generated binding classes and back. A
 * layout resource id is first turned into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that constant, checks the root view's
 * tag string and constructs the matching binding. getLayoutId runs the other way, from tag string
 * to resource id, through InnerLayoutIdLookup, and convertBrIdToString turns a BR id into a
 * property name through InnerBrLookup. The three tables are filled in static initializers and the
 * shown methods only read them, while collectDependencies hands back the mappers of other modules.
 */
package app.databinding5;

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

import app.databinding4.AppUpdateDialogBinding;
import app.databinding4.BackgroundPlayDialogBindingImpl;
import app.databinding4.BackgroundPlayDialogImpl;
import app.databinding4.BackgroundPlayResultBindingImpl;
import app.databinding4.BackgroundPlayViewModelBindingImpl;
import app.databinding4.ChannelCardBinding;
import app.databinding4.CommentDetailBinding;
import app.databinding4.CommentItemBinding;
import app.databinding4.CommentReplyBinding;
import app.databinding4.CommentThreadBinding;
import app.databinding4.CommentsDialogBindingImpl;
import app.databinding4.ConstraintInputDialogBinding;
import app.databinding4.DownloadBinding;
import app.databinding4.FragmentHomeBottomTabBinding;
import app.databinding4.HomeFeedBinding;
import app.databinding4.LayoutHomeBottomTabBinding;
import app.databinding4.ListRepliesHeaderIxvonexBinding;
import app.databinding4.ListScreenBinding;
import app.databinding4.LoadingRefreshBinding;
import app.databinding4.LoadingStateListBinding;
import app.databinding4.LockScreenRemindingBinding;
import app.databinding4.MainContainerContentBinding;
import app.databinding4.MainLayoutBinding;
import app.databinding4.MainLayoutBinding2;
import app.databinding4.SimpleAvatarItemBindingImpl;

import strings.StringHelpers;

/**
 * Each override is keyed by values the data-binding runtime passes in: resource layout ids, root
 * view tags and BR ids. Ids this class does not know yield null or 0 rather than an exception.
 */
public class AppDataBinderMapper extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder reads 0 as a layout it does not handle. Every constant must stay distinct and
     * above zero.
     */
    private static final int LAYOUT_ACTIVITYDOWNLOADER = 1;

    private static final int LAYOUT_ACTIVITYHOME = 2;

    private static final int LAYOUT_ACTIVITYLOCKSCREENREMIND = 3;

    private static final int LAYOUT_ADDCOMMENTDIALOG = 4;

    private static final int LAYOUT_DIALOGBACKGROUNDPLAYRESULT = 5;

    private static final int LAYOUT_DIALOGBACKGROUNDPLAYSEARCHING = 6;

    private static final int LAYOUT_DIALOGCOMMENTS = 7;

    private static final int LAYOUT_ERRORRETRYDIALOG = 8;

    private static final int LAYOUT_FRAGMENTCOMMENTREPLIES = 9;

    private static final int LAYOUT_FRAGMENTCOMMENTSVANCED = 10;

    private static final int LAYOUT_FRAGMENTCONTAINER = 11;

    /**
     * The values jump from 11 to 13 here; nothing depends on them being contiguous, only on each
     * one having its own case in the switch.
     */
    private static final int LAYOUT_FRAGMENTHOMEBOTTOMTAB = 13;

    private static final int LAYOUT_FRAGMENTNOTIFICATIONCOMMENTS = 14;

    private static final int LAYOUT_FRAGMENTREPLIESVANCED = 15;

    private static final int LAYOUT_FRAGMENTUPDATEDIALOG = 16;

    private static final int LAYOUT_FRAGMENTVIDEODETAIL = 17;

    private static final int LAYOUT_LAYOUTHOMEBOTTOMTAB = 18;

    private static final int LAYOUT_LISTCOMMENTITEMVANCED = 19;

    private static final int LAYOUT_LISTCOMMENTREPLYADDITEM = 20;

    private static final int LAYOUT_LISTCOMMENTREPLYITEM = 21;

    private static final int LAYOUT_LISTCOMMENTSHEADER = 22;

    private static final int LAYOUT_LISTNOTIFICATIONCOMMENTSHEADER = 23;

    private static final int LAYOUT_LISTNOTIFICATIONCOMMENTSREPLYITEM = 24;

    /**
     * Another gap, from 24 to 26, so the 25 constants end at 27; the lookup table's capacity
     * counts entries, not the largest value.
     */
    private static final int LAYOUT_LISTREPLIESHEADERVANCED = 26;

    private static final int LAYOUT_PROGRESSSEARCH = 27;

    /**
     * Maps resource layout id to local layout id; 25 entries, one for each constant above.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

    static {
        // Keys are resource ids and values are the local constants. The same resource ids reappear
        // in InnerLayoutIdLookup keyed by tag, so adding a layout needs a new constant, a line
        // here, a line there and a switch case.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a3, LAYOUT_ACTIVITYDOWNLOADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a7, LAYOUT_ACTIVITYLOCKSCREENREMIND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ab, LAYOUT_ADDCOMMENTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.au, LAYOUT_DIALOGBACKGROUNDPLAYRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.av, LAYOUT_DIALOGBACKGROUNDPLAYSEARCHING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ax, LAYOUT_DIALOGCOMMENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.b8, LAYOUT_ERRORRETRYDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bx, LAYOUT_FRAGMENTCOMMENTREPLIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bz, LAYOUT_FRAGMENTCOMMENTSVANCED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c2, LAYOUT_FRAGMENTCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ce, LAYOUT_FRAGMENTHOMEBOTTOMTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.co, LAYOUT_FRAGMENTNOTIFICATIONCOMMENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cx, LAYOUT_FRAGMENTREPLIESVANCED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.da, LAYOUT_FRAGMENTUPDATEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dc, LAYOUT_FRAGMENTVIDEODETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.e_, LAYOUT_LAYOUTHOMEBOTTOMTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f0, LAYOUT_LISTCOMMENTITEMVANCED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f1, LAYOUT_LISTCOMMENTREPLYADDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f2, LAYOUT_LISTCOMMENTREPLYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f3, LAYOUT_LISTCOMMENTSHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f7, LAYOUT_LISTNOTIFICATIONCOMMENTSHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f8, LAYOUT_LISTNOTIFICATIONCOMMENTSREPLYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fd, LAYOUT_LISTREPLIESHEADERVANCED);
        // Last of the 25 entries; a resource id absent from this block is unknown to getDataBinder
        // even if a case exists for its constant.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hx, LAYOUT_PROGRESSSEARCH);
    }

    /**
     * Builds the binding for one root view. For example, R.layout.a3 maps to 1, and a view tagged
     * layout/activity_downloader_0 gives a new DownloadBinding. The same layout with any other tag
     * throws, and a resource id not in the table returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
            int layoutId) {
        // An unknown resource id gives 0 here, which skips the tag check entirely and ends at the
        // final return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only after the layout is known to belong to this module, so views of
            // other layouts may be untagged without error.
            final Object tag = view.getTag();
            if (tag == null) {
                // A known layout whose root carries no tag is an error, not a miss: it throws
                // instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string, compared with equals against the view's
            // tag object, so a tag that is not an equal String never matches and throws.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYDOWNLOADER: {
                    if ("layout/activity_downloader_0".equals(tag)) {
                        return new DownloadBinding(component, view);
                    }
                    // The message names the layout and carries the received tag, so a mismatch
                    // shows which tag was actually found.
                    throw new IllegalArgumentException(
                            StringHelpers.concatWithObject("The tag for activity_downloader is invalid. Received: ", tag));
                }
                case LAYOUT_ACTIVITYHOME: {
                    // The trailing _0 is part of the literal being compared, so a tag of
                    // layout/activity_main alone is rejected.
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MainLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringHelpers.concatWithObject("The tag for activity_main is invalid. Received: ", tag));
                }
                case LAYOUT_ACTIVITYLOCKSCREENREMIND: {
                    if ("layout/activity_lock_screen_remind_0".equals(tag)) {
                        return new LockScreenRemindingBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringHelpers.concatWithObject("The tag for activity_lock_screen_remind is invalid. Received: ", tag));
                }
                // Cases follow the ascending order of the constants; their order in the switch has
                // no effect on the result.
                case LAYOUT_ADDCOMMENTDIALOG: {
                    if ("layout/add_comment_dialog_0".equals(tag)) {
                        return new ConstraintInputDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringHelpers.concatWithObject("The tag for add_comment_dialog is invalid. Received: ", tag));
                }
                case LAYOUT_DIALOGBACKGROUNDPLAYRESULT: {
                    if ("layout/dialog_background_play_result_0".equals(tag)) {
                        return new BackgroundPlayResultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringHelpers.concatWithObject("The tag for dialog_background_play_result is invalid. Received: ", tag));
                }
                case LAYOUT_DIALOGBACKGROUNDPLAYSEARCHING: {
                    if ("layout/dialog_background_play_searching_0".equals(tag)) {
                        return new BackgroundPlayDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringHelpers.concatWithObject("The tag for dialog_background_play_searching is invalid. Received: ", tag));
                }
                case LAYOUT_DIALOGCOMMENTS: {
                    if ("layout/dialog_comments_0".equals(tag)) {
                        return new CommentsDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringHelpers.concatWithObject("The tag for dialog_comments is invalid. Received: ", tag));
                }
                case LAYOUT_ERRORRETRYDIALOG: {
                    if ("layout/error_retry_dialog_0".equals(tag)) {
                        return new BackgroundPlayViewModelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringHelpers.concatWithObject("The tag for error_retry_dialog is invalid. Received: ", tag));
                }
                // As in every case, the only two outcomes are a new binding for the matching tag
                // or an IllegalArgumentException; no case returns null.
                case LAYOUT_FRAGMENTCOMMENTREPLIES: {
                    if ("layout/fragment_comment_replies_0".equals(tag)) {
                        return new HomeFeedBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringHelpers.concatWithObject("The tag for fragment_comment_replies is invalid. Received: ", tag));
                }
                case LAYOUT_FRAGMENTCOMMENTSVANCED: {
                    if ("layout/fragment_comments_ixvonex_0".equals(tag)) {
                        return new ListScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringHelpers.concatWithObject("The tag for fragment_comments_ixvonex is invalid. Received: ", tag));
                }
                case LAYOUT_FRAGMENTCONTAINER: {
                    if ("layout/fragment_container_0".equals(tag)) {
                        return new MainContainerContentBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringHelpers.concatWithObject("The tag for fragment_container is invalid. Received: ", tag));
                }
                case LAYOUT_FRAGMENTHOMEBOTTOMTAB: {
                    if ("layout/fragment_home_bottom_tab_0".equals(tag)) {
                        return new FragmentHomeBottomTabBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringHelpers.concatWithObject("The tag for fragment_home_bottom_tab is invalid. Received: ", tag));
                }
                case LAYOUT_FRAGMENTNOTIFICATIONCOMMENTS: {
                    if ("layout/fragment_notification_comments_0".equals(tag)) {
                        return new LoadingRefreshBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringHelpers.concatWithObject("The tag for fragment_notification_comments is invalid. Received: ", tag));
                }
                case LAYOUT_FRAGMENTREPLIESVANCED: {
                    if ("layout/fragment_replies_ixvonex_0".equals(tag)) {
                        return new LoadingStateListBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringHelpers.concatWithObject("The tag for fragment_replies_ixvonex is invalid. Received: ", tag));
                }
                case LAYOUT_FRAGMENTUPDATEDIALOG: {
                    if ("layout/fragment_update_dialog_0".equals(tag)) {
                        return new AppUpdateDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringHelpers.concatWithObject("The tag for fragment_update_dialog is invalid. Received: ", tag));
                }
                case LAYOUT_FRAGMENTVIDEODETAIL: {
                    if ("layout/fragment_video_detail_0".equals(tag)) {
                        return new MainLayoutBinding2(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringHelpers.concatWithObject("The tag for fragment_video_detail is invalid. Received: ", tag));
                }
                // This layout has its own constant, 18, separate from the fragment_home_bottom_tab
                // case with value 13, and each case checks its own tag string.
                case LAYOUT_LAYOUTHOMEBOTTOMTAB: {
                    if ("layout/layout_home_bottom_tab_0".equals(tag)) {
                        return new LayoutHomeBottomTabBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringHelpers.concatWithObject("The tag for layout_home_bottom_tab is invalid. Received: ", tag));
                }
                case LAYOUT_LISTCOMMENTITEMVANCED: {
                    if ("layout/list_comment_item_ixvonex_0".equals(tag)) {
                        return new CommentItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringHelpers.concatWithObject("The tag for list_comment_item_ixvonex is invalid. Received: ", tag));
                }
                case LAYOUT_LISTCOMMENTREPLYADDITEM: {
                    if ("layout/list_comment_reply_add_item_0".equals(tag)) {
                        return new SimpleAvatarItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringHelpers.concatWithObject("The tag for list_comment_reply_add_item is invalid. Received: ", tag));
                }
                case LAYOUT_LISTCOMMENTREPLYITEM: {
                    if ("layout/list_comment_reply_item_0".equals(tag)) {
                        return new CommentDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringHelpers.concatWithObject("The tag for list_comment_reply_item is invalid. Received: ", tag));
                }
                case LAYOUT_LISTCOMMENTSHEADER: {
                    if ("layout/list_comments_header_0".equals(tag)) {
                        return new ChannelCardBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringHelpers.concatWithObject("The tag for list_comments_header is invalid. Received: ", tag));
                }
                case LAYOUT_LISTNOTIFICATIONCOMMENTSHEADER: {
                    if ("layout/list_notification_comments_header_0".equals(tag)) {
                        return new CommentThreadBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringHelpers.concatWithObject("The tag for list_notification_comments_header is invalid. Received: ", tag));
                }
                case LAYOUT_LISTNOTIFICATIONCOMMENTSREPLYITEM: {
                    if ("layout/list_notification_comments_reply_item_0".equals(tag)) {
                        return new CommentReplyBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringHelpers.concatWithObject("The tag for list_notification_comments_reply_item is invalid. Received: ", tag));
                }
                // The constant for this case is 26, not 25, matching the value stored in the
                // lookup table rather than the case's position.
                case LAYOUT_LISTREPLIESHEADERVANCED: {
                    if ("layout/list_replies_header_ixvonex_0".equals(tag)) {
                        return new ListRepliesHeaderIxvonexBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringHelpers.concatWithObject("The tag for list_replies_header_ixvonex is invalid. Received: ", tag));
                }
                // Final case. The switch has no default, but every value stored in
                // INTERNAL_LAYOUT_ID_LOOKUP has a case, so a positive id never leaves the switch
                // without returning or throwing.
                case LAYOUT_PROGRESSSEARCH: {
                    if ("layout/progress_search_0".equals(tag)) {
                        return new BackgroundPlayDialogImpl(component, view);
                    }
                    throw new IllegalArgumentException(
                            StringHelpers.concatWithObject("The tag for progress_search is invalid. Received: ", tag));
                }
            }
        }
        // Reached only for resource ids absent from INTERNAL_LAYOUT_ID_LOOKUP.
        return null;
    }

    /**
     * Variant for layouts bound over several root views. It validates the first view's tag for
     * known layouts but never builds a binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below always exists.
        if (views == null || views.length == 0) {
            return null;
        }
        // Only the tag of the first view is checked; no layout here binds several root views.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only reached for a layout in this module's table; an untagged first view throws the
            // same RuntimeException as the single-view overload.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here with null, whether the layout is known or not.
        return null;
    }

    /**
     * Maps a root tag back to its resource id. For example, "layout/dialog_comments_0" gives
     * R.layout.ax, while null or an unknown tag gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            // Returns early for null so the map is never queried with a null key.
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The explicit null check turns a missing entry into 0 instead of a NullPointerException
        // from unboxing.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Looks up a BR id in InnerBrLookup. SparseArray.get returns null for absent keys, so 33 gives
     * "vm" while 35 or any negative id gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Creates a new list and new mapper instances on each call, so the result is not shared
     * between callers; entries appear in the order they are added.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 12 matches the number of mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
        // Each entry is a separate DataBinderMapper from another package; adding or removing a
        // module's mapper means editing this list along with the capacity above.
        result.add(new app.config2.BindingMapper());
        result.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
        result.add(new com.ixvonex.extractor.host.host_interface.DataBinderMapperImpl());
        result.add(new app.databinding.base.BaseDataBinderMapper());
        result.add(new app.binding.core.BindingCoreMapper());
        result.add(new app.core2.ThemeDataBinderMapper());
        result.add(new app.binding.feed.FeedDataBinderMapper());
        result.add(new app.binding.common.CommonDataBinderMapper());
        result.add(new toolbar.BookmarkDataBinderMapper());
        result.add(new app.binder.DataBinderMapperImpl2());
        result.add(new app.binding.fragment.FragmentBinderMapper());
        result.add(new app.binding.handler.ModuleDataBinderMapper());
        return result;
    }

    /**
     * Kept as a static nested class, so its map is built when the class is first used, such as on
     * the first getLayoutId call, rather than when the outer class loads.
     */
    public static class InnerLayoutIdLookup {
        /**
         * Reverse of INTERNAL_LAYOUT_ID_LOOKUP: tag string to resource layout id, sized for the
         * same 25 layouts.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

        static {
            // Every tag here is the exact string tested in the matching getDataBinder case, and
            // every value is the key used in INTERNAL_LAYOUT_ID_LOOKUP, so a tag resolved here
            // always leads back to the same case.
            sKeys.put("layout/activity_downloader_0", R.layout.a3);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_lock_screen_remind_0", R.layout.a7);
            sKeys.put("layout/add_comment_dialog_0", R.layout.ab);
            sKeys.put("layout/dialog_background_play_result_0", R.layout.au);
            sKeys.put("layout/dialog_background_play_searching_0", R.layout.av);
            sKeys.put("layout/dialog_comments_0", R.layout.ax);
            sKeys.put("layout/error_retry_dialog_0", R.layout.b8);
            sKeys.put("layout/fragment_comment_replies_0", R.layout.bx);
            sKeys.put("layout/fragment_comments_ixvonex_0", R.layout.bz);
            sKeys.put("layout/fragment_container_0", R.layout.c2);
            sKeys.put("layout/fragment_home_bottom_tab_0", R.layout.ce);
            sKeys.put("layout/fragment_notification_comments_0", R.layout.co);
            sKeys.put("layout/fragment_replies_ixvonex_0", R.layout.cx);
            sKeys.put("layout/fragment_update_dialog_0", R.layout.da);
            sKeys.put("layout/fragment_video_detail_0", R.layout.dc);
            sKeys.put("layout/layout_home_bottom_tab_0", R.layout.e_);
            sKeys.put("layout/list_comment_item_ixvonex_0", R.layout.f0);
            sKeys.put("layout/list_comment_reply_add_item_0", R.layout.f1);
            sKeys.put("layout/list_comment_reply_item_0", R.layout.f2);
            sKeys.put("layout/list_comments_header_0", R.layout.f3);
            sKeys.put("layout/list_notification_comments_header_0", R.layout.f7);
            sKeys.put("layout/list_notification_comments_reply_item_0", R.layout.f8);
            sKeys.put("layout/list_replies_header_ixvonex_0", R.layout.fd);
            // Like the first table, this one ends with 25 entries; a tag missing here makes
            // getLayoutId return 0 even though getDataBinder accepts it.
            sKeys.put("layout/progress_search_0", R.layout.hx);
        }
    }

    /**
     * Maps BR ids, the small integers data binding assigns to bindable properties and variables,
     * to their names. Like the layout table, it is built on first use of the nested class.
     */
    public static class InnerBrLookup {
        /**
         * Ids run densely from 0 to 34, so the initial capacity of 35 holds every entry without
         * growing.
         */
        public static final SparseArray<String> sKeys = new SparseArray<>(35);

        static {
            // Id 0 is _all, the id data binding uses when every property of an object changes at
            // once.
            sKeys.put(0, "_all");
            sKeys.put(1, "animation");
            sKeys.put(2, "backgroundColor");
            sKeys.put(3, "bannerData");
            sKeys.put(4, "childParams");
            sKeys.put(5, "clickOther");
            sKeys.put(6, "data");
            sKeys.put(7, "emptyContextText");
            sKeys.put(8, "emptyText");
            sKeys.put(9, "errorText");
            sKeys.put(10, "fm");
            sKeys.put(11, "headFragmentManger");
            sKeys.put(12, "headFragmentPage");
            sKeys.put(13, "insideHistoryEntranceClass");
            sKeys.put(14, "item");
            sKeys.put(15, "itemDecoration");
            sKeys.put(16, "itemEvent");
            sKeys.put(17, "itemLayout");
            sKeys.put(18, "itemLayouts");
            sKeys.put(19, "layoutManager");
            sKeys.put(20, "likeEntrancePage");
            sKeys.put(21, "manager");
            sKeys.put(22, "outsideHistoryPage");
            sKeys.put(23, "pitchOn");
            sKeys.put(24, "playlistTitleClass");
            sKeys.put(25, "position");
            sKeys.put(26, "retryClick");
            sKeys.put(27, "retryText");
            sKeys.put(28, "sharePagesData");
            sKeys.put(29, "show");
            sKeys.put(30, "showEmpty");
            sKeys.put(31, "showError");
            sKeys.put(32, "showLoading");
            sKeys.put(33, "vm");
            // Last entry, id 34. A new property would take id 35; raising the capacity is optional
            // because SparseArray grows.
            sKeys.put(34, "watchLaterEntrancePage");
        }
    }
}
