package com.dalveren.react_lib.core;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Creates the array, map and result holder types. convertToArrayList and toBundle must accept a
 * null input, as their annotations declare.
 */
public interface RequestFactory2 {

    PromiseHolder compare(Callback3 callback, Callback3 callback3);

    ArrayHolderAlt createEmptyArray();

    ArrayHolderAlt createArrayFromList(List list);

    ArrayHolderAlt createArrayFromObject(Object obj);

    ArrayHolder createResultFromArray(Object[] result);

    ArrayHolder createListResult(List result);

    ArrayHolder createValueResult(Object result);

    MapHolder createResultFromBundle(Bundle result);

    MapHolder createMapResult(Map<String, Object> result);

    ArrayList convertToArrayList(@Nullable ReadableArrayCompat readableArray);

    JsonObjectModel createEmptyMap();

    JsonObjectModel createMapFromBundle(Bundle bundle);

    Bundle toBundle(@Nullable ReadableMapCompat readableMap);
}
