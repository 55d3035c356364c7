/*
 * Builds GatewayService objects from a Context provider and an OgCreator provider. get pulls one
 * value from each and constructs a new service on every call. create wraps the two providers in a
 * factory, and newInstance constructs a service directly.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import javax.inject.Provider;

public final class GatewayServiceFactory implements DaggerFactory<GatewayService> {
    public final Provider<Context> contextProvider;
    
    public final Provider<OgCreator> ogCreatorProvider;
    
    public GatewayServiceFactory(Provider<Context> contextProvider, Provider<OgCreator> ogCreatorProvider) {
        this.contextProvider = contextProvider;
        this.ogCreatorProvider = ogCreatorProvider;
    }
    
    @Override
    public GatewayService get() {
        return newInstance(contextProvider.get(), ogCreatorProvider.get());
    }
    
    public static GatewayServiceFactory create(Provider<Context> contextProvider, Provider<OgCreator> ogCreatorProvider) {
        return new GatewayServiceFactory(contextProvider, ogCreatorProvider);
    }
    
    /**
     * The Object parameter is cast to OgCreator, so an argument of any other type throws
     * ClassCastException.
     */
    public static GatewayService newInstance(Context context, Object ogCreator) {
        return new GatewayService(context, (OgCreator) ogCreator);
    }
}
