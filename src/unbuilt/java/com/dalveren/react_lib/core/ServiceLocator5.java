/*
 * Shared holder of an ImageLoader delegate. getInstance(context) runs init on the shared instance,
 * which creates a GlideImageLoader2 only while delegate is still null, so repeated calls keep the
 * first loader; init does not use the context argument.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

public class ServiceLocator5 {

    public static class InstanceHolder {
        public static ServiceLocator5 INSTANCE = new ServiceLocator5();

        public static ServiceLocator5 getInstance() {
            return INSTANCE;
        }
    }

    public ServiceLocator5() {
    }

    public static ServiceLocator5 getInstance(Context context) {
        InstanceHolder.getInstance().init(context);
        return InstanceHolder.getInstance();
    }

    public final void init(Context context) {
        if (this.delegate == null) {
            this.delegate = new GlideImageLoader2();
        }
    }

    public ImageLoader delegate;

    public ImageLoader getDelegate() {
        return this.delegate;
    }
}
