/*
 * Deprecated abstract storage facade whose getInstance overloads hand creation to
 * ReactStorageProvider, with an optional name and Context. Subclasses implement the write, removal
 * and lookup operations, all declared void, so get, getString and contains return nothing to the
 * caller.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

@Deprecated
public abstract class ReactStorage {

    public static ReactStorage getInstance() {
        return ReactStorageProvider.create();
    }

    public abstract void putString(String str, String str2);

    public abstract void putValue(StorageValue value);

    public abstract void getString(String str);

    public static ReactStorage getInstance(String str) {
        return ReactStorageProvider.create(str);
    }

    public abstract void clearKey(String str);

    public abstract void delete(String str);

    public abstract void remove(String str);

    public abstract void contains(String str);

    public abstract void putObject(DataFetcher dataFetcher);

    public abstract void get(String str);

    public static ReactStorage getInstance(Context context) {
        return ReactStorageProvider.create(context);
    }

    public static ReactStorage getInstance(Context context, String str) {
        return ReactStorageProvider.create(context, str);
    }
}
