package com.dalveren.storage.sp;

import android.content.Context;

import com.dalveren.react_lib.core.ProviderContract;

public class DefaultPreferencesProvider extends ProviderContract {

    /**
     * The content provider authority for storage provider.
     *
     * @return the provider authority.
     */
    @Override
    public String getAuthority() {
        // Built from the application's package name, e.g. package "a.b" gives authority
        // "a.b.StorageProvider".
        Context context = getContext().getApplicationContext();
        return context.getApplicationInfo().packageName + ".StorageProvider";
    }
}
