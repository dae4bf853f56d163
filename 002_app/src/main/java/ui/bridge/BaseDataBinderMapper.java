/*
 * Data binding mapper with no layouts of its own: layoutIds and LayoutIdMap are empty, so lookups
 * fall through to null or 0. It names only binding id 0, as "_all", and lists
 * AdapterDataBinderMapper as its one dependency for the binding library to consult.
 */
package ui.bridge;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding2.AdapterDataBinderMapper;

import binding.BinderMapperBase;
import binding.BindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseDataBinderMapper extends BinderMapperBase {
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public List<BinderMapperBase> collectDependencies() {
        ArrayList<BinderMapperBase> arrayList = new ArrayList<>(1);
        arrayList.add(new AdapterDataBinderMapper());
        return arrayList;
    }

    @Override
    public String convertBrIdToString(int i) {
        return BrIdStrings.brIds.get(i);
    }

    @Override
    public ViewDataBinding getDataBinder(BindingComponent component, View view, int i) {
        // An empty layoutIds returns 0 for any id, so this yields null; it would throw only if an
        // id were registered and the view had no tag.
        if (layoutIds.get(i) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public ViewDataBinding getDataBinder(BindingComponent component, View[] views, int i) {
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
        // With no tags put in the map, a non-null tag also returns 0.
        Integer num = LayoutIdMap.layoutIdsByTag.get(str);
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    public static class BrIdStrings {
        public static final SparseArray<String> brIds = new SparseArray<>(1);

        static {
            brIds.put(0, "_all");
        }
    }

    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(0);
    }
}
