/*
 * Declares factory operations. Some build ScriptOptions, LiveChatListener, ExtractorProvider and
 * WritableMap2 values from empty input, lists, object arrays, single objects, maps and Bundles.
 * Others convert a ReadableArray2 to an ArrayList and a ReadableMapLike to a Bundle.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface RequestFactory2 {

    PromiseAdapter compare(Callback3 callback, Callback3 callback3);

    ScriptOptions createEmptyArray();

    ScriptOptions createArrayFromList(List list);

    ScriptOptions createArrayFromObject(Object obj);

    LiveChatListener createResultFromArray(Object[] result);

    LiveChatListener createListResult(List result);

    LiveChatListener createValueResult(Object result);

    ExtractorProvider createResultFromBundle(Bundle result);

    ExtractorProvider createMapResult(Map<String, Object> result);

    /**
     * Accepts a null array; what is returned in that case is up to the implementation.
     */
    ArrayList convertToArrayList(@Nullable ReadableArray2 readableArray);

    WritableMap2 createEmptyMap();

    WritableMap2 createMapFromBundle(Bundle bundle);

    /**
     * Accepts a null map, like convertToArrayList.
     */
    Bundle toBundle(@Nullable ReadableMapLike readableMap);
}
