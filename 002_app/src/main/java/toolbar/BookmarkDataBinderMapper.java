/*
 * Supplies view bindings for three toolbar layouts and hands all other layouts to three sibling
 * mappers. One static table maps a layout tag to its resource id, and another maps that resource
 * id to a local index from 1 to 3. getDataBinder follows the second table, checks the root view's
 * tag against the expected string and builds one binding class per index. BrIds names eleven
 * binding-variable ids, 0 to 10, for convertBrIdToString.
 */
package toolbar;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import app.binder.DataBinderMapperImpl2;
import app.databinding.base.BaseDataBinderMapper;
import app.ui.host.DetailBindingImpl;
import app.ui.host.FragmentHostBinding;
import app.ui.host.ImageItemBindingImpl;
import strings.StringHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookmarkDataBinderMapper extends DataBinderMapper {
    /**
     * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder reads 0 as not found.
     */
    private static final int LAYOUT_LAYOUTCUSTOMTOOLBAR = 1;

    private static final int LAYOUT_LAYOUTDEFAULTTOOLBAR = 2;

    private static final int LAYOUT_LAYOUTHOMETOOLBAR = 3;

    public static final SparseIntArray layoutIdsByIndex = new SparseIntArray(3);

    static {
        // Keys are layout resource ids and values are the local indexes above; getDataBinder
        // recognises a layout only through these entries.
        layoutIdsByIndex.put(free.pure.youtube.advanced.tuber.R.layout.dw, LAYOUT_LAYOUTCUSTOMTOOLBAR);
        layoutIdsByIndex.put(free.pure.youtube.advanced.tuber.R.layout.dx, LAYOUT_LAYOUTDEFAULTTOOLBAR);
        layoutIdsByIndex.put(free.pure.youtube.advanced.tuber.R.layout.ea, LAYOUT_LAYOUTHOMETOOLBAR);
    }

    public static class LayoutIds {
        /**
         * Each key is the tag that getDataBinder expects on that layout's root view. getLayoutId
         * maps it back to the same resource id stored in layoutIdsByIndex.
         */
        public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(3);

        static {
            layoutIdMap.put("layout/layout_custom_toolbar_0", free.pure.youtube.advanced.tuber.R.layout.dw);
            layoutIdMap.put("layout/layout_default_toolbar_0", free.pure.youtube.advanced.tuber.R.layout.dx);
            layoutIdMap.put("layout/layout_home_toolbar_0", free.pure.youtube.advanced.tuber.R.layout.ea);
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new BaseDataBinderMapper());
        result.add(new DataBinderMapperImpl2());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // For example, 4 yields "fm", and any id outside 0 to 10 yields null.
        String localVal = BrIds.brIdNames.get(localId);
        return localVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int tmpId = (layoutIdsByIndex.get(layoutId));
        // A non-positive index means the layout is none of the three toolbars, so control drops to
        // the final return null.
        if (tmpId > 0) {
            Object tag = view.getTag();
            // A registered toolbar layout whose root view has no tag cannot be matched, so it
            // fails here instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                switch(tmpId) {
                    case LAYOUT_LAYOUTCUSTOMTOOLBAR: {
                        // The tag must equal this exact string. Any other tag falls through to the
                        // IllegalArgumentException below, with the received tag appended to the
                        // message.
                        if ("layout/layout_custom_toolbar_0".equals(tag)) {
                            return new FragmentHostBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for layout_custom_toolbar is invalid. Received: ", tag));
                    }
                    case  LAYOUT_LAYOUTDEFAULTTOOLBAR: {
                        if ("layout/layout_default_toolbar_0".equals(tag)) {
                            return new ImageItemBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for layout_default_toolbar is invalid. Received: ", tag));
                    }
                    case  LAYOUT_LAYOUTHOMETOOLBAR: {
                        if ("layout/layout_home_toolbar_0".equals(tag)) {
                            return new DetailBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(StringHelpers.concatWithObject("The tag for layout_home_toolbar is invalid. Received: ", tag));
                    }
                }
            }
        }
        // Reached for unregistered layouts, and for any index that has no case in the switch.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // This overload never builds a binding. It returns null, or throws when a registered
        // layout's first view has a null tag.
        if (view == null || view.length == 0 || (layoutIdsByIndex.get(layoutId)) <= 0 || view[0].getTag() != null) {
            return null;
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override
    public int getLayoutId(String tag) {
        // For example, "layout/layout_home_toolbar_0" gives the R.layout.ea id, while a null or
        // unknown tag gives 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.layoutIdMap.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    public static class BrIds {
        public static final SparseArray<String> brIdNames = new SparseArray<String>(11);

        static {
            brIdNames.put(0, "_all");
            brIdNames.put(1, "emptyContextText");
            brIdNames.put(2, "emptyText");
            brIdNames.put(3, "errorText");
            brIdNames.put(4, "fm");
            brIdNames.put(5, "retryClick");
            brIdNames.put(6, "retryText");
            brIdNames.put(7, "showEmpty");
            brIdNames.put(8, "showError");
            brIdNames.put(9, "showLoading");
            brIdNames.put(10, "vm");

        }


    }



}
