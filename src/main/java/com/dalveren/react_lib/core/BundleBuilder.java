/*
 * Fluent builder around one Android Bundle. Each put method writes one key into the shared bundle
 * field and returns this, cast to the subclass type I, so calls can chain without losing subclass
 * methods. Subclasses turn the collected entries into their product F in build(). The bundle is
 * created once in the constructor, and getBundle hands out that same object.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class BundleBuilder<I extends BundleBuilder<I, F>, F> extends AbstractPlaceholder {

    /**
     * The field is public and mutable, so every put goes to whatever Bundle it holds at the moment
     * of the call. As with Bundle itself, putting a key that is already present replaces the old
     * value.
     */
    public Bundle bundle;

    public BundleBuilder() {
        bundle = new Bundle();
    }

    public I putParcelableArray(String key, Parcelable[] value) {
        bundle.putParcelableArray(key, value);
        return (I) this;
    }

    public I putFloat(String key, float value) {
        bundle.putFloat(key, value);
        return (I) this;
    }

    public I putInt(String key, int value) {
        bundle.putInt(key, value);
        return (I) this;
    }

    public I putLong(String key, long value) {
        bundle.putLong(key, value);
        return (I) this;
    }

    public I putSparseParcelableArray(String key, SparseArray<? extends Parcelable> value) {
        bundle.putSparseParcelableArray(key, value);
        return (I) this;
    }

    public I putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return (I) this;
    }

    public I putCharSequence(String key, CharSequence value) {
        bundle.putCharSequence(key, value);
        return (I) this;
    }

    public I putString(String key, String value) {
        bundle.putString(key, value);
        return (I) this;
    }

    /**
     * Copies every mapping of the given bundle into this one, and incoming values overwrite
     * existing keys. The parameter shadows the field, which is why this.bundle is needed.
     */
    public I putAll(Bundle bundle) {
        this.bundle.putAll(bundle);
        return (I) this;
    }

    public I putShort(String key, short value) {
        bundle.putShort(key, value);
        return (I) this;
    }

    public I putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return (I) this;
    }

    public I putByte(String key, byte value) {
        bundle.putByte(key, value);
        return (I) this;
    }

    public I putChar(String key, char value) {
        bundle.putChar(key, value);
        return (I) this;
    }

    public I putByteArray(String key, byte[] value) {
        bundle.putByteArray(key, value);
        return (I) this;
    }

    public I putBundle(String key, Bundle value) {
        bundle.putBundle(key, value);
        return (I) this;
    }

    public I putParcelable(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return (I) this;
    }

    public I putStringArray(String key, String[] value) {
        bundle.putStringArray(key, value);
        return (I) this;
    }

    public I putShortArray(String key, short[] value) {
        bundle.putShortArray(key, value);
        return (I) this;
    }

    public I putCharArray(String key, char[] value) {
        bundle.putCharArray(key, value);
        return (I) this;
    }

    public I putBooleanArray(String key, boolean[] value) {
        bundle.putBooleanArray(key, value);
        return (I) this;
    }

    public I putDouble(String key, double value) {
        bundle.putDouble(key, value);
        return (I) this;
    }

    public I putDoubleArray(String key, double[] value) {
        bundle.putDoubleArray(key, value);
        return (I) this;
    }

    public I putFloatArray(String key, float[] value) {
        bundle.putFloatArray(key, value);
        return (I) this;
    }

    /**
     * Returns the live bundle rather than a copy, so the caller's edits and later put calls affect
     * each other.
     */
    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Nothing resets the bundle after building, so a second build sees the same entries plus any
     * added since.
     */
    public abstract F build();

    public I putIntegerArrayList(String key, ArrayList<Integer> value) {
        bundle.putIntegerArrayList(key, value);
        return (I) this;
    }

    public I putParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        bundle.putParcelableArrayList(key, value);
        return (I) this;
    }

    public I putStringArrayList(String key, ArrayList<String> value) {
        bundle.putStringArrayList(key, value);
        return (I) this;
    }

    public I putIntArray(String key, int[] value) {
        bundle.putIntArray(key, value);
        return (I) this;
    }

    public I putLongArray(String key, long[] value) {
        bundle.putLongArray(key, value);
        return (I) this;
    }
}
