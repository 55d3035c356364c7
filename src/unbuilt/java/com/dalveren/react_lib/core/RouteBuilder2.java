package com.dalveren.react_lib.core;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fluent builder for one navigation: target url, calling activity, animations, intent flags,
 * theme, request code and extras. open() passes the whole builder to the router.
 */
public class RouteBuilder2 {
    public Router2 router;
    public Activity activity;
    public String url;
    /**
     * Both animations stay -1 until withAnimations is called.
     */
    public int enterAnim = -1;
    public int exitAnim = -1;
    /**
     * flags, theme and requestCode stay 0 until their setters are called.
     */
    public int flags;
    public int theme;
    public int requestCode;
    /**
     * Created lazily by the first with* call, so it stays null if no extra is added.
     */
    public Bundle bundle;

    public RouteBuilder2() {
    }

    public RouteBuilder2(Router2 router, Activity activity, String url) {
        this.router = router;
        this.activity = activity;
        this.url = url;
    }

    /**
     * Every with* method calls this first, so the bundle exists only after an extra has been
     * added.
     */
    public final void ensureBundle(){
        if(bundle == null){
            bundle = new Bundle();
        }
    }

    /**
     * Adds the given {@link Bundle} to the underlying {@link Bundle}.
     */
    public RouteBuilder2 withBundle(Bundle bundle){
        // A null argument is ignored. The argument's entries are copied in and replace existing
        // values with the same keys. The values themselves are not copied.
        if(bundle != null){
            ensureBundle();
            this.bundle.putAll(bundle);
        }
        return this;
    }

    /**
     * Inserts a {@code long} value into the mapping of the underlying {@link Bundle}, replacing any existing value for the given key.
     */
    public RouteBuilder2 withLong(String key, long value){
        ensureBundle();
        bundle.putLong(key, value);
        return this;
    }

    /**
     * Inserts a {@link String} value into the mapping of the underlying {@link Bundle}, replacing any existing value for the given key.
     * Either key or value may be null.
     */
    public RouteBuilder2 withString(String key, String value) {
        ensureBundle();
        bundle.putString(key, value);
        return this;
    }

    /**
     * Inserts a {@code short} value into the mapping of the underlying {@link Bundle}, replacing any existing value for the given key.
     */
    public RouteBuilder2 withShort(String key, short value) {
        ensureBundle();
        bundle.putShort(key, value);
        return this;
    }

    /**
     * Inserts a {@code boolean} value into the mapping of the underlying {@link Bundle}, replacing any existing value for the given key.
     */
    public RouteBuilder2 withBoolean(String key, boolean value) {
        ensureBundle();
        bundle.putBoolean(key, value);
        return this;
    }

    /**
     * Inserts an array of {@link CharSequence} objects into the mapping of the underlying {@link Bundle}, replacing any existing value for the given key. Either key or value may be null.
     */
    public RouteBuilder2 withCharSequenceArray(String key, CharSequence[] value) {
        ensureBundle();
        bundle.putCharSequenceArray(key, value);
        return this;
    }

    /**
     * The list is stored as given, so changing it before the route is opened changes the extra.
     */
    public RouteBuilder2 withCharSequenceArrayList(String key,
                                                   ArrayList<CharSequence> value) {
        ensureBundle();
        bundle.putCharSequenceArrayList(key, value);
        return this;
    }

    /**
     * Inserts a {@code double} value into the mapping of the underlying {@link Bundle}, replacing any existing value for the given key.
     */
    public RouteBuilder2 withDouble(String key, double value) {
        ensureBundle();
        bundle.putDouble(key, value);
        return this;
    }

    /**
     * Inserts a {@code byte} value into the mapping of the underlying {@link Bundle}, replacing any existing value for the given key.
     */
    public RouteBuilder2 withByte(String key, byte value) {
        ensureBundle();
        bundle.putByte(key, value);
        return this;
    }

    /**
     * Inserts an {@code int} value into the mapping of the underlying Bundle, replacing any existing value for the given key.
     */
    public RouteBuilder2 withInt(String key, int value) {
        ensureBundle();
        bundle.putInt(key, value);
        return this;
    }

    /**
     * Inserts an array of {@code int} values into the mapping of the underlying {@link Bundle}, replacing any existing value for the given key.
     */
    public RouteBuilder2 withIntArray(String key, int[] values) {
        ensureBundle();
        bundle.putIntArray(key, values);
        return this;
    }

    /**
     * Inserts a {@code ArrayList<Integer>} value into the mapping of the underlying {@link Bundle}, replacing any existing value for the given key.
     */
    public RouteBuilder2 withIntegerArrayList(String key, ArrayList<Integer> values) {
        ensureBundle();
        bundle.putIntegerArrayList(key, values);
        return this;
    }

    /**
     * Inserts a {@code float} value into the mapping of the underlying {@link Bundle}, replacing any existing value for the given key.
     */
    public RouteBuilder2 withFloat(String key, float value) {
        ensureBundle();
        bundle.putFloat(key, value);
        return this;
    }

    /**
     * Inserts a {@link Parcelable} value into the mapping of the underlying {@link Bundle}, replacing any existing value for the given key.
     */
    public RouteBuilder2 withParcelable(String key, Parcelable value) {
        ensureBundle();
        bundle.putParcelable(key, value);
        return this;
    }

    /**
     * Inserts an array of {@link String} into the mapping of the underlying {@link Bundle}, replacing any existing value for the given key. Either key or value may be null.
     */
    public RouteBuilder2 withStringArray(String key, String[] value) {
        ensureBundle();
        bundle.putStringArray(key, value);
        return this;
    }

    /**
     * As with withCharSequenceArrayList, the list is stored as given.
     */
    public RouteBuilder2 withStringArrayList(String key, ArrayList<String> value) {
        ensureBundle();
        bundle.putStringArrayList(key, value);
        return this;
    }

    /**
     * Inserts a {@link Serializable} value into the mapping of the underlying {@link Bundle}, replacing any existing value for the given key.
     */
    public RouteBuilder2 withSerializable(String key, Serializable value) {
        ensureBundle();
        bundle.putSerializable(key, value);
        return this;
    }

    /**
     * Inserts an array of {@link Parcelable} values into the mapping of the underlying {@link Bundle}, replacing any existing value for the given key. Either key or value may be null.
     */
    public RouteBuilder2 withParcelableArray(String key, Parcelable[] value) {
        ensureBundle();
        bundle.putParcelableArray(key, value);
        return this;
    }

    /**
     * Inserts a list of {@link Parcelable} values into the mapping of the underlying {@link Bundle}, replacing any existing value for the given key. Either key or value may be null.
     */
    public RouteBuilder2 withParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        ensureBundle();
        bundle.putParcelableArrayList(key, value);
        return this;
    }

    /**
     * The setters return this so calls can be chained before open().
     */
    public RouteBuilder2 setTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public RouteBuilder2 setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public RouteBuilder2 setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public RouteBuilder2 withAnimations(int enterAnim, int exitAnim){
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    /**
     * Without a router this does nothing and reports nothing.
     */
    public void open() {
        if (router != null) {
            router.navigate(this);
        }
    }

    public Router2 getRouter() {
        return router;
    }

    public RouteBuilder2 setRouter(Router2 router) {
        this.router = router;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public RouteBuilder2 setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public RouteBuilder2 setUrl(String url) {
        this.url = url;
        return this;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public int getFlags() {
        return flags;
    }

    public int getTheme() {
        return theme;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Returns an empty builder. The router, activity, url and extras of this builder are not
     * carried over.
     */
    public RouteBuilder2 newBuilder(){
        return new RouteBuilder2();
    }

    /**
     * Null until an extra is added. The live bundle is returned, so changes to it alter this
     * builder's extras.
     */
    public Bundle getBundle() {
        return bundle;
    }
}
