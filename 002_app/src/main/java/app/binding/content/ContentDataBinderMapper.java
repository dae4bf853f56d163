/*
 * Data binding mapper with no layouts of its own: its lookup tables are empty, so it resolves
 * nothing itself and leaves all layouts to BindingMapper, which collectDependencies hands to the
 * merged mapper.
 */
package app.binding.content;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.config2.BindingMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContentDataBinderMapper extends DataBinderMapper {
    public static final SparseIntArray layoutIdLookup;

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new BindingMapper());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // With the empty lookup, get returns 0 for any id, so this returns null and the merged
        // mapper tries its other mappers; the exception is reached only for a registered layout
        // whose root has no tag.
        if (layoutIdLookup.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // The same rule applies to multi-root layouts: the first view's tag decides, and null or
        // empty arrays yield null.
        if (view == null || view.length == 0 || layoutIdLookup.get(layoutId) <= 0 || view[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, as does any tag missing from the empty map.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = ContentDataBinderMapper.LayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0, "_all", is registered, so any other id gives null from SparseArray.get.
        return ContentDataBinderMapper.BrIdNames.names.get(localId);
    }

    static {
        SparseIntArray tmpLayoutIdLookup = new SparseIntArray(0);
        layoutIdLookup = tmpLayoutIdLookup;
    }

    public static class BrIdNames {
        public static final SparseArray<String> names = new SparseArray<>(1);

        static {
            names.put(0, "_all");
        }
    }

    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }
}
