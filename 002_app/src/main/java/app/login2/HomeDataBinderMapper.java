/*
 * Binder mapper with no layouts of its own: both layout tables are empty, so getLayoutId always
 * returns 0 and both getDataBinder overloads return null without throwing. It names ten binding
 * variable ids and lists five dependency mappers.
 */
package app.login2;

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
import share.ShareDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeDataBinderMapper extends d {

	public static final SparseIntArray viewTypeToLayout = new SparseIntArray(0);

	public static class LayoutIdMap {
		public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
	}

	public static class BrIdMap {
		/**
		 * Ids 0 to 9; for example 9 gives "vm" and 10 gives null.
		 */
		public static final SparseArray<String> brIds = new SparseArray<>(10); static { brIds.put(0, "_all");brIds.put(1, "emptyContextText");brIds.put(2, "emptyText");brIds.put(3, "errorText");brIds.put(4, "retryClick");brIds.put(5, "retryText");brIds.put(6, "showEmpty");brIds.put(7, "showError");brIds.put(8, "showLoading");brIds.put(9, "vm");}}

	@Override
	public List<d> collectDependencies() {
		// A fresh list per call, sized for the five mappers added.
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
		return BrIdMap.brIds.get(id);
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
		int localizedLayoutId = viewTypeToLayout.get(layoutId);
		// The table is empty, so this branch is never taken and the tag is never read.
		if(localizedLayoutId > 0) {
			final Object tag = view.getTag();
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
		}
		return null;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
		// Because no layout is registered, the third test always holds and nothing is thrown.
		if(view == null || view.length == 0 || viewTypeToLayout.get(layoutId) <= 0 || view[0].getTag() != null)
		{ }
		else { throw new RuntimeException("view must have a tag"); }
		return null;
	}

	@Override
	public int getLayoutId(String tag) {
		if (tag == null) {
			return 0;
		}
		Integer localizedLayoutId = LayoutIdMap.layoutIds.get(tag);
		return localizedLayoutId != null ? localizedLayoutId : 0;
	}
}
