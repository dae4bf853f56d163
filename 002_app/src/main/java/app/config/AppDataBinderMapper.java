/*
 * Data binding mapper for the app module that hands real binding lookups to one dependency mapper,
 * keeps empty layout and tag tables, and maps only binding id 0 to the name "_all". Binder
 * requests check that the root view of a registered layout has a tag, and otherwise return null.
 */
package app.config;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
    // Layouts whose root views must carry a binding tag
    public static final SparseIntArray viewTagLayouts = new SparseIntArray(0);

    public AppDataBinderMapper() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list holds exactly one dependency, the mapper from the databinding2 package.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new app.databinding2.DataBinderMapper());
        return arrayList;
    }

    public static class LayoutIds {
        public static final HashMap<String, Integer> ids = new HashMap<>(0);
    }

    public static class BrIds {
        public static final SparseArray<String> names = new SparseArray<>(1);

        static {
            names.put(0, "_all");
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // SparseIntArray returns 0 for a missing key, so unregistered layouts skip the tag check.
        // While the table is empty, every id reaches the final return null.
        int localizedLayoutId = viewTagLayouts.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            return null;
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, so no index error can occur.
        if (views == null || views.length == 0 || viewTagLayouts.get(layoutId) <= 0) {
            return null;
        }
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag and an unknown tag both map to 0.
        if (tag == null || (tmpVal = LayoutIds.ids.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BrIds.names.get(localId);
    }
}
