/*
 * Data binding mapper for the history screens: it turns a layout tag or resource id into the
 * generated binding class for five layouts. A tag maps to a resource id, the resource id maps to a
 * local id from 1 to 5, and getDataBinder switches on that local id, checks that the view's tag
 * matches the expected layout string and builds the binding. BR ids map to the 26 variable names
 * these bindings use, and nine dependency mappers are returned so the runtime can resolve layouts
 * owned elsewhere.
 */
package app.binding.history;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.channel2.VideoRectangleItemBinding;
import app.ui.history.HistoryEntranceBinding2;
import app.ui.history.HistoryInsideOptionBindingImpl;
import app.ui.history.HistoryOutsideBindingImpl;
import app.ui.history.ListItemBindingImpl;
import strings.StringHelpers;

import free.pure.youtube.advanced.tuber.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoryBindingMapper extends DataBinderMapper {
    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal = null;
        // A null tag returns 0 without touching the map; unlisted tags also give 0.
        if (tag == null) {
            return 0;
        } else {
            tmpVal = LayoutIds.idByLayout.get(tag);
        }

        return tmpVal != null ? tmpVal : 0;
    }

    /**
     * Tag-to-resource table read by getLayoutId; its keys keep the "layout/<name>_0" form that
     * getDataBinder compares view tags against, so both must change together.
     */
    public static class LayoutIds {

        public static final HashMap<String, Integer> idByLayout = new HashMap<String, Integer>(5);

        static {
            idByLayout.put("layout/fragment_history_entrance_0", R.layout.cb);
            idByLayout.put("layout/fragment_history_inside_option_0", R.layout.cc);
            idByLayout.put("layout/fragment_history_outside_0", R.layout.cd);
            idByLayout.put("layout/layout_history_inside_option_item_0", R.layout.e9);
            idByLayout.put("layout/layout_video_horizontal_item_0", R.layout.es);
        }
    }

    /**
     * Maps resource id to local id; the local ids are the case labels in getDataBinder, and 0,
     * returned for absent ids, means this mapper does not own the layout.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(5);

    static {
        layoutIds.put(R.layout.cb, 1);
        layoutIds.put(R.layout.cc, 2);
        layoutIds.put(R.layout.cd, 3);
        layoutIds.put(R.layout.e9, 4);
        layoutIds.put(R.layout.es, 5);
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BrIds.names.get(localId);
    }

    public static class BrIds {

        /**
         * The index is the BR id passed to convertBrIdToString; ids 0 to 25 are filled, so any
         * other id returns null from SparseArray.get.
         */
        public static final SparseArray<String> names = new SparseArray<String>(26);

        static {
            names.put(0, "_all");
            names.put(1, "animation");
            names.put(2, "backgroundColor");
            names.put(3, "childParams");
            names.put(4, "clickOther");
            names.put(5, "data");
            names.put(6, "emptyContextText");
            names.put(7, "emptyText");
            names.put(8, "errorText");
            names.put(9, "fm");
            names.put(10, "headFragmentManger");
            names.put(11, "headFragmentPage");
            names.put(12, "item");
            names.put(13, "itemDecoration");
            names.put(14, "itemEvent");
            names.put(15, "itemLayout");
            names.put(16, "itemLayouts");
            names.put(17, "layoutManager");
            names.put(18, "pitchOn");
            names.put(19, "position");
            names.put(20, "retryClick");
            names.put(21, "retryText");
            names.put(22, "showEmpty");
            names.put(23, "showError");
            names.put(24, "showLoading");
            names.put(25, "vm");
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,

                                         int layoutId) {
        // Example: layoutId R.layout.cd gives local id 3, and a view tagged
        // "layout/fragment_history_outside_0" yields a HistoryOutsideBindingImpl; an unknown
        // layoutId gives 0 and falls through to null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // For a known layout, view must be non-null and tagged; a missing tag throws
            // RuntimeException rather than returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Local ids follow the order in which layoutIds was filled
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/fragment_history_entrance_0".equals(tag)) {
                        return new HistoryEntranceBinding2(bindingComponent, view);
                    }
                    // A tag from another layout fails here: a view tagged
                    // "layout/fragment_history_outside_0" passed with R.layout.cb reaches case 1
                    // and throws, and the message carries the received tag.
                    throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_history_entrance is invalid. Received: ", tag));
                }
                case 2: {
                    if ("layout/fragment_history_inside_option_0".equals(tag)) {
                        return new HistoryInsideOptionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_history_inside_option is invalid. Received: ", tag));
                }
                case 3: {
                    if ("layout/fragment_history_outside_0".equals(tag)) {
                        return new HistoryOutsideBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_history_outside is invalid. Received: ", tag));
                }
                case 4: {
                    if ("layout/layout_history_inside_option_item_0".equals(tag)) {
                        return new ListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for layout_history_inside_option_item is invalid. Received: ", tag));
                }
                case 5: {
                    if ("layout/layout_video_horizontal_item_0".equals(tag)) {
                        return new VideoRectangleItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for layout_video_horizontal_item is invalid. Received: ", tag));
                }
            }
        }
        // Reached only when the layout id is not in layoutIds; every known case either returns a
        // binding or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,

                                         int layoutId) {
        // Multi-view layouts are not built here: the first view's tag is checked for a known id,
        // and null is returned in every case that does not throw.
        if (view != null && view.length != 0 && layoutIds.get(layoutId) > 0 && view[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }

        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity matches the nine mappers added below. Keep it in step when adding or
        // removing one.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        // Each dependency mapper covers layouts and BR ids from another module, and the runtime
        // consults them for ids this mapper does not own.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
        result.add(new com.ixvonex.extractor.host.host_interface.DataBinderMapperImpl());
        result.add(new app.databinding.base.BaseDataBinderMapper());
        result.add(new app.core2.ThemeDataBinderMapper());
        result.add(new toolbar.BookmarkDataBinderMapper());
        result.add(new app.binder.DataBinderMapperImpl2());
        result.add(new app.binding.fragment.FragmentBinderMapper());
        result.add(new app.binding.handler.ModuleDataBinderMapper());
        return result;
    }
}
