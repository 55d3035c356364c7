/*
 * Supplies this module's data-binding mapper, whose layout tables are empty, so both getDataBinder
 * overloads always return null and getLayoutId always returns 0. collectDependencies hands the
 * framework the base-adapters mapper, so lookups can continue there. convertBrIdToString answers
 * only BR id 0, using a name produced by StringDecryptor when BrNameLookup loads.
 */
package com.dalveren.bke.biz.auth.entity;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.react_lib.core.StringDecryptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for a missing key, so with this empty table every layoutId maps
     * to 0 and fails the "> 0" checks below.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;
    static {
        INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);
    }

    public static class BrNameLookup {
        public static final SparseArray<String> sKeys;
        static {
            sKeys = new SparseArray<>(1);
            sKeys.put(0, StringDecryptor.decrypt("28141B1A","wuwvwuvwv"));
        }
    }

    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> sKeys;
        static {
            sKeys = new HashMap<>(0);
        }
    }

    public DataBinderMapperImpl() {
    }

    /**
     * The framework walks these mappers too, so any layout or BR id this class cannot resolve can
     * still be resolved by the base-adapters mapper.
     */
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> _mappers = new ArrayList<>(1);
        _mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return  _mappers;
    }

    /**
     * SparseArray.get returns null for a missing key, so every id except 0 yields null.
     */
    public String convertBrIdToString(int localId){
        String localBrName = null;
        localBrName = BrNameLookup.sKeys.get(localId);
        return localBrName;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                         int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only an id found in the table reaches the tag check; a view without a tag then raises a
        // RuntimeException instead of returning.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException(StringDecryptor.decrypt("011C10005718020603571D140112551655031612","wuuwwuwuw"));
            }

        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                         int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // A null or empty array skips the tag check entirely; otherwise only the first view's
            // tag is inspected.
            if(views != null && views.length != 0) {
                final Object tag = views[0].getTag();
                if(tag == null) {
                    throw new RuntimeException(StringDecryptor.decrypt("031C1202561A020503551D160313571656031412","uuwuvwwvw"));
                }

            }
        }
        return null;
    }

    /**
     * Both a null tag and an unknown tag give 0, so callers must treat 0 as "no layout".
     */
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = LayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }
}
