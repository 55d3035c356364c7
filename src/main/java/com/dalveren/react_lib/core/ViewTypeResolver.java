package com.dalveren.react_lib.core;

/** The recycler's view types: a JS type name gives the same int to the data rows and to the item views of that name. */
public class ViewTypeResolver {

    public static int viewTypeOf(String typeName) {
        return typeName == null ? 0 : typeName.hashCode();
    }

    public int getViewType(String typeName) {
        return viewTypeOf(typeName);
    }
}
