/*
 * Resolves data binding lookups for a module with no layouts, depending only on the base adapter
 * mapper. Both layout tables start empty, so getLayoutId yields 0 and both getDataBinder overloads
 * yield null. BrIds names just id 0, "_all".
 */
package review;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MinimalDataBinderMapper extends DataBinderMapper {
    public static class LayoutIds {
        public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);
    }



    public static final SparseIntArray layoutIdsByIndex = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A list holding one new base adapter mapper is built on each call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // For 0 this returns "_all"; any other id has no entry and returns null.
        String localVal = BrIds.brIdNames.get(localId);
        return localVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // With no entry for layoutId the index is 0, so the method returns null without reading
        // the tag.
        int tmpId = (layoutIdsByIndex.get(layoutId));
        if (tmpId <= 0 || view.getTag() != null) {
            return null;
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // A null or empty array, or an unregistered layout, returns null before any tag is read.
        if (view == null || view.length == 0 || (layoutIdsByIndex.get(layoutId)) <= 0 || view[0].getTag() != null) {
            return null;
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A tag missing from the map maps to 0.
        Integer tmpVal = LayoutIds.layoutIdMap.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    public static class BrIds {
        public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

        static {
            brIdNames.put(0, "_all");

        }


    }




}
