/*
 * A data-binding mapper backed by static tables for layout tags, binding ids and per-layout tag
 * flags. It answers framework lookups from those tables and reports the base adapters mapper as
 * its one dependency. Binding id 0 maps to "_all", and other lookups return 0 or null when a key
 * is missing.
 */
package app.databinding.extra;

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

public class ExtraBindingMapper extends DataBinderMapper {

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
     * An absent layout id reads as 0 here, which means no tag is required.
     */
    public static final SparseIntArray viewIdTags = new SparseIntArray(0);


    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the one dependency mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Ids other than 0 resolve to null, since only 0 is stored.
        return BrIdMap.brIds.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Throws only for a layout flagged positive whose view has no tag; otherwise null comes
        // back.
        if (viewIdTags.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }

        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returning early keeps views[0] from being read on null or zero-length input.
        if (views == null || views.length == 0) {
            return null;
        }

        // The tag rule is checked against the first view alone.
        if (viewIdTags.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }

        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Both a null tag and an unknown tag return 0.
        if (tag == null) {
            return 0;
        }
        // The boxed Integer is unboxed only after the null check.
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal != null ? tmpVal : 0;
    }
}
