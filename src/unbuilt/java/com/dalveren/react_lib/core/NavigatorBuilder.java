/*
 * Gathers what is needed to open an activity (target class, Bundle extras, request code and
 * NavigatorOption) and passes itself to Router.navigate. The constructor looks up the target
 * activity from the URL's last path segment through NavigatorManager and, on a match, fills extras
 * from the URI. The put methods then add to that same Bundle, creating one lazily if none exists.
 * Calling parseUrl again after puts replaces extras whenever a target is found, dropping the
 * earlier values.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalveren.route.NavigatorOption;

import java.io.Serializable;
import java.util.ArrayList;

public class NavigatorBuilder {

    public Router router;
    public Activity activity;
    public String url;

    public Class<Activity> targetClass;
    public Bundle extras;
    /**
     * Used as the request code unless setRequestCode changes it.
     */
    public int requestCode = 1021;
    public NavigatorOption option;

    public NavigatorBuilder(Router router, Activity activity, String url) {
        this.router = router;
        this.activity = activity;

        this.url = url;
        // parseUrl is final, so calling it from the constructor never runs subclass code on a
        // half-built object.
        parseUrl(url);
    }

    /**
     * Like every put method, it calls ensureBundle first, so the first put creates the Bundle;
     * putting an existing key again overwrites its value.
     */
    public NavigatorBuilder putStringArray(String key, String[] value) {
        ensureBundle();
        extras.putStringArray(key, value);
        return this;
    }

    public NavigatorBuilder putStringArrayList(String key, ArrayList<String> value) {
        ensureBundle();
        extras.putStringArrayList(key, value);
        return this;
    }

    public NavigatorBuilder putSerializable(String key, Serializable value) {
        ensureBundle();
        extras.putSerializable(key, value);
        return this;
    }

    public NavigatorBuilder putString(String key, String value) {
        ensureBundle();
        extras.putString(key, value);
        return this;
    }

    public NavigatorBuilder putByte(String key, byte value) {
        ensureBundle();
        extras.putByte(key, value);
        return this;
    }

    public NavigatorBuilder putShort(String key, short value) {
        ensureBundle();
        extras.putShort(key, value);
        return this;
    }

    public NavigatorBuilder putDouble(String key, double value) {
        ensureBundle();
        extras.putDouble(key, value);
        return this;
    }

    public NavigatorBuilder putFloat(String key, float value) {
        ensureBundle();
        extras.putFloat(key, value);
        return this;
    }

    public NavigatorBuilder putBoolean(String key, boolean value) {
        ensureBundle();
        extras.putBoolean(key, value);
        return this;
    }

    public NavigatorBuilder putCharSequenceArray(String key, CharSequence[] value) {
        ensureBundle();
        extras.putCharSequenceArray(key, value);
        return this;
    }

    public NavigatorBuilder putCharSequenceArrayList(String key, ArrayList<CharSequence> value) {
        ensureBundle();
        extras.putCharSequenceArrayList(key, value);
        return this;
    }

    public NavigatorBuilder putAll(Bundle value) {
        // A null Bundle is ignored and does not create extras, so getExtras can still return null
        // afterwards.
        if (value != null) {
            ensureBundle();
            extras.putAll(value);
        }
        return this;
    }

    public NavigatorBuilder putIntArray(String key, int[] value) {
        ensureBundle();
        extras.putIntArray(key, value);
        return this;
    }

    public NavigatorBuilder putInt(String key, int value) {
        ensureBundle();
        extras.putInt(key, value);
        return this;
    }

    public NavigatorBuilder putIntegerArrayList(String key, ArrayList<Integer> value) {
        ensureBundle();
        extras.putIntegerArrayList(key, value);
        return this;
    }

    public NavigatorBuilder putParcelableArray(String key, Parcelable[] value) {
        ensureBundle();
        extras.putParcelableArray(key, value);
        return this;
    }

    public NavigatorBuilder putParcelable(String key, Parcelable value) {
        ensureBundle();
        extras.putParcelable(key, value);
        return this;
    }

    public NavigatorBuilder putParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        ensureBundle();
        extras.putParcelableArrayList(key, value);
        return this;
    }

    public NavigatorBuilder putLong(String key, long value) {
        ensureBundle();
        extras.putLong(key, value);
        return this;
    }

    public NavigatorBuilder setOptionEnterAnim(int enterAnim) {
        ensureOption();

        option.setRequestCode(enterAnim);

        return this;
    }

    public NavigatorBuilder setOptionExitAnim(int exitAnim) {
        ensureOption();

        option.setStep(exitAnim);

        return this;
    }

    /**
     * extras stays null until the first put or a matched URL, so getExtras may return null.
     */
    public final void ensureBundle() {
        if (extras == null) {
            extras = new Bundle();
        }
    }

    /**
     * Creates the option lazily, so getOption returns null until an option setter has run.
     */
    public final void ensureOption() {
        if (option == null) {
            option = new NavigatorOption();
        }
    }

    public void navigate() {
        // With no router the call does nothing and gives no sign of it.
        if (router != null) {
            router.navigate(this);
        }
    }

    public final void parseUrl(String url) {
        // A null or empty URL leaves targetClass and extras as they were.
        if (TextUtils.isEmpty(url)) return;

        try {
            Uri uri = Uri.parse(url);

            String path = uri.getLastPathSegment();

            targetClass = NavigatorManager.getInstance().findUrlActivity(path);

            if (targetClass != null) {
                // Replaces extras outright on a match, so a Bundle made before this point is
                // discarded.
                extras = BundleHelper.uriToBundle(uri);
            }
        } catch (Throwable e) {
            // Any failure is printed and swallowed; if the lookup succeeded but uriToBundle threw,
            // targetClass is set while extras stays unset.
            e.printStackTrace();
        }
    }

    public int getRequestCode() {
        return requestCode;
    }

    public Class<Activity> getTargetClass() {
        return targetClass;
    }

    public String getUrl() {
        return url;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public NavigatorBuilder setOption(NavigatorOption option) {
        // Passing null makes the next option setter create a fresh NavigatorOption.
        this.option = option;
        return this;
    }

    public NavigatorBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public NavigatorBuilder setTargetClass(Class<Activity> targetClass) {
        // Overrides whatever class parseUrl resolved from the URL; the extras taken from the URI
        // are kept.
        this.targetClass = targetClass;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public NavigatorOption getOption() {
        return option;
    }
}
