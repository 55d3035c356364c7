/*
 * Data binding mapper that builds no bindings itself: both getDataBinder overloads return null or
 * throw. Layout tags map to ids through a table that starts empty, and a missing tag gives 0. It
 * exposes one binding name for id 0 and lists three other mappers as dependencies, which the data
 * binding framework also consults.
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

public class LayoutBinderMapper
    extends DataBinderMapper {

  public static final SparseIntArray bindingIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown id, so an unregistered layout falls through to
    // null. Only a registered layout on a view without a tag throws.
    if (bindingIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException(StringDecoder
          .applyKey("011E12005618020501571F160113551656011610",
              "wwwwvuwvu"));
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag and an unknown tag both resolve to layout id 0.
    Integer layoutId = LayoutIdMap.layoutIds.get(tag);
    return (null == layoutId) ? 0 : layoutId.intValue();
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so there is no index error.
    if (views == null || views.length == 0 || bindingIds.get(layoutId) <= 0 || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException(StringDecoder
        .applyKey("031F12005618030602551E160113551755021411",
            "uvwwvuvuv"));
  }

  @Override
  public String convertBrIdToString(int brId) {
    // SparseArray.get returns null for any id other than the single entry stored at 0.
    return BrIdNameMap.brIdNames.get(brId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> dependencies = new ArrayList<>(3);
    dependencies.add(new DataBinderMapperImpl());
    dependencies.add(new DataBindingMapper());
    dependencies.add(new AppDataBinderMapper3());
    return dependencies;
  }

  public static class BrIdNameMap {

    public static final SparseArray<String> brIdNames;

    static {
      brIdNames = new SparseArray<>(1);

      brIdNames.put(0, StringDecoder.applyKey("29171A19", "vvvuwvwwu"));
    }
  }

  public static class LayoutIdMap {

    public static final HashMap<String, Integer> layoutIds;

    static {
      layoutIds = new HashMap<>(0);
    }
  }
}
