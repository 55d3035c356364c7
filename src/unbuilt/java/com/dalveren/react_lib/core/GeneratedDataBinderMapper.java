/*
 * Registers nine dependency data binding mappers and answers lookups from three tables. layoutIds
 * and the layout tag map start empty, so layout ids resolve to 0, both getDataBinder overloads
 * return null, and getLayoutId returns 0. convertBrIdToString names ids 0 to 2 from strings
 * decoded when the lookup class loads.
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

public class GeneratedDataBinderMapper extends DataBinderMapper {
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 9 fits the nine mappers added below, in this order.
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(9);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.dalveren.bke.biz.user.user_common.UserCommonBinderMapper());
    mappers.add(new com.dalveren.bke.biz.user.user_extra.UserExtraDataBinderMapper());
    mappers.add(new com.dalveren.bke.biz.user.user_facial.UserFacialDataBinderMapper());
    mappers.add(new com.dalveren.bke.biz.user.user_login.UserLoginDataBinderMapper());
    mappers.add(new com.dalveren.bke.biz.user.user_updatepwd.UpdatePwdDataBinderMapper());
    mappers.add(new LayoutBinderMapper());
    mappers.add(new DataBindingMapper());
    mappers.add(new AppDataBinderMapper3());
    return mappers;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id with no entry, which skips the tag check.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Only reached for a mapped layout whose root view lacks a tag.
        throw new RuntimeException(StringDecoder.decode("011F1201551B030603571E160010561755031611", "wvwvuvvuw"));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives null from the map, returned as 0 rather than unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so views[0] below is never read from an empty or null array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode("031E12015518020501551F160010551656011410", "uwwvuuwvu"));
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0, 1 or 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, StringDecoder.decode("2A141A19", "uuvuwuuww"));
      sKeys.put(1, StringDecoder.decode("12160114", "vwuuuwvww"));
      sKeys.put(2, StringDecoder.decode("001F12003819111319", "vvwwuvuvu"));
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Capacity 0 and no entries, so every non-null tag maps to 0.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
