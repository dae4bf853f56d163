/*
 * Routes data binding lookups for a module whose own layout tables start empty. Most of its work
 * is listing the eight sibling mappers to consult and turning binding-variable ids into names. Two
 * static tables drive layout lookups: layoutIdMap turns a layout tag into a resource id, and
 * layoutIdsByIndex turns a resource id into a positive local index. While both tables stay empty,
 * tag lookups give 0 and binder lookups give null.
 */
package history;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import app.analytics.BannerDataBinderMapper;
import app.binder.DataBinderMapperImpl2;
import app.binding.fragment.FragmentBinderMapper;
import app.binding.handler.ModuleDataBinderMapper;
import app.databinding.base.BaseDataBinderMapper;
import app.ui.CardDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
    public static class LayoutIds {
        public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);
    }



    public static final SparseIntArray layoutIdsByIndex = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Every call builds a new list of new mapper instances, always in this order.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new CardDataBinderMapper());
        result.add(new BannerDataBinderMapper());
        result.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
        result.add(new BaseDataBinderMapper());
        result.add(new DataBinderMapperImpl2());
        result.add(new FragmentBinderMapper());
        result.add(new ModuleDataBinderMapper());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for an id not in the table, so 17 yields "vm" but 18 yields
        // null.
        String localVal = BrIds.brIdNames.get(localId);
        return localVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int tmpId = (layoutIdsByIndex.get(layoutId));
        // SparseIntArray.get gives 0 for a missing key, so an unregistered layout returns null
        // before the tag is read. The exception needs both a registered layout and a null tag.
        if (tmpId <= 0 || view.getTag() != null) {
            return null;
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // A null or empty array returns null; beyond that, only the first view's tag is checked.
        if (view == null || view.length == 0 || (layoutIdsByIndex.get(layoutId)) <= 0 || view[0].getTag() != null) {
            return null;
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and a tag absent from the map both give 0, the value callers read as no
        // layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.layoutIdMap.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    public static class BrIds {
        public static final SparseArray<String> brIdNames = new SparseArray<String>(18);

        static {
            // Id 0 is "_all", the data binding id meaning every property changed; ids 1 to 17 name
            // the variables that follow.
            brIdNames.put(0, "_all");
            brIdNames.put(1, "emptyContextText");
            brIdNames.put(2, "emptyText");
            brIdNames.put(3, "errorText");
            brIdNames.put(4, "headFragmentManger");
            brIdNames.put(5, "headFragmentPage");
            brIdNames.put(6, "item");
            brIdNames.put(7, "itemDecoration");
            brIdNames.put(8, "itemEvent");
            brIdNames.put(9, "itemLayouts");
            brIdNames.put(10, "layoutManager");
            brIdNames.put(11, "position");
            brIdNames.put(12, "retryClick");
            brIdNames.put(13, "retryText");
            brIdNames.put(14, "showEmpty");
            brIdNames.put(15, "showError");
            brIdNames.put(16, "showLoading");
            brIdNames.put(17, "vm");

        }


    }




}
