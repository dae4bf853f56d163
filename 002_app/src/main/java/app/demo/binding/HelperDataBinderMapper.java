/*
 * Maps two layouts to their generated binding classes and names sixteen binding variable ids.
 * getLayoutId turns a view tag into a layout resource id through LayoutIdMap, while getDataBinder
 * turns a layout id into an index through viewTypeToLayout and checks the view's tag before
 * building the binding. collectDependencies lists five more mappers. All tables are static and
 * filled once, when their class loads.
 */
package app.demo.binding;

import a1.d;
import androidx.databinding.DataBindingComponent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding2.CoreDataBinderMapper;
import app.ui.CardDataBinderMapper;
import app.databinding.base.BaseDataBinderMapper;
import app.binder.DataBinderMapperImpl2;
import demobinding.FragmentForAddDemoBinding;
import demobinding.LayoutForAddDemoItemBinding;
import share.ShareDataBinderMapper;

import free.pure.youtube.advanced.tuber.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HelperDataBinderMapper extends d {

	/**
	 * Keys are layout resource ids and values the indices 1 and 2 switched on in getDataBinder; a
	 * missing key reads as 0.
	 */
	public static final SparseIntArray viewTypeToLayout = new SparseIntArray(2);

	public static class LayoutIdMap {
		public static final HashMap<String, Integer> layoutIds = new HashMap<>(2);

		static {
			layoutIds.put("layout/fragment_for_add_demo_0", R.layout.fragment_for_add_demo);
			layoutIds.put("layout/layout_for_add_demo_item_0", R.layout.layout_for_add_demo_item);
		}
	}

	public static class BrIdMap {
		public static final SparseArray<String> brIds = new SparseArray<>(16);

		static {
			brIds.put(0, "_all");
			brIds.put(1, "childParams");
			brIds.put(2, "data");
			brIds.put(3, "emptyContextText");
			brIds.put(4, "emptyText");
			brIds.put(5, "errorText");
			brIds.put(6, "fm");
			brIds.put(7, "itemEvent");
			brIds.put(8, "itemLayout");
			brIds.put(9, "pitchOn");
			brIds.put(10, "retryClick");
			brIds.put(11, "retryText");
			brIds.put(12, "showEmpty");
			brIds.put(13, "showError");
			brIds.put(14, "showLoading");
			brIds.put(15, "vm");
		}
	}

	static {
		viewTypeToLayout.put(R.layout.fragment_for_add_demo, 1);
		viewTypeToLayout.put(R.layout.layout_for_add_demo_item, 2);
	}

	@Override
	public List<d> collectDependencies() {
		// A new list on every call, sized for the five mappers added.
		ArrayList<d> result = new ArrayList<>(5);
		result.add(new CoreDataBinderMapper());
		result.add(new CardDataBinderMapper());
		result.add(new BaseDataBinderMapper());
		result.add(new DataBinderMapperImpl2());
		result.add(new ShareDataBinderMapper());
		return result;
	}

	@Override
	public String convertBrIdToString(int id) {
		// Ids 0 to 15 are filled, so 6 gives "fm" and 16 gives null.
		return BrIdMap.brIds.get(id);
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
		// For a layout not in the table this is 0, so the method skips to returning null.
		int localizedLayoutId = viewTypeToLayout.get(layoutId);
		if (localizedLayoutId > 0) {
			final Object tag = view.getTag();
			if (tag == null) {
				throw new RuntimeException("view must have a tag");
			} else {
				switch (localizedLayoutId) {
					case 1: {
						// The tag must equal the exact key LayoutIdMap holds for this layout; any
						// other tag throws rather than binding a mismatched view.
						if ("layout/fragment_for_add_demo_0".equals(tag)) {
							return new FragmentForAddDemoBinding(component, view);
						}
						throw new IllegalArgumentException("The tag for fragment_for_add_demo is invalid. Received: " + tag);
					}
					case 2: {
						if ("layout/layout_for_add_demo_item_0".equals(tag)) {
							return new LayoutForAddDemoItemBinding(component, view);
						}
						throw new IllegalArgumentException("The tag for layout_for_add_demo_item is invalid. Received: " + tag);
					}
				}
			}
		}
		return null;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
		// Throws only for a registered layout whose first view has no tag; every other case
		// returns null.
		if (views == null || views.length == 0 || viewTypeToLayout.get(layoutId) <= 0 || views[0].getTag() != null) {
		} else {
			throw new RuntimeException("view must have a tag");
		}
		return null;
	}

	@Override
	public int getLayoutId(String tag) {
		// A null tag gives 0 without touching the map, and an unknown tag also gives 0.
		if (tag == null) {
			return 0;
		}
		Integer localizedLayoutId = LayoutIdMap.layoutIds.get(tag);
		return localizedLayoutId != null ? localizedLayoutId : 0;
	}
}
