/*
 * Maps Android data-binding layouts for the user feature and gathers the mappers of its
 * sub-modules. This class registers no layouts itself: the tag-to-id map and the required-tag
 * table start empty, so its own lookups return 0 or null. The data-binding runtime also consults
 * the mappers from collectDependencies. Only the id-to-name table holds entries, for ids 0 and 1.
 */
package com.dalveren.bke.biz.user;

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
   * Layout ids whose root view must carry a tag. It is created with no entries, so get returns 0
   * for every id and the tag checks in getDataBinder do not throw.
   */
  public static final SparseIntArray requiredTagLayouts;
  public static class LayoutIds {
    public static final HashMap<String,Integer> layoutIdsByTag = new HashMap(0);

  }

  public static class LayoutNames {
    public static final SparseArray<String> namesById = new SparseArray(2);

    static {
      namesById.put(0, StringDecryptor.decrypt("28141A1A", "wuvvwvvvv"));
      namesById.put(1, StringDecryptor.decrypt("011C1201381A131219", "wuwvuuwwu"));
    }
  }

  static {
    requiredTagLayouts = new SparseIntArray(0);
}

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added below: the base adapters plus six user
    // sub-modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_common.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_extra.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_facial.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_login.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_register.DataBinderMapperImpl());
    result.add(new com.dalveren.bke.biz.user.user_updatepwd.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if(requiredTagLayouts.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException(StringDecryptor.decrypt("031E12005518020403551F160110551657031410", "uwwwuuwww"));
    }
      return null;
}

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIds.layoutIdsByTag.get(tag);
    // The ternary avoids unboxing a null Integer, which would throw, so an unknown tag yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 and 1.
    String tmpVal = LayoutNames.namesById.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // A null or empty array returns before view[0] is read, which avoids a null or index error.
    if (view == null || view.length == 0) {
      return null;
    }
    if(requiredTagLayouts.get(layoutId) > 0 && view[0].getTag() == null) {
      throw new RuntimeException(StringDecryptor.decrypt("001F1002561B020502561E140313561656021711", "vvuuvvwvv"));
    }
      return null;
}

}
