/*
 * Maps layouts and property ids to data-binding classes for this module, and lists four other
 * mappers as its dependencies. Its own lookup tables hold no layouts and only the _all property.
 * As a result, its getDataBinder overloads return null and getLayoutId returns 0 for every tag, so
 * lookups fall to the dependency mappers.
 */
package com.ixvonex.extractor.host.common;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.core.BindingCoreMapper;
import app.config.AppDataBinderMapper;
import app.core2.ThemeDataBinderMapper;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty, so get(layoutId) yields the default 0 for every id and the tag checks below never
     * run.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    public List<DataBinderMapper> collectDependencies() {
        // Capacity 4 matches the four mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new AppDataBinderMapper());
        result.add(new com.ixvonex.extractor.base.DataBinderMapperImpl());
        result.add(new BindingCoreMapper());
        result.add(new ThemeDataBinderMapper());
        return result;
    }

    public String convertBrIdToString(int id) {
        // Only id 0 is present; any other id gets null from SparseArray.get.
        return InnerBrLookup.sKeys.get(id);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // A null or empty array returns null before the table is consulted.
        if (view != null && view.length != 0) {
            int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
            if (localizedLayoutId > 0) {
                Object tag = view[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }

            return null;
        } else {
            return null;
        }
    }

    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        } else {
            Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
            // An unknown tag maps to 0, and because the table is empty, every tag does.
            return tmpVal != null ? tmpVal : 0;
        }
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys;

        static {
            sKeys = new SparseArray<String>(1);
            sKeys.put(0, "_all");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap(0);
    }
}
