/*
 * Declares an event database's configuration through annotations. Three abstract factories turn an
 * EventPayload2 into an encoder, a decoder and a local store. Static providers, mostly tagged with
 * a ConfigKey, supply the package name, the database name, the schema version and a default
 * CacheConfig.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

@DatabaseConfig
public abstract class EventStoreConfig {

    @MethodMarker3
    public abstract EventEncoder createEventEncoder(EventPayload2 encoder);

    @MethodMarker3
    public abstract EventDecoder createEventDecoder(EventPayload2 decoder);

    @MethodMarker3
    public abstract LocalStore createEventSchema(EventPayload2 schema);

    @ConfigProvider
    @ConfigKey("PACKAGE_NAME")
    @ConfigSource
    public static String getPackageName(Context context) {
        // Read from the Context on every call, so the value follows whichever context is passed
        // in.
        return context.getPackageName();
    }

    @ConfigProvider
    @ConfigKey("SQLITE_DB_NAME")
    public static String getDatabaseName() {
        return "com.google.android.datatransport.events";
    }

    @ConfigProvider
    @ConfigKey("SCHEMA_VERSION")
    public static int getSchemaVersion() {
        // Tracks SchemaVersions.CURRENT_VERSION, so changing that constant changes the version
        // this config reports.
        return SchemaVersions.CURRENT_VERSION;
    }

    @ConfigProvider
    public static CacheConfig getDefaultEncoder() {
        return CacheConfig.DEFAULT;
    }
}
