/*
 * DataBinding mapper that resolves no bindings itself: both getDataBinder overloads return null
 * after an optional tag check. For a layout with a positive entry in requiredIds, a view without a
 * tag throws a RuntimeException whose message comes from NativeCipher.applyKey. Layout and BR
 * names are looked up in small static tables, and collectDependencies hands DataBinding four other
 * mappers.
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

public class AppDataBinderMapper2 extends DataBinderMapper {

    public static final SparseIntArray requiredIds = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so layouts not listed skip the tag
        // check.
        int localizedLayoutId = (requiredIds.get(layoutId));
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException(NativeCipher.applyKey("011E12025518000402571F160310551457021610", "wwwuuuuwv"));
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // A null or empty array returns null before view[0] is read.
        if(view == null || view.length == 0) {
            return null;
        }
        int localizedLayoutId = (requiredIds.get(layoutId));
        if (localizedLayoutId > 0) {
            final Object tag = view[0].getTag();
            if (tag == null) {
                throw new RuntimeException(NativeCipher.applyKey("031F1000571B030602551E140112561755021411", "uvuwwvvuv"));
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Both a null tag and an unknown tag map to 0.
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = LayoutIds.layoutIdMap.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids other than 0 are not in brIdNames, so SparseArray.get returns null for them.
        return BrIds.brIdNames.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new DataBinderMapperImpl());
        result.add(new LibraryDataBinderMapper());
        result.add(new ComponentDataBinderMapper());
        result.add(new AppDataBinderMapper3());
        return result;
    }

    public static class BrIds {
        public static final SparseArray<String> brIdNames = new SparseArray<>(1);
        static {
            // The name for BR id 0 is computed once at class initialization by
            // NativeCipher.applyKey.
            brIdNames.put(0, NativeCipher.applyKey("2A161919", "uwuuuuvvw"));
        }
    }

    public static class LayoutIds {
        public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);
    }
}
