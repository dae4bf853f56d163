/*
 * Data binding mapper that defines no layouts: its id tables start empty, so every request falls
 * through to BindingCoreMapper, which collectDependencies supplies for the merged mapper to
 * consult.
 */
package app.binding.feed;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.core.BindingCoreMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedDataBinderMapper extends DataBinderMapper {
    public static final SparseIntArray layoutIdLookup;

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new BindingCoreMapper());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For any layout id absent from the empty lookup, get returns 0 and the method returns
        // null; the "view must have a tag" error applies only to a registered layout with an
        // untagged root.
        if (layoutIdLookup.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // In the multi-view variant, null or empty arrays, unknown ids and a tagged first view all
        // give null.
        if (view == null || view.length == 0 || layoutIdLookup.get(layoutId) <= 0 || view[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // Tags are looked up in FeedLayoutIdMap, and null or unknown tags give 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = FeedDataBinderMapper.FeedLayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Holds only binding id 0 ("_all"), so other ids return null.
        return FeedDataBinderMapper.FeedBrIdNames.names.get(localId);
    }

    static {
        SparseIntArray tmpLayoutIdLookup = new SparseIntArray(0);
        layoutIdLookup = tmpLayoutIdLookup;
    }

    public static class FeedBrIdNames {
        public static final SparseArray<String> names = new SparseArray<>(1);

        static {
            names.put(0, "_all");
        }
    }

    public static class FeedLayoutIdMap {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }
}
