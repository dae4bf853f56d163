/*
 * Data-binding mapper for three layouts. getDataBinder checks the root view's tag against the
 * expected layout tag and builds the matching binding class. getLayoutId turns a tag back into a
 * layout id through LayoutIdMap. convertBrIdToString names binding variable ids through BrIdNames.
 * collectDependencies lists the other mappers to consult.
 */
package app.databinding3;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import free.pure.youtube.advanced.tuber.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.me.ListItemBindingImpl;
import app.binding.me.MeBinding;
import app.binding.me.PolicyBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import strings.StringHelpers;
import app.core2.ThemeDataBinderMapper;

public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Maps each resource layout id to a local case number from 1 to 3. SparseIntArray.get returns
     * 0 for an absent key, and getDataBinder reads 0 as a layout it does not handle.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(3);

    static {
        layoutIds.put(R.layout.a8, 1);
        layoutIds.put(R.layout.a_, 2);
        layoutIds.put(R.layout.ed, 3);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 6 matches the number of mappers added below. The list keeps the order in which
        // they are added.
        ArrayList<DataBinderMapper> result = new ArrayList<>(6);
        result.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
        result.add(new com.ixvonex.extractor.host.host_interface.DataBinderMapperImpl());
        result.add(new app.databinding.base.BaseDataBinderMapper());
        result.add(new ThemeDataBinderMapper());
        result.add(new toolbar.BookmarkDataBinderMapper());
        result.add(new app.binding.progress.ProgressBinderMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // An id not put in the static block gives 0, skips everything and falls to the null
        // return.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag != null) {
                // Each case accepts exactly one tag string. For example, case 2 builds a
                // PolicyBinding only for "layout/activity_policy_0" and throws
                // IllegalArgumentException for any other tag, quoting the received tag.
                switch (localizedLayoutId) {
                    case 1:
                        if ("layout/activity_me_0".equals(tag)) {
                            return new MeBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for activity_me is invalid. Received: ", tag));
                    case 2:
                        if ("layout/activity_policy_0".equals(tag)) {
                            return new PolicyBinding(component, view);
                        }
                        throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for activity_policy is invalid. Received: ", tag));
                    case 3:
                        if ("layout/layout_me_item_0".equals(tag)) {
                            return new ListItemBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for layout_me_item is invalid. Received: ", tag));
                }
            } else {
                // A known layout whose root view has no tag is an error rather than a null result.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Null means this mapper has no binding for the layout id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The multi-root variant never returns a binding. It returns null for a null or empty
        // array, an unknown layout, or a tagged first view, and throws only for a known layout
        // with an untagged first view.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag or an unknown name gives 0. For example, "layout/layout_me_item_0" gives
        // R.layout.ed.
        if (tag == null || (tmpVal = LayoutIdMap.idsByName.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids outside 0 to 15 give null from SparseArray.get.
        return BrIdNames.namesById.get(localId);
    }

    /**
     * Sixteen binding variable names keyed by id 0 to 15 in alphabetical order, with "_all" at 0.
     */
    public static class BrIdNames {
        public static final SparseArray<String> namesById = new SparseArray<>(16);

        static {
            namesById.put(0, "_all");
            namesById.put(1, "childParams");
            namesById.put(2, "data");
            namesById.put(3, "emptyContextText");
            namesById.put(4, "emptyText");
            namesById.put(5, "errorText");
            namesById.put(6, "fm");
            namesById.put(7, "itemEvent");
            namesById.put(8, "itemLayout");
            namesById.put(9, "pitchOn");
            namesById.put(10, "retryClick");
            namesById.put(11, "retryText");
            namesById.put(12, "showEmpty");
            namesById.put(13, "showError");
            namesById.put(14, "showLoading");
            namesById.put(15, "vm");
        }
    }

    /**
     * Holds the reverse lookup for the same three tags that getDataBinder checks.
     */
    public static class LayoutIdMap {
        public static final HashMap<String, Integer> idsByName = new HashMap<>(3);

        static {
            idsByName.put("layout/activity_me_0", Integer.valueOf(R.layout.a8));
            idsByName.put("layout/activity_policy_0", Integer.valueOf(R.layout.a_));
            idsByName.put("layout/layout_me_item_0", Integer.valueOf(R.layout.ed));
        }
    }
}
