/*
 * Minimal data-binding mapper that maps names and ids through static lookup tables. Both
 * getDataBinder overloads return null for every layout id. They first check the tag flag table,
 * which starts empty. Layout names resolve through LayoutIdLookup and binding ids through
 * BrIdLookup. Both tables default to 0 or null when a key is absent.
 */
package com.dalveren.react_lib.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBindingMapper extends DataBinderMapper {

    /**
     * Keyed by layout id; a missing key reads as 0, so the tag check below is skipped for any
     * layout not added here.
     */
    public static final SparseIntArray layoutTagFlags = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A single-entry list holding the library's base-adapter mapper, so the framework consults
        // it as a dependency.
        ArrayList<DataBinderMapper> list = new ArrayList<>(1);
        list.add(new DataBinderMapperImpl());
        return list;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Only a positive flag demands a tag; a view with no tag then fails with a
        // RuntimeException instead of returning null.
        if (layoutTagFlags.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String str) {
        // A null name and a name absent from the map both give 0.
        if (str == null) {
            return 0;
        } else {
            Integer id = LayoutIdLookup.idsByName.get(str);
            return id != null ? id.intValue() : 0;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before the first view is read, avoiding an index
        // error.
        if (views == null || views.length == 0) {
            return null;
        }
        if (layoutTagFlags.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Unknown ids give null from SparseArray.get; id 0 gives "_all".
        return BrIdLookup.namesById.get(localId);
    }

    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> idsByName = new HashMap<>(0);
    }

    public static class BrIdLookup {
        public static final SparseArray<String> namesById = new SparseArray<>(2);

        static {
            namesById.put(0, "_all");
        }
    }

}
