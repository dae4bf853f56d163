/*
 * Data binding mapper that owns no layouts: its tag map and layout table are empty, so tag lookups
 * yield 0 and both binder methods end in null once the tag check passes. Only the shared BR index
 * 0 name is registered, and the runtime is handed one dependency mapper whose layouts it resolves
 * instead.
 */
package app.binding.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BindingCoreMapper extends DataBinderMapper {
    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal = null;
        // A null tag returns 0 before the map is read; an unknown tag also maps to 0, which the
        // runtime takes as no layout.
        if (tag == null) {
            return 0;
        } else {
            tmpVal = LayoutIds.idByLayout.get(tag);
        }

        return tmpVal != null ? tmpVal : 0;
    }

    public static class LayoutIds {

        public static final HashMap<String, Integer> idByLayout = new HashMap<String, Integer>(0);
    }


    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public String convertBrIdToString(int localId) {
        return BrIds.names.get(localId);
    }

    public static class BrIds {

        public static final SparseArray<String> names = new SparseArray<String>(1);

        static {
            names.put(0, "_all");
        }
    }


    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,

                                         int layoutId) {
        // SparseIntArray.get yields 0 for a missing key, so the tag check runs only for ids the
        // table holds, and the view must then be non-null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,

                                         int layoutId) {
        if (view != null && view.length != 0 && layoutIds.get(layoutId) > 0 && view[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }

        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
