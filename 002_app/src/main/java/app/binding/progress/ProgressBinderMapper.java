/*
 * Maps one layout, R.layout.eg, tagged "layout/layout_progress_webview_0", to WebViewBinding. All
 * other layouts are left to BaseDataBinderMapper and DataBinderMapperImpl2 through
 * collectDependencies. getLayoutId and the binding-name table give the reverse lookups.
 */
package app.binding.progress;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.base.BaseDataBinderMapper;
import app.webview.databinding.WebViewBinding;

import free.pure.youtube.advanced.tuber.R;

import strings.StringHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.binder.DataBinderMapperImpl2;

public class ProgressBinderMapper extends DataBinderMapper {
    public static final SparseIntArray layoutIdLookup;

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(2);
        arrayList.add(new BaseDataBinderMapper());
        arrayList.add(new DataBinderMapperImpl2());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Unregistered ids give 0 and return null at the end.
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A registered layout with an untagged root throws rather than returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only local number 1 exists, so any other value is left unresolved.
            if (localizedLayoutId != 1) {
                return null;
            }
            if ("layout/layout_progress_webview_0".equals(tag)) {
                return new WebViewBinding(component, view);
            }
            // A root with any other tag throws IllegalArgumentException quoting the received tag.
            throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for layout_progress_webview is invalid. Received: ", tag));
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // There are no multi-root layouts here: null or empty arrays, unknown ids and a tagged
        // first view give null, and an untagged first view of R.layout.eg throws.
        if (view == null || view.length == 0 || layoutIdLookup.get(layoutId) <= 0 || view[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // Null or unlisted tags give 0; the one listed tag gives R.layout.eg.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = ProgressBinderMapper.ProgressLayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        return ProgressBinderMapper.ProgressBrIdNames.names.get(localId);
    }

    static {
        // The lookup is published to the static field before it is filled; its single entry's
        // local number must match the check in getDataBinder.
        SparseIntArray tmpLayoutIdLookup = new SparseIntArray(1);
        layoutIdLookup = tmpLayoutIdLookup;
        tmpLayoutIdLookup.put(R.layout.eg, 1);
    }

    public static class ProgressBrIdNames {
        /**
         * Only ids 0 to 9 are present; convertBrIdToString returns null for others.
         */
        public static final SparseArray<String> names = new SparseArray<>(10);

        static {
            names.put(0, "_all");
            names.put(1, "emptyContextText");
            names.put(2, "emptyText");
            names.put(3, "errorText");
            names.put(4, "retryClick");
            names.put(5, "retryText");
            names.put(6, "showEmpty");
            names.put(7, "showError");
            names.put(8, "showLoading");
            names.put(9, "vm");
        }
    }

    public static class ProgressLayoutIdMap {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(1);

        static {
            layoutIds.put("layout/layout_progress_webview_0", R.layout.eg);
        }
    }
}
