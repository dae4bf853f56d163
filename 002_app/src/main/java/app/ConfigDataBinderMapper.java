/*
 * Maps data binding layout ids and view tags to binding classes for one layout, c1, whose root is
 * tagged "layout/fragment_config_dialog_0" and is bound by ConfigDialogDelegate. layoutIds turns a
 * resource id into an internal layout type, getDataBinder checks the view tag against that type,
 * and getLayoutId does the reverse lookup from tag to resource id through LayoutIdMap. BrIdNames
 * names binding ids 0 to 9, and collectDependencies supplies four more mappers for the data
 * binding library to consult alongside this one.
 */
package app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binder.DataBinderMapperImpl2;
import app.binding.core.BindingCoreMapper;
import app.config.AppDataBinderMapper;
import app.configdialog3.ConfigDialogDelegate;
import app.core2.ThemeDataBinderMapper;

import free.pure.youtube.advanced.tuber.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import strings.StringHelpers;

public class ConfigDataBinderMapper extends DataBinderMapper {
    /**
     * Resource id to internal layout type; an unknown id reads as 0, which both getDataBinder
     * methods treat as not handled here.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 4 matches the four mappers added below.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(4);
        arrayList.add(new AppDataBinderMapper());
        arrayList.add(new BindingCoreMapper());
        arrayList.add(new ThemeDataBinderMapper());
        arrayList.add(new DataBinderMapperImpl2());
        return arrayList;
    }

    @Override
    public String convertBrIdToString(int i) {
        // SparseArray.get returns null for an id without an entry, so 9 gives "vm" but 10 gives
        // null.
        return BrIdNames.brIds.get(i);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        int layoutType = layoutIds.get(i);
        if (layoutType > 0) {
            Object tag = view.getTag();
            if (tag != null) {
                // The static block registers only type 1, so any other positive type has no
                // binding here.
                if (layoutType != 1) {
                    return null;
                }
                if ("layout/fragment_config_dialog_0".equals(tag)) {
                    return new ConfigDialogDelegate(component, view);
                }
                // A known layout carrying an unexpected tag is treated as a caller error rather
                // than yielding null.
                throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_config_dialog is invalid. Received: ", tag));
            }
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int i) {
        // Returns null unless a known layout's first view lacks a tag, in which case it throws;
        // views after the first are not checked.
        if (views == null || views.length == 0 || layoutIds.get(i) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String str) {
        if (str == null) {
            return 0;
        }
        // Example: "layout/fragment_config_dialog_0" maps to R.layout.c1, while a null or unlisted
        // tag yields 0.
        Integer num = LayoutIdMap.layoutIdsByTag.get(str);
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    public static class BrIdNames {
        /**
         * The nested holder classes are initialized on first access, so their maps are filled
         * before any lookup reads them.
         */
        public static final SparseArray<String> brIds = new SparseArray<>(10);

        static {
            brIds.put(0, "_all");
            brIds.put(1, "emptyContextText");
            brIds.put(2, "emptyText");
            brIds.put(3, "errorText");
            brIds.put(4, "retryClick");
            brIds.put(5, "retryText");
            brIds.put(6, "showEmpty");
            brIds.put(7, "showError");
            brIds.put(8, "showLoading");
            brIds.put(9, "vm");
        }
    }

    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(1);

        static {
            layoutIdsByTag.put("layout/fragment_config_dialog_0", Integer.valueOf((int) R.layout.c1));
        }
    }

    static {
        // Registers c1 as type 1, the only type getDataBinder binds.
        layoutIds.put(R.layout.c1, 1);
    }
}
