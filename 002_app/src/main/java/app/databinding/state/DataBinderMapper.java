/*
 * Data-binding mapper that binds no layouts itself but names ten BR ids for binding variables and
 * lists three dependency mappers. Its layout lookups use static tables that start empty, so while
 * they stay empty both getDataBinder overloads return null and getLayoutId returns 0.
 * convertBrIdToString is the one method here with real content.
 */
package app.databinding.state;

import androidx.databinding.DataBindingComponent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapper extends androidx.databinding.DataBinderMapper {

    public static final SparseIntArray emptyIntArray = new SparseIntArray(0);

    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        // Capacity 3 matches the mappers added below.
        List<androidx.databinding.DataBinderMapper> result = new ArrayList<>(3);
        result.add(new app.databinding2.DataBinderMapper());
        result.add(new app.databinding.base.BaseDataBinderMapper());
        result.add(new app.binder.DataBinderMapperImpl2());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns the name for ids 0 to 9; for example, 4 gives "retryClick" and 9 gives "vm". Any
        // other id gives null.
        return BrIdNames.names.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0 || emptyIntArray.get(layoutId) <= 0) {
            return null;
        }
        // Reached only if emptyIntArray holds a positive entry for layoutId; in that case the
        // first view's tag must be set.
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = emptyIntArray.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    public static class BrIdNames {
        /**
         * The initial capacity of 10 matches the ten ids put below, keys 0 through 9.
         */
        public static final SparseArray<String> names = new SparseArray<>(10);

        static {
            // Id 0 is "_all"; the other names follow in alphabetical order with consecutive ids.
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

    public static class LayoutIds {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }
}
