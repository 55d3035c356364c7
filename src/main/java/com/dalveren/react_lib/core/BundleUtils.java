/*
 * Converts between Bundleable objects and Bundles across lists, sparse arrays and collections.
 * Each to-method calls toBundle on every element, and each from-method hands every Bundle to a
 * Bundleable.Creator, keeping element order and sparse-array keys. The methods hold no state and
 * do not call one another.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class BundleUtils {
    public static <T extends Bundleable> SparseArray<Bundle> toBundleSparseArray(SparseArray<T> list) {
        // Sized to the source. keyAt and valueAt walk the entries in ascending key order, so keys
        // such as 3 and 7 come out as 3 and 7 with their converted values.
        SparseArray<Bundle> result = new SparseArray(list.size());
        for (int i = 0; i < list.size(); i++) {
            result.put(list.keyAt(i), list.valueAt(i).toBundle());
        }
        return result;
    }

    public static <T extends Bundleable> ImmutableList<T> fromBundleList(Bundleable.Creator<T> creator, List<Bundle> bundleList) {
        ImmutableList.Builder<T> list = ImmutableList.builder();
        for (int i = 0; i < bundleList.size(); i++) {
            // checkNotNull stops a null list entry here before it reaches the creator, so the
            // built list holds no nulls.
            list.add(creator.fromBundle(Assertions.checkNotNull(bundleList.get(i))));
        }
        return list.build();
    }

    public static <T extends Bundleable> SparseArray<T> fromBundleSparseArray(Bundleable.Creator<T> creator, SparseArray<Bundle> bundles) {
        SparseArray<T> objects = new SparseArray(bundles.size());
        for (int i = 0; i < bundles.size(); i++) {
            // Unlike fromBundleList, each Bundle goes to the creator with no null check.
            objects.put(bundles.keyAt(i), creator.fromBundle(bundles.valueAt(i)));
        }
        return objects;
    }

    public static <T extends Bundleable> ArrayList<Bundle> toBundleArrayList(Collection<T> collection) {
        ArrayList<Bundle> list = new ArrayList<>(collection.size());
        for (T item : collection) {
            list.add(item.toBundle());
        }
        return list;
    }

    public static <T extends Bundleable> ImmutableList<Bundle> toBundleImmutableList(List<T> list) {
        ImmutableList.Builder<Bundle> listBuilder = ImmutableList.builder();
        for (int i = 0; i < list.size(); i++) {
            listBuilder.add(list.get(i).toBundle());
        }
        return listBuilder.build();
    }


    /**
     * Sets this class's class loader on the given {@code bundle}, which can be null.
     */
    public static void applyClassLoader(@Nullable Bundle bundle) {
        if (bundle != null) {
            // A Bundle uses this loader when it unparcels stored Parcelable values, which lets it
            // resolve this library's classes.
            bundle.setClassLoader(Util.castNonNull(BundleUtils.class.getClassLoader()));
        }
    }
}
