/*
 * Data binding mapper that supplies no bindings of its own. Its layout table and required-flag
 * table are empty, and it names three binding resource ids from strings decoded at class load.
 * Binding work is left to the mappers returned by collectDependencies.
 */
package com.dalveren.react_lib.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReactDataBinderMapper extends DataBinderMapper {

    public static class LayoutIdTable {
        public final static HashMap<String, Integer> LAYOUT_IDS = new HashMap<String, Integer>(0);
    }

    public static class BrIdTable {
        /**
         * Filled once in the static block; an id without an entry gives null from
         * convertBrIdToString.
         */
        public final static SparseArray<String> BR_IDS = new SparseArray<String>(3);

        static {
            BR_IDS.put(0, StringDecoder.applyKey("29161B1B", "vwwwwwvww"));
            BR_IDS.put(1, StringDecoder.applyKey("13140317", "wuwvuvvuw"));
            BR_IDS.put(2, StringDecoder.applyKey("011F10013B1812131A", "wvuvvwvvv"));
        }
    }

    /**
     * A layout with a positive value here needs a tagged root view. SparseIntArray returns 0 for
     * absent keys, so unlisted layout ids skip that check.
     */
    public static final SparseIntArray REQUIRED_LAYOUT_FLAGS = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Lists the nine mappers that resolve bindings belonging to other modules and libraries.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dalveren.bke.biz.user.user_common.UserCommonBinderMapper());
        result.add(new com.dalveren.bke.biz.user.user_extra.UserExtraDataBinderMapper());
        result.add(new com.dalveren.bke.biz.user.user_facial.UserFacialDataBinderMapper());
        result.add(new com.dalveren.bke.biz.user.user_login.UserLoginDataBinderMapper());
        result.add(new com.dalveren.bke.biz.user.user_updatepwd.UpdatePwdDataBinderMapper());
        result.add(new LayoutBinderMapper());

        result.add(new DataBindingMapper());
        result.add(new AppDataBinderMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {

        // Throws only when a flagged layout's view has no tag; otherwise no binding is created
        // here and null is returned.
        if (REQUIRED_LAYOUT_FLAGS.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException(StringDecoder.applyKey("031E12025718020402551F160312551657021410","uwwuwuwwv"));
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = LayoutIdTable.LAYOUT_IDS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                         View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }

        if (REQUIRED_LAYOUT_FLAGS.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException(StringDecoder.applyKey("011C1202571B020403571D160312561657031612","wuwuwvwww"));
        }

        return null;
    }

    @Override
    public String convertBrIdToString(int id) {
        return BrIdTable.BR_IDS.get(id);
    }
}
