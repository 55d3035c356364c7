/*
 * Holds the package, class, field and method names used when looking up a service map by name.
 */
package com.dalveren.react_lib.core;

public class ServiceLookupConstants {
    public static final String SERVICE_PACKAGE = "com.dalveren.service";

    public static final String SERVICE_MAP_CLASS = "ServiceMap";

    public static final String SERVICE_MAP_FIELD = "mServiceMap";

    public static final String GET_SERVICE_MAP_METHOD = "getServiceMap";
}
