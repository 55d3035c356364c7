/*
 * Data binding mapper that supplies no bindings of its own and lists the mappers of nine other
 * modules through collectDependencies. Both of its layout lookup tables are created empty. While
 * they stay empty, each getDataBinder overload returns null and getLayoutId returns 0. The BR
 * lookup holds three entries keyed 0 to 2, and their names are built by NativeCipher.applyKey.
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

public class AppDataBinderMapper4 extends DataBinderMapper {
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unknown id, so an unmapped layoutId skips the tag check
    // and reaches the null return.
    final int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A mapped layout whose root view has no tag is rejected with a RuntimeException;
        // NativeCipher.applyKey builds the message from the two literals.
        throw new RuntimeException(NativeCipher.applyKey("001E1202561B030401561F160313561757011710", "vwwuvvvwu"));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag with no entry gives null from the map, which becomes 0 so callers get a plain int.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    final int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(NativeCipher.applyKey("011E1200561A020403571F160113571657031610", "wwwwvwwww"));
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id outside 0 to 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 9 matches the nine mappers added below, in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalveren.react_lib.core.GeneratedDataBinderMapper());
    result.add(new com.dalveren.react_lib.core.ReactDataBinderMapper());
    result.add(new com.dalveren.bke.biz.user.user_common.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_extra.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_facial.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_login.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_register.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_updatepwd.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // These entries are filled once, by the static initializer, when InnerBrLookup is first
      // used.
      sKeys.put(0, NativeCipher.applyKey("2917191A", "vvuvwvuwu"));
      sKeys.put(1, NativeCipher.applyKey("13140314", "wuwuwwuwu"));
      sKeys.put(2, NativeCipher.applyKey("031C1302381A111319", "uuvuuuuvu"));
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
