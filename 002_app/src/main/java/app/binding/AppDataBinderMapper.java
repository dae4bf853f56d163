/*
 * Resolves data-binding layouts for this module, which knows only fragment_common_dialog. A layout
 * resource id is turned into a local index through LAYOUT_IDS, the root view's tag is checked, and
 * a FragmentCommonDialogBinding is built. getLayoutId goes the other way, from tag to resource id.
 * Layouts not listed here are covered by the mappers that collectDependencies returns.
 */
package app.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.commondialog.FragmentCommonDialogBinding;
import app.databinding.base.BaseDataBinderMapper;

import free.pure.youtube.advanced.tuber.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import strings.StringHelpers;
import app.binder.DataBinderMapperImpl2;


public class AppDataBinderMapper extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for absent keys, so local indices start at 1 and 0 means the
     * layout is not handled here.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);
    private static final int LAYOUT_FRAGMENTCOMMONDIALOG = 1;

    static {
        LAYOUT_IDS.put(R.layout.fragment_common_dialog, LAYOUT_FRAGMENTCOMMONDIALOG);
    }

    public AppDataBinderMapper() {
    }

    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new BaseDataBinderMapper());
        result.add(new DataBinderMapperImpl2());
        return result;
    }

    public String convertBrIdToString(int localId) {
        // Returns null for ids outside 0 to 9, since SparseArray.get yields null for absent keys.
        return BindingNames.BR_NAMES.get(localId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent
            , View view, int layoutId) {
        int localLayoutId = LAYOUT_IDS.get(layoutId);
        // Unknown layout ids yield 0 and fall through to the null return.
        if (localLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localLayoutId) {
                case LAYOUT_FRAGMENTCOMMONDIALOG: {
                    // Only this exact tag string is accepted; any other tag on a known layout
                    // throws rather than returning null.
                    if ("layout/fragment_common_dialog_0".equals(tag)) {
                        return new FragmentCommonDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_common_dialog is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent
            , View[] views, int layoutId) {
        // A null or empty view array returns null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        int localLayoutId = LAYOUT_IDS.get(layoutId);
        if (localLayoutId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Null and unknown tags both give 0, for example any tag other than the single registered
        // one.
        Integer tmpVal = LayoutIdMap.LAYOUTS.get(tag);
        return tmpVal != null ? tmpVal : 0;
    }


    public static class BindingNames {

        public static final SparseArray<String> BR_NAMES = new SparseArray<>(10);

        static {
            BR_NAMES.put(0, "_all");
            BR_NAMES.put(1, "emptyContextText");
            BR_NAMES.put(2, "emptyText");
            BR_NAMES.put(3, "errorText");
            BR_NAMES.put(4, "retryClick");
            BR_NAMES.put(5, "retryText");
            BR_NAMES.put(6, "showEmpty");
            BR_NAMES.put(7, "showError");
            BR_NAMES.put(8, "showLoading");
            BR_NAMES.put(9, "vm");
        }
    }

    public static class LayoutIdMap {

        public static final HashMap<String, Integer> LAYOUTS = new HashMap<>(1);

        static {
            LAYOUTS.put("layout/fragment_common_dialog_0", R.layout.fragment_common_dialog);
        }
    }
}
