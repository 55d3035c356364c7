/*
 * Lazily creates and caches defaults: provide() builds a DefaultProviderValue, and
 * getStyleProvider() builds a UIManagerProvider2, on the first call while the field is null. Later
 * calls return the cached object, and a value assigned to the public field beforehand is returned
 * as is.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

public class DefaultProviderHolder implements ValueProvider2 {


    public ProviderValue layoutProvider;

    public ComponentFactory2 styleProvider;
    @Override
    public ProviderValue provide() {
        if(layoutProvider==null){
            layoutProvider = new DefaultProviderValue();
        }
        return layoutProvider;
    }

    @NonNull
    public ComponentFactory2 getStyleProvider() {
        // Setting the field back to null makes the next call create a new default.
        if(styleProvider==null){
            styleProvider = new UIManagerProvider2();
        }
        return styleProvider;
    }
}
