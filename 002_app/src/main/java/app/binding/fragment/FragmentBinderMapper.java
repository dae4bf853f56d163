/*
 * Resolves five layouts to their binding classes for the data binding library. A global layout id
 * is first turned into a local number from 1 to 5 through layoutIdLookup. The root view's tag must
 * then equal the exact tag string for that layout before the matching binding is built.
 * getLayoutId does the reverse lookup from tag to layout id, and convertBrIdToString names binding
 * variable ids 0 to 17. Layouts not listed here return null, so the merged mapper can try the four
 * mappers from collectDependencies.
 */
package app.binding.fragment;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.handler.ModuleDataBinderMapper;
import app.channel2.ChannelCardBinding;
import app.channel2.ChannelListBinding;
import app.channel2.ListItem;
import app.channel2.VideoFeedItemBinding;
import app.channel2.VideoRectangleItemBinding;
import app.databinding.base.BaseDataBinderMapper;

import free.pure.youtube.advanced.tuber.R;

import strings.StringHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.ixvonex.extractor.base.DataBinderMapperImpl;
import app.binder.DataBinderMapperImpl2;

public class FragmentBinderMapper extends DataBinderMapper {
    public static final SparseIntArray layoutIdLookup;

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(4);
        arrayList.add(new DataBinderMapperImpl());
        arrayList.add(new BaseDataBinderMapper());
        arrayList.add(new DataBinderMapperImpl2());
        arrayList.add(new ModuleDataBinderMapper());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Unregistered ids give 0 from SparseIntArray.get and skip straight to return null.
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A registered layout whose root carries no tag cannot be checked against its expected
            // tag, so it is an error rather than a null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // For example, R.layout.dv looks up to 2, and a root tagged
            // "layout/layout_channel_item_0" yields a ChannelCardBinding; any other tag throws
            // IllegalArgumentException naming the received tag.
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/fragment_base_list_0".equals(tag)) {
                        return new ChannelListBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for fragment_base_list is invalid. Received: ", tag));
                case 2:
                    if ("layout/layout_channel_item_0".equals(tag)) {
                        return new ChannelCardBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for layout_channel_item is invalid. Received: ", tag));
                case 3:
                    if ("layout/layout_playlist_item_0".equals(tag)) {
                        return new ListItem(component, view);
                    }
                    throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for layout_playlist_item is invalid. Received: ", tag));
                case 4:
                    if ("layout/layout_video_feed_item_0".equals(tag)) {
                        return new VideoFeedItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for layout_video_feed_item is invalid. Received: ", tag));
                case 5:
                    if ("layout/layout_video_rectangle_item_0".equals(tag)) {
                        return new VideoRectangleItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for layout_video_rectangle_item is invalid. Received: ", tag));
            }
        }
        // Also reached for a local number outside 1 to 5, which the static lookup below never
        // produces.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // None of the five layouts is resolved from several root views: the call returns null for
        // null or empty arrays, unknown ids or a tagged first view, and throws only when a
        // registered layout's first view is untagged.
        if (view == null || view.length == 0 || layoutIdLookup.get(layoutId) <= 0 || view[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // Reverse of the table below: a tag such as "layout/layout_video_feed_item_0" gives
        // R.layout.er, while null or unlisted tags give 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = FragmentBinderMapper.FragmentLayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids outside 0 to 17 return null.
        return FragmentBinderMapper.FragmentBrIdNames.names.get(localId);
    }

    static {
        // The lookup is published to the static field first and then filled; capacity 5 matches
        // the five entries.
        SparseIntArray tmpLayoutIdLookup = new SparseIntArray(5);
        layoutIdLookup = tmpLayoutIdLookup;
        // The local numbers here must agree with the cases in getDataBinder(View) and the tags in
        // FragmentLayoutIdMap.
        tmpLayoutIdLookup.put(R.layout.bs, 1);
        layoutIdLookup.put(R.layout.dv, 2);
        layoutIdLookup.put(R.layout.ef, 3);
        layoutIdLookup.put(R.layout.er, 4);
        layoutIdLookup.put(R.layout.et, 5);
    }

    public static class FragmentBrIdNames {
        /**
         * Binding variable names indexed by id, consulted by convertBrIdToString.
         */
        public static final SparseArray<String> names = new SparseArray<>(18);

        static {
            names.put(0, "_all");
            names.put(1, "emptyContextText");
            names.put(2, "emptyText");
            names.put(3, "errorText");
            names.put(4, "headFragmentManger");
            names.put(5, "headFragmentPage");
            names.put(6, "item");
            names.put(7, "itemDecoration");
            names.put(8, "itemEvent");
            names.put(9, "itemLayouts");
            names.put(10, "layoutManager");
            names.put(11, "position");
            names.put(12, "retryClick");
            names.put(13, "retryText");
            names.put(14, "showEmpty");
            names.put(15, "showError");
            names.put(16, "showLoading");
            names.put(17, "vm");
        }
    }

    public static class FragmentLayoutIdMap {
        /**
         * Exact root tags for the five layouts, paired with the same layout ids used in
         * layoutIdLookup.
         */
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(5);

        static {
            layoutIds.put("layout/fragment_base_list_0", R.layout.bs);
            layoutIds.put("layout/layout_channel_item_0", R.layout.dv);
            layoutIds.put("layout/layout_playlist_item_0", R.layout.ef);
            layoutIds.put("layout/layout_video_feed_item_0", R.layout.er);
            layoutIds.put("layout/layout_video_rectangle_item_0", R.layout.et);
        }
    }
}
