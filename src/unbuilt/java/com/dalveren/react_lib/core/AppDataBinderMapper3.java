/*
 * Data binding mapper whose layout and BR tables resolve almost nothing: the layout map and layout
 * id array are created empty, and BR id 0 maps to "_all". collectDependencies hands lookups on to
 * the base adapters mapper and ModuleDataBinderMapper.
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

/**
 * While layoutIds is empty, get returns 0 for every id, so both getDataBinder overloads skip the
 * tag check and return null. A registered layout with an untagged view would throw "view must have
 * a tag". getLayoutId returns 0 for a null or unknown tag, and convertBrIdToString returns null
 * for any id other than 0.
 */
public class AppDataBinderMapper3 extends DataBinderMapper { public static final SparseIntArray layoutIds = new SparseIntArray(0); public static class BrIds { public static final SparseArray<String> brIdMap = new SparseArray<String>(2); static { brIdMap.put(0, "_all"); } } public static class LayoutIds { public static final HashMap<String,Integer> layoutIdMap = new HashMap<String,Integer>(0); } public List<DataBinderMapper> collectDependencies() { ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2); result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl()); result.add(new ModuleDataBinderMapper()); return result; } public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int localizedLayoutId) { int localizedLayoutIdKey = layoutIds.get(localizedLayoutId); if(localizedLayoutIdKey > 0) { final java.lang.Object tag = (java.lang.Object) view.getTag(); if(tag == null) { throw new java.lang.RuntimeException("view must have a tag"); } } return null;}public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int localizedLayoutId) { if(views == null || views.length == 0) { return null; } int localizedLayoutIdKey = layoutIds.get(localizedLayoutId); if(localizedLayoutIdKey > 0) { final java.lang.Object tag = (java.lang.Object) views[0].getTag(); if(tag == null) { throw new java.lang.RuntimeException("view must have a tag"); } } return null;}public int getLayoutId(String tag) { if(tag == null) { return 0;} Integer tmpVal = LayoutIds.layoutIdMap.get(tag); return tmpVal == null ? 0 : tmpVal;}public String convertBrIdToString(int id) { String tmpVal = BrIds.brIdMap.get(id); return tmpVal;}}
