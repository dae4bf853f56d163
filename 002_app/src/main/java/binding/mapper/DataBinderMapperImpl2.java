/*
 * DataBinderMapper that provides no layouts of its own: both getDataBinder overloads return null,
 * getLayoutId returns 0 for every tag, and the only BR name is "_all" at id 0. Data Binding
 * searches the four mappers returned by collectDependencies for actual bindings, so layout lookups
 * rest on them.
 */
package binding.mapper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.core.BindingCoreMapper;
import app.binding.base.ViewDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.core2.ThemeDataBinderMapper;

public class DataBinderMapperImpl2 extends DataBinderMapper {

	/**
	 * With no entries, get returns 0 for any layout id, so the tag checks below do not throw.
	 */
	public static final SparseIntArray TAG_REQUIRED_IDS
			= new SparseIntArray(0);
	
	@Override
	public List<DataBinderMapper> collectDependencies() {
		// Capacity 4 matches the four mappers added below.
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		result.add(new ViewDataBinderMapper());
		result.add(new BindingCoreMapper());
		result.add(new ThemeDataBinderMapper());
		return result;
	}
	
	@Override
	public String convertBrIdToString(int localizedId) {
		// SparseArray.get returns null for any id other than 0.
		return BrIdMap.BR_NAMES.get(localizedId);
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
			View view, int layoutId) {
		ViewDataBinding dataBinding = null;
		if (TAG_REQUIRED_IDS.get(layoutId) > 0) {
			if (view.getTag() == null) {
				throw new RuntimeException("view must have a tag");
			}
		}
		return dataBinding;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
			View[] views, int layoutId) {
		ViewDataBinding dataBinding = null;
		// A null or empty array returns null before views[0] is read.
		if (views == null || views.length == 0) {
			return dataBinding;
		}
		if (TAG_REQUIRED_IDS.get(layoutId) > 0) {
			if (views[0].getTag() == null) {
				throw new RuntimeException("view must have a tag");
			}
		}
		return dataBinding;
	}

	@Override
	public int getLayoutId(String tag) {
		// A null tag maps to 0, the same result as an unknown tag.
		if (tag == null) {
			return 0;
		}
		Integer tmpVal = LayoutIdMap.LAYOUT_IDS.get(tag);
		// The null check comes before unboxing, so a missing entry yields 0 rather than a
		// NullPointerException.
		return tmpVal == null ? 0 : tmpVal;
	}

	public static class BrIdMap {
		public static final SparseArray<String> BR_NAMES = new SparseArray<String>(1);
		static {
			BR_NAMES.put(0, "_all");
		}
	}

	public static class LayoutIdMap {
		public static final HashMap<String, Integer> LAYOUT_IDS
				= new HashMap<String, Integer>(0);
	}
}
