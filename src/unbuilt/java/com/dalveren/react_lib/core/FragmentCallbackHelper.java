/*
 * Finds a callback object for a fragment through its host activity. findCallback reads a key list
 * from the fragment arguments under CALLBACK_KEY and stores it in keys. It then asks a
 * CallbackHost activity for each key in order and returns the first object that is an instance of
 * the requested class, or null. The add and remove methods build each key as a class name followed
 * by a key string and edit the keys list in place.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class FragmentCallbackHelper {

    public static final String CALLBACK_KEY = "callback";
    public static final String TAG = "FragmentCallbackHelper";

    public Fragment fragment;
    public ArrayList<String> keys = new ArrayList<String>();

    public FragmentCallbackHelper(Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    public <T> T findCallback(Class<T> clazz) {
        if (fragment != null && fragment.getActivity() != null
                && fragment.getArguments() != null) {
            Bundle bundle = fragment.getArguments();
            keys = bundle.getStringArrayList(CALLBACK_KEY);
            if (keys == null || keys.isEmpty()) {
                MessageLog.logWarn(TAG, "key is null");
                return null;
            }

            T callback = null;
            if (fragment.getActivity() instanceof CallbackHost) {
                CallbackHost host = (CallbackHost) fragment.getActivity();
                Object object;
                // keys was replaced by the argument list above, so keys added earlier through
                // addKey are not consulted here.
                for (String key : keys) {
                    object = host.getCallback(key);
                    if (object != null && clazz.isAssignableFrom(object.getClass())) {
                        callback = (T) object;
                        break;
                    }
                }
            }
            return callback;
        } else {
            MessageLog.logWarn(TAG, "fragment is null");
            return null;
        }
    }

    public void addCallbackKey(KeyProvider provider) {
        // Class.getName() gives the bare class name, so this key matches the one addKey builds
        // for the same class.
        keys.add(provider.getClass().getName() + provider.getKey());
    }

    public void addKey(Class<?> clazz, String key) {
        keys.add(clazz.getName() + key);
    }

    public ArrayList<String> getKeys() {
        return keys;
    }

    /**
     * Removes only the first matching entry, so a key added twice needs two removals.
     */
    public void removeKey(Class<?> clazz, String key) {
        keys.remove(clazz.getName() + key);
    }
}
