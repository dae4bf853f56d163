/*
 * Maps the account module's layout resource ids to their generated ViewDataBinding classes for the
 * data binding framework. getDataBinder turns a resource id into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the inflated root's tag names the same layout
 * before it builds the matching binding. getLayoutId runs the other way, from tag string to
 * resource id through LayoutIds, and convertBrIdToString resolves variable ids through BrIdNames.
 * collectDependencies lists the other mappers that cover layouts outside this module. The lookup
 * table, the switch tag literals and LayoutIds must all name the same seven layouts.
 */
package account.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.progress.ProgressBinderMapper;
import app.config.AppDataBinderMapper;

import account.databinding.AccountEntranceBinding2;
import account.databinding.AccountFragmentBindingImpl;
import account.databinding.AccountManagerBindingImpl;
import account.databinding.AccountManagerItemBinding;
import account.databinding.FragmentWaitLoginBinding;
import account.databinding.LoginBindingImpl;
import account.databinding.UserInfoBindingImpl;

import free.pure.youtube.advanced.tuber.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import strings.StringHelpers;
import com.ixvonex.extractor.base.DataBinderMapperImpl;
import app.core2.ThemeDataBinderMapper;
import toolbar.BookmarkDataBinderMapper;
import app.binder.DataBinderMapperImpl2;

public class AccountDataBinderMapper extends DataBinderMapper {
  /**
   * The local codes are all positive because getDataBinder reads 0, the value SparseIntArray
   * returns for a missing key, as "not one of these layouts". The sequence skips 4.
   */
  private static final int LAYOUT_ACTIVITYACCOUNT = 1;

  private static final int LAYOUT_FRAGMENTACCOUNTENTRANCE = 2;

  private static final int LAYOUT_FRAGMENTACCOUNTMANAGER = 3;

  private static final int LAYOUT_FRAGMENTLOGIN = 5;

  private static final int LAYOUT_FRAGMENTUSERINFO = 6;

  private static final int LAYOUT_FRAGMENTWAITLOGIN = 7;

  private static final int LAYOUT_LAYOUTACCOUNTMANAGERITEM = 8;

  /**
   * The capacity of 7 matches the seven entries put below. A lookup of any other resource id
   * yields 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    // Each resource id here has a tag string in LayoutIds with the same layout name, and the
    // switch in getDataBinder checks that string.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a2, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bl, LAYOUT_FRAGMENTACCOUNTENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bm, LAYOUT_FRAGMENTACCOUNTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cl, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db, LAYOUT_FRAGMENTUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dd, LAYOUT_FRAGMENTWAITLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ds, LAYOUT_LAYOUTACCOUNTMANAGERITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.cl maps to 5 (LAYOUT_FRAGMENTLOGIN), so the view's tag must equal
    // "layout/fragment_login_0" and a LoginBindingImpl is returned. An unknown id maps to 0, skips
    // the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a layout this mapper owns, a view with no tag is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNT: {
          // equals is called on the literal, so a tag of any other type or value fails the test
          // and reaches the throw instead of causing a cast error.
          if ("layout/activity_account_0".equals(tag)) {
            return new AccountFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for activity_account is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTACCOUNTENTRANCE: {
          if ("layout/fragment_account_entrance_0".equals(tag)) {
            return new AccountEntranceBinding2(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_account_entrance is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTACCOUNTMANAGER: {
          if ("layout/fragment_account_manager_0".equals(tag)) {
            return new AccountManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_account_manager is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_login is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTUSERINFO: {
          if ("layout/fragment_user_info_0".equals(tag)) {
            return new UserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_user_info is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTWAITLOGIN: {
          if ("layout/fragment_wait_login_0".equals(tag)) {
            return new FragmentWaitLoginBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_wait_login is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTACCOUNTMANAGERITEM: {
          if ("layout/layout_account_manager_item_0".equals(tag)) {
            return new AccountManagerItemBinding(component, view);
          }
          throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for layout_account_manager_item is invalid. Received: ", tag));
        }
      }
    }
    // Null means this mapper has no binding for the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-view form returns null for a null or empty array. For a known id it only checks
    // that views[0] carries a tag, and it never builds a binding, so a tagged first view still
    // gets null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // A null tag gives 0, the same value as an unknown tag, so callers cannot tell the two cases
    // apart.
    if (tag == null) {
      return 0;
    }
    // The value is unboxed only after the null check, so an unknown tag returns 0 instead of
    // throwing NullPointerException.
    Integer tmpVal = LayoutIds.layoutIdByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id that is not in the table.
    return BrIdNames.brIdNames.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the eight mappers added below. Every call builds new mapper
    // instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new AppDataBinderMapper());
    result.add(new DataBinderMapperImpl());
    result.add(new com.ixvonex.extractor.host.host_interface.DataBinderMapperImpl());
    result.add(new ThemeDataBinderMapper());
    result.add(new BookmarkDataBinderMapper());
    result.add(new ProgressBinderMapper());
    result.add(new DataBinderMapperImpl2());
    return result;
  }

  /**
   * Variable ids 0 to 15 are mapped to their names, with id 0 as "_all". The capacity of 16
   * matches the entry count.
   */
  public static class BrIdNames {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(16);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "childParams");
      brIdNames.put(2, "data");
      brIdNames.put(3, "emptyContextText");
      brIdNames.put(4, "emptyText");
      brIdNames.put(5, "errorText");
      brIdNames.put(6, "fm");
      brIdNames.put(7, "itemEvent");
      brIdNames.put(8, "itemLayout");
      brIdNames.put(9, "pitchOn");
      brIdNames.put(10, "retryClick");
      brIdNames.put(11, "retryText");
      brIdNames.put(12, "showEmpty");
      brIdNames.put(13, "showError");
      brIdNames.put(14, "showLoading");
      brIdNames.put(15, "vm");
    }
  }

  /**
   * The reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the same tag strings that getDataBinder
   * compares against.
   */
  public static class LayoutIds {
    public static final HashMap<String, Integer> layoutIdByName = new HashMap<String, Integer>(7);

    static {
      layoutIdByName.put("layout/activity_account_0", R.layout.a2);
      layoutIdByName.put("layout/fragment_account_entrance_0", R.layout.bl);
      layoutIdByName.put("layout/fragment_account_manager_0", R.layout.bm);
      layoutIdByName.put("layout/fragment_login_0", R.layout.cl);
      layoutIdByName.put("layout/fragment_user_info_0", R.layout.db);
      layoutIdByName.put("layout/fragment_wait_login_0", R.layout.dd);
      layoutIdByName.put("layout/layout_account_manager_item_0", R.layout.ds);
    }
  }
}
