/*
 * A fluent wrapper around one Android Intent and the Context it was made for. Each setter or put
 * method writes straight into the held intent and returns this, cast to the subclass type I, so
 * calls chain while the subclass's own methods stay available. The self-bounded type parameter
 * makes that cast line up, as long as each subclass names itself as I. The intent is held by
 * reference and never rebuilt, so getIntent returns the same object that every chained call has
 * changed, and calls made after getIntent still change it.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("unchecked")
public abstract class IntentBuilder2<I extends IntentBuilder2<I>> extends AbstractPlaceholder {
    public final Intent intent;
    public final Context context;

    /**
     * Wraps an existing intent, so any extras already on it are kept and later calls add to them.
     */
    public IntentBuilder2(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    /**
     * Builds an explicit intent that targets the given class from the given context.
     */
    public IntentBuilder2(Context context, Class<?> clazz) {
        this(context, new Intent(context, clazz));
    }

    public I setType(String aString) {
        intent.setType(aString);
        return (I) this;
    }

    public I putLongArray(String aString, long[] anArray) {
        intent.putExtra(aString, anArray);
        return (I) this;
    }

    public I putChar(String aString, char aChar) {
        intent.putExtra(aString, aChar);
        return (I) this;
    }

    public I putDouble(String aString, double aDouble) {
        intent.putExtra(aString, aDouble);
        return (I) this;
    }

    public I putFloat(String aString, float aFloat) {
        intent.putExtra(aString, aFloat);
        return (I) this;
    }

    public I putBundle(String aString, Bundle aBundle) {
        intent.putExtra(aString, aBundle);
        return (I) this;
    }

    public I putParcelable(String aString, Parcelable aParcelable) {
        intent.putExtra(aString, aParcelable);
        return (I) this;
    }

    public I putSerializable(String aString, Serializable aSerializable) {
        intent.putExtra(aString, aSerializable);
        return (I) this;
    }

    public I putCharSequence(String aString, CharSequence aCharSequence) {
        intent.putExtra(aString, aCharSequence);
        return (I) this;
    }

    public I setAction(String aString) {
        intent.setAction(aString);
        return (I) this;
    }

    public I putString(String aString, String aString2) {
        intent.putExtra(aString, aString2);
        return (I) this;
    }

    public I putShort(String aString, short aShort) {
        intent.putExtra(aString, aShort);
        return (I) this;
    }

    public I addCategory(String aString) {
        intent.addCategory(aString);
        return (I) this;
    }

    public I setData(Uri aUri) {
        intent.setData(aUri);
        return (I) this;
    }

    public I putBoolean(String aString, boolean aBoolean) {
        intent.putExtra(aString, aBoolean);
        return (I) this;
    }

    public I putInt(String aString, int aInt) {
        intent.putExtra(aString, aInt);
        return (I) this;
    }

    public I putLong(String aString, long aLong) {
        intent.putExtra(aString, aLong);
        return (I) this;
    }

    public I putParcelableArray(String aString, Parcelable[] anArray) {
        intent.putExtra(aString, anArray);
        return (I) this;
    }

    public I putStringArray(String aString, String[] anArray) {
        intent.putExtra(aString, anArray);
        return (I) this;
    }

    public I putByteArray(String aString, byte[] anArray) {
        intent.putExtra(aString, anArray);
        return (I) this;
    }

    public I putShortArray(String aString, short[] anArray) {
        intent.putExtra(aString, anArray);
        return (I) this;
    }

    public I putByte(String aString, byte aByte) {
        intent.putExtra(aString, aByte);
        return (I) this;
    }

    public I putCharArray(String aString, char[] anArray) {
        intent.putExtra(aString, anArray);
        return (I) this;
    }

    public I putDoubleArray(String aString, double[] anArray) {
        intent.putExtra(aString, anArray);
        return (I) this;
    }

    public I putBooleanArray(String aString, boolean[] anArray) {
        intent.putExtra(aString, anArray);
        return (I) this;
    }

    /**
     * Copies every extra of the given intent into this one; for a key present in both, the other
     * intent's value wins.
     */
    public I putExtras(Intent aIntent) {
        intent.putExtras(aIntent);
        return (I) this;
    }

    /**
     * setFlags replaces any flags already set instead of adding to them.
     */
    public I setFlags(int aInt) {
        intent.setFlags(aInt);
        return (I) this;
    }

    public Intent getIntent() {
        return intent;
    }

    public Context getContext() {
        return context;
    }

    public I putFloatArray(String aString, float[] anArray) {
        intent.putExtra(aString, anArray);
        return (I) this;
    }

    public I putIntegerArrayList(String aString, ArrayList<Integer> aArrayList) {
        // The typed list call stores the list so the receiver can read it with
        // getIntegerArrayListExtra; a plain putExtra would pick the Serializable overload instead.
        intent.putIntegerArrayListExtra(aString, aArrayList);
        return (I) this;
    }

    public I putParcelableArrayList(String aString, ArrayList<? extends Parcelable> aArrayList) {
        intent.putParcelableArrayListExtra(aString, aArrayList);
        return (I) this;
    }

    public I putStringArrayList(String aString, ArrayList<String> aArrayList) {
        intent.putStringArrayListExtra(aString, aArrayList);
        return (I) this;
    }

    public I putIntArray(String aString, int[] anArray) {
        intent.putExtra(aString, anArray);
        return (I) this;
    }
}
