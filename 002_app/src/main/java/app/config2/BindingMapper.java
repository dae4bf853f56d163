/*
 * Resolves data-binding lookups from three static tables: layout tags to layout ids, binding ids
 * to names, and layout ids to tag flags. Only binding id 0 is filled, mapping to "_all", and
 * collectDependencies hands the base adapters mapper to the framework. Lookups for unknown keys
 * fall back to 0 or null rather than failing.
 */
package app.config2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BindingMapper extends DataBinderMapper {

    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    public static class BrIdMap {
        public static final SparseArray<String> brIds = new SparseArray<>(1);

        static {
            brIds.put(0, "_all");
        }
    }

    /**
     * SparseIntArray.get returns 0 for an absent key, so a layout counts as needing a tag only
     * when it maps to a positive value.
     */
    public static final SparseIntArray viewIdTags = new SparseIntArray(0);


    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get gives null for any id not stored; id 0 yields "_all".
        return BrIdMap.brIds.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A tag-requiring layout on an untagged view throws; every other case returns null.
        if (viewIdTags.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }

        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty input returns null before views[0] is read, so an empty array cannot cause
        // an index error.
        if (views == null || views.length == 0) {
            return null;
        }

        // Only the first view's tag is checked, by the same rule as the single-view overload.
        if (viewIdTags.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }

        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, and so does a tag missing from the map, via the null check below.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal != null ? tmpVal : 0;
    }
}
