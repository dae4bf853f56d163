/*
 * Data-binding mapper that maps no layouts of its own and defers to the app.databinding2 mapper,
 * its only dependency. Its layout tables are static and start empty, so while nothing fills them
 * both getDataBinder overloads return null and getLayoutId returns 0. Its only BR name is for id
 * 0.
 */
package app.config3;

import androidx.databinding.DataBindingComponent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding2.DataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TabDataBinderMapper extends a1.d {

    /**
     * Maps a global layout id to a local one and starts empty; SparseIntArray.get returns 0 for
     * absent keys, and every method here treats 0 as an unknown layout.
     */
    public static final SparseIntArray emptyIntArray = new SparseIntArray(0);

    @Override
    public List<a1.d> collectDependencies() {
        List<a1.d> result = new ArrayList<>(1);
        result.add(new DataBinderMapper());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BrIdNames.names.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty view array, or an unknown layout id, gives null before views[0] is ever
        // read.
        if (views == null || views.length == 0 || emptyIntArray.get(layoutId) <= 0) {
            return null;
        }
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
        // A tag missing from the map gives 0, the same result as a null tag.
        Integer tmpVal = LayoutIds.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    public static class BrIdNames {
        public static final SparseArray<String> names = new SparseArray<>(1);

        static {
            names.put(0, "_all");
        }
    }

    public static class LayoutIds {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }
}
