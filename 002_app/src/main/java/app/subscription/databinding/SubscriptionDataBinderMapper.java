/*
 * Maps this module's eight data-bound layouts to their binding classes for the data binding
 * runtime. In getDataBinder, a layout resource id first becomes a small local constant through
 * layoutIds. The view's tag is then compared with the one string expected for that layout before
 * the matching binding is built. getLayoutId runs the reverse path, from tag string back to
 * resource id, and convertBrIdToString turns a variable id into its name. collectDependencies
 * lists other modules' mappers so that their layouts can be resolved too.
 */
package app.subscription.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import free.pure.youtube.advanced.tuber.R;

import java.util.HashMap;

public class  SubscriptionDataBinderMapper  extends androidx.databinding.DataBinderMapper {

  /**
   * The local constants run from 1 to 8 and never use 0, because SparseIntArray.get returns 0 for
   * an absent key. The localizedLayoutId > 0 tests rely on 0 meaning "not one of these layouts".
   */
  private static final int LAYOUT_FRAGMENTSUBNOTLOGIN = 1;
  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONHEADER = 2;
  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONLIST = 3;
  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONMAIN = 4;
  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONWRAPPER = 5;
  private static final int LAYOUT_LAYOUTSUBCHANNELITEMHORIZONTAL = 6;
  private static final int LAYOUT_LAYOUTSUBCHANNELITEMVERTICAL = 7;
  private static final int LAYOUT_LAYOUTSUBEMPTY = 8;
  // Maps layout resource ids to the local LAYOUT_ constants above.
  public static final SparseIntArray layoutIds = new SparseIntArray(8);
  static {
    // The capacity of 8 matches the eight entries. Each R.layout id must map to a distinct
    // constant, or getDataBinder would pick the wrong case.
    layoutIds.put(R.layout.fragment_sub_not_login, LAYOUT_FRAGMENTSUBNOTLOGIN);
    layoutIds.put(R.layout.fragment_subscription_header, LAYOUT_FRAGMENTSUBSCRIPTIONHEADER);
    layoutIds.put(R.layout.fragment_subscription_list, LAYOUT_FRAGMENTSUBSCRIPTIONLIST);
    layoutIds.put(R.layout.fragment_subscription_main, LAYOUT_FRAGMENTSUBSCRIPTIONMAIN);
    layoutIds.put(R.layout.fragment_subscription_wrapper, LAYOUT_FRAGMENTSUBSCRIPTIONWRAPPER);
    layoutIds.put(R.layout.layout_sub_channel_item_horizontal, LAYOUT_LAYOUTSUBCHANNELITEMHORIZONTAL);
    layoutIds.put(R.layout.layout_sub_channel_item_vertical, LAYOUT_LAYOUTSUBCHANNELITEMVERTICAL);
    layoutIds.put(R.layout.layout_sub_empty, LAYOUT_LAYOUTSUBEMPTY);
  }

  @Override
  public java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // A new list of 18 mappers is built on each call, with its capacity sized to that count.
    // ModuleDataBinderMapper is among them, and it in turn names BaseDataBinderMapper and
    // DataBinderMapperImpl2, both of which are also listed here directly.
    java.util.ArrayList<DataBinderMapper> result = new java.util.ArrayList<DataBinderMapper>(18);
    result.add(new core.CoreDataBinderMapper());
    result.add(new common.CommonDataBinderMapper());
    result.add(new app.ui.CardDataBinderMapper());
    result.add(new app.analytics.BannerDataBinderMapper());
    result.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
    result.add(new com.ixvonex.extractor.host.host_interface.DataBinderMapperImpl());
    result.add(new app.databinding.base.BaseDataBinderMapper());
    result.add(new app.login2.HomeDataBinderMapper());
    result.add(new app.core2.ThemeDataBinderMapper());
    result.add(new app.config4.EmptyDataBinderMapper());
    result.add(new me.MeDataBinderMapper());
    result.add(new interaction.InteractionDataBinderMapper());
    result.add(new toolbar.BookmarkDataBinderMapper());
    result.add(new toolbar3.MiniPlayerDataBinderMapper());
    result.add(new app.binder.DataBinderMapperImpl2());
    result.add(new app.binding.fragment.FragmentBinderMapper());
    result.add(new app.binding.handler.ModuleDataBinderMapper());
    result.add(new share.ShareDataBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 through 18 resolve through BindingIds; any other id gives null. For example, 11
    // returns "layoutManager".
    String tmpVal = BindingIds.namesById.get(localId);
    return tmpVal;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component,
      android.view.View view, int layoutId) {
    // A layout id from another module, or any unknown id, maps to 0 here, skips the branch and
    // ends in null at the bottom.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout inflated without a tag is rejected before any case runs.
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSUBNOTLOGIN: {
          // Each case accepts only the "_0" tag for its layout. equals is called on the constant
          // string, so a tag that is not a String fails the match and reaches the throw.
          if ("layout/fragment_sub_not_login_0".equals(tag)) {
            return new app.binding5.SubscriptionNotLoginBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_not_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTIONHEADER: {
          if ("layout/fragment_subscription_header_0".equals(tag)) {
            return new app.binding5.SubscriptionHeaderBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription_header is invalid. Received: " + tag);
        }
        // For example, R.layout.fragment_subscription_list maps to 3. A view tagged
        // "layout/fragment_subscription_list_0" then gets a SubscriptionFragmentBindingImpl, while
        // the same layout tagged "layout/fragment_subscription_list_1" throws
        // IllegalArgumentException.
        case  LAYOUT_FRAGMENTSUBSCRIPTIONLIST: {
          if ("layout/fragment_subscription_list_0".equals(tag)) {
            return new app.binding5.SubscriptionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTIONMAIN: {
          if ("layout/fragment_subscription_main_0".equals(tag)) {
            return new app.binding5.SubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTIONWRAPPER: {
          if ("layout/fragment_subscription_wrapper_0".equals(tag)) {
            return new app.binding5.SubscriptionWrapperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription_wrapper is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUBCHANNELITEMHORIZONTAL: {
          if ("layout/layout_sub_channel_item_horizontal_0".equals(tag)) {
            return new app.binding5.ChannelCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sub_channel_item_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUBCHANNELITEMVERTICAL: {
          if ("layout/layout_sub_channel_item_vertical_0".equals(tag)) {
            return new app.binding5.VideoCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sub_channel_item_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUBEMPTY: {
          if ("layout/layout_sub_empty_0".equals(tag)) {
            return new app.binding5.ToggleLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sub_empty is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component,
      android.view.View[] views, int layoutId) {
    // Unlike the single-view overload, this one returns null for a null or empty array before
    // views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. An untagged first view of a known layout throws;
      // otherwise no layout here is matched from an array, and the method falls through to null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map. An unknown tag also gives 0, so 0 means "no
    // layout of this module".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class InnerLayoutIdLookup {
    /**
     * Each key is the exact tag that a case in getDataBinder accepts, and each value is the
     * R.layout id that layoutIds sends to that same case. A new layout must be added in all three
     * places.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/fragment_sub_not_login_0", R.layout.fragment_sub_not_login);
      sKeys.put("layout/fragment_subscription_header_0", R.layout.fragment_subscription_header);
      sKeys.put("layout/fragment_subscription_list_0", R.layout.fragment_subscription_list);
      sKeys.put("layout/fragment_subscription_main_0", R.layout.fragment_subscription_main);
      sKeys.put("layout/fragment_subscription_wrapper_0", R.layout.fragment_subscription_wrapper);
      sKeys.put("layout/layout_sub_channel_item_horizontal_0", R.layout.layout_sub_channel_item_horizontal);
      sKeys.put("layout/layout_sub_channel_item_vertical_0", R.layout.layout_sub_channel_item_vertical);
      sKeys.put("layout/layout_sub_empty_0", R.layout.layout_sub_empty);
    }
  }

  public static class BindingIds {
    /**
     * The index equals the variable id, from 0 to 18; after "_all" the names are in alphabetical
     * order, and the capacity of 19 matches the entry count.
     */
    public static final SparseArray<String> namesById = new SparseArray<String>(19);

    static {
      namesById.put(0, "_all");
      namesById.put(1, "emptyContextText");
      namesById.put(2, "emptyText");
      namesById.put(3, "errorText");
      namesById.put(4, "fm");
      namesById.put(5, "headFragmentManger");
      namesById.put(6, "headFragmentPage");
      namesById.put(7, "item");
      namesById.put(8, "itemDecoration");
      namesById.put(9, "itemEvent");
      namesById.put(10, "itemLayouts");
      namesById.put(11, "layoutManager");
      namesById.put(12, "position");
      namesById.put(13, "retryClick");
      namesById.put(14, "retryText");
      namesById.put(15, "showEmpty");
      namesById.put(16, "showError");
      namesById.put(17, "showLoading");
      namesById.put(18, "vm");
    }
  }
}
