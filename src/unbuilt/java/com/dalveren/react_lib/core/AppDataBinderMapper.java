/*
 * Implements a data-binding mapper whose own layout table and tag table start empty, so lookups
 * mostly fall through to the mappers listed in collectDependencies. Both getDataBinder overloads
 * return null in every case; a registered layout whose root view has no tag throws instead.
 * getLayoutId maps tags through LayoutIdMap, and convertBrIdToString reads a one-entry id-to-name
 * table filled in a static block.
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

public class AppDataBinderMapper extends DataBinderMapper {
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                         int layoutId) {
        // SparseIntArray.get returns 0 for an unknown id, so any layout not in layoutIds goes
        // straight to the null result.
        if(layoutIds.get(layoutId) > 0) {
            if(view.getTag() == null) {
                throw new RuntimeException(NativeCipher.applyKey("001C1300551B020502561D170110561656021712", "vuvwuvwvv"));
            }
        } else {
            return null;
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0.
        if(tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIdMap.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                         int layoutId) {
        // A null or empty array gives null before any lookup; otherwise only the first view's tag
        // is checked.
        if(views == null || views.length == 0) {
            return null;
        }
        if(layoutIds.get(layoutId) > 0) {
            if(views[0].getTag() == null) {
                throw new RuntimeException(NativeCipher.applyKey("031F12025718000402551E160312551457021411", "uvwuwuuwv"));
            }
        } else {
            return null;
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The mappers are returned in this order, beginning with the library's base-adapter
        // mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new DataBinderMapperImpl());
        result.add(new LayoutBinderMapper());
        result.add(new DataBindingMapper());
        result.add(new AppDataBinderMapper3());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for any id not put into brIdNames; only id 0 is registered.
        return BrIdNames.brIdNames.get(localId);
    }

    public static class BrIdNames {
        public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

        static {
            brIdNames.put(0, NativeCipher.applyKey("2A141919", "uuuuvwvuw"));
        }
    }
}
