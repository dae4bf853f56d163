/*
 * Data binding mapper that owns no layouts itself and serves to hand the runtime three dependency
 * mappers, whose layouts are then resolved through them. Its tag map and layout table are left
 * empty, so getLayoutId gives 0 and the binder methods return null; only BR index 0 has a name.
 */
package app.binding.extra;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BindingExtraMapper extends DataBinderMapper {
    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal = null;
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
        // SparseArray.get returns null for any id other than 0, the single registered entry.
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
        // With the table left empty, every id maps to 0, so the tag check is skipped and null is
        // returned.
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
        // The array form checks only the first view and only for known ids; null or empty arrays
        // go straight to null.
        if (view != null && view.length != 0 && layoutIds.get(layoutId) > 0 && view[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }

        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity matches the three mappers added below.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new app.config.AppDataBinderMapper());
        result.add(new app.core2.ThemeDataBinderMapper());
        return result;
    }
}
