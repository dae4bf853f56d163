/*
 * Creates the data binding for the single layout this module owns and lists nine other mappers
 * through collectDependencies. getDataBinder turns a global layout resource id into a local index
 * with layoutIds. It then checks the view's tag and builds a FragmentAdblockBinding only when the
 * tag matches exactly. LayoutIdLookup is the reverse map, from tag string to resource id, and is
 * used by getLayoutId. BrIdNames turns numeric binding variable ids back into their names.
 */
package app.adblock;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import free.pure.youtube.advanced.tuber.R;

import strings.StringHelpers;

import app.adblock.databinding.FragmentAdblockBinding;
import app.binder.DataBinderMapperImpl2;
import app.binding.core.BindingCoreMapper;
import app.binding.fragment.FragmentBinderMapper;
import app.binding.handler.ModuleDataBinderMapper;
import app.config.AppDataBinderMapper;
import app.databinding.base.BaseDataBinderMapper;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import review.MinimalDataBinderMapper;
import toolbar.BookmarkDataBinderMapper;
import app.tracking2.SettingsDataBinderMapper;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdblockDataBinderMapper extends DataBinderMapper {
    /**
     * Maps a global layout resource id to a local index that starts at 1. SparseIntArray.get
     * returns 0 for any missing key, so 0 means the layout is not handled here.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);
    static {
        layoutIds.put(R.layout.bn, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 9 matches the number of mappers added below.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        result.add(new BaseDataBinderMapper());
        result.add(new DataBinderMapperImpl2());
        result.add(new BindingCoreMapper());
        result.add(new FragmentBinderMapper());
        result.add(new AppDataBinderMapper());
        result.add(new MinimalDataBinderMapper());
        result.add(new BookmarkDataBinderMapper());
        result.add(new SettingsDataBinderMapper());
        result.add(new ModuleDataBinderMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For any layoutId other than R.layout.bn this is 0, the switch is skipped and the method
        // returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root view has no tag throws instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // Only the exact tag for version 0 of the layout is accepted. Any other tag
                    // throws and puts the received value in the message.
                    if("layout/fragment_adblock_0".equals(tag)) {
                        return new FragmentAdblockBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_adblock is invalid. Received: ", tag));
                }
            }
        }
        // Null is returned for a layout id that is not in layoutIds.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only the first view's tag is checked. This path builds no binding for any id and always
        // ends at the null below.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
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
        // "layout/fragment_adblock_0" yields R.layout.bn. Any other string yields 0, just as a
        // null tag does.
        Integer tmpVal = LayoutIdLookup.layoutIdsByName.get(tag);
        return (tmpVal == null) ? 0 : tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids 0 to 10 give a name. Any other id gives null, because SparseArray.get returns null
        // for an absent key.
        String tmpVal = BrIdNames.idToName.get(localId);
        return tmpVal;
    }

    /**
     * Reverse of layoutIds, keyed by the tag string a layout root carries, not by a local index.
     */
    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(1);
        static {
            layoutIdsByName.put("layout/fragment_adblock_0", R.layout.bn);
        }
    }

    /**
     * Binding variable names in alphabetical order after "_all" at 0. The capacity of 11 matches
     * the entries.
     */
    public static class BrIdNames {
        public static final SparseArray<String> idToName = new SparseArray<String>(11);
        static {
            idToName.put(0, "_all");
            idToName.put(1, "emptyContextText");
            idToName.put(2, "emptyText");
            idToName.put(3, "errorText");
            idToName.put(4, "fm");
            idToName.put(5, "retryClick");
            idToName.put(6, "retryText");
            idToName.put(7, "showEmpty");
            idToName.put(8, "showError");
            idToName.put(9, "showLoading");
            idToName.put(10, "vm");
        }
    }
}
