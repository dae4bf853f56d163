/*
 * Data binding mapper that resolves nothing by itself. It declares no dependent mappers, and its
 * layout-id table starts empty, so tag lookups give 0 until entries are added. Both getDataBinder
 * variants return null after an optional tag check. Only the id-to-name table holds an entry,
 * which maps 0 to "_all".
 */
package app.binder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class DataBinderMapperImpl2 extends DataBinderMapper {

    /**
     * Layouts listed here need a tagged view. With no entries, get returns 0 for any layout id, so
     * the tag check in getDataBinder is skipped.
     */
    public static final SparseIntArray noTagViewIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids absent from brIds give null from SparseArray.get.
        return BrIdMap.brIds.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int tag = noTagViewIds.get(layoutId);
        if (tag > 0) {
            final Object tagObj = view.getTag();
            if (tagObj == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // A null or empty array returns null before view[0] would be read.
        if (view == null || view.length == 0) { return null; }
        int tag = noTagViewIds.get(layoutId);
        if (tag > 0) {
            final Object tagObj = view[0].getTag();
            if (tagObj == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null tags and tags missing from layoutIds both give 0. For example, an unknown tag gets
        // null from the map, so the method returns 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }

    public static class BrIdMap {
        public static final SparseArray<String> brIds = new SparseArray<String>(1);
        static {
            brIds.put(0, "_all");
        }
    }
}
