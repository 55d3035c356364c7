package com.dalveren.react_lib.core;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public abstract class ConfigStore2 implements ReactResourceAccess {

    /**
     * This is the instance that contains all stores paired with their name.
     */
    public static final Map<String, ConfigStore2> instances = new HashMap<>();

    /**
     * This is a lock to ensure store is created safely.
     */
    public static final Object LOCK = new Object();

    /**
     * Returns the store named after the package of the application context,
     * or of the given context if it has no application context.
     *
     * @param context this is the context to pair the store with
     * @return this returns the configuration store instance
     */
    public static ConfigStore2 forContext(Context context) {
        // The application context is preferred so the static map holds a long-lived context. Every
        // activity of the app then shares one store named after the package.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        return forName(context, context.getPackageName());
    }

    /**
     * Returns the store with the given name, creating it on first use.
     *
     * @param context this is the context to pair the store with
     * @param name    this is the name of the store to obtain
     * @return this returns the configuration store instance
     */
    public static ConfigStore2 forName(Context context, String name) {
        ConfigStore2 instance = null;

        // Lookup and insert happen under one lock, so two threads asking for a new name get the
        // same instance.
        synchronized (LOCK) {
            instance = instances.get(name);
            if (instance == null) {
                // The context is only used when a name is first created. Later calls with the same
                // name return the existing store whatever context they pass.
                ConfigStoreImpl entry = new ConfigStoreImpl(context, name);
                instance = entry;
                instances.put(name, instance);
            }
        }
        return instance;
    }

    /**
     * This is used to set the configuration for this store instance.
     *
     * @param config this is the configuration to use
     */
    public abstract void setConfig(StoreConfig config);

    /**
     * This can be used to load the data for the store from a stream.
     *
     * @param source this is the input stream supplying the data
     */
    public abstract void load(InputStream source);

    /**
     * This is used to add an individual handler to the store.
     *
     * @param handler this is the handler to be added to the store
     */
    public abstract void registerHandler(Region2 handler);

    /**
     * This is used to put a string value to the store.
     *
     * @param name  this is the name of the configuration property
     * @param value this is the value of the configuration property
     */
    public abstract void putString(String name, String value);
}
