/*
 * Collects string constants: fully qualified names of boxed primitive types, String, Parcelable,
 * Serializable, List and Android component types, plus package names, map names and name suffixes.
 * It is declared as an annotation type, so every field is implicitly public static final and can
 * be read without any instance.
 */
package com.dalveren.react_lib.core;

/**
 * 路由框架常量
 */
public @interface RouterConstants {

    /**
     * Each value is a fully qualified type name written as text, so using it needs no reference to
     * the class itself.
     */
    public static final String INTEGER_TYPE = "java.lang.Integer";
    public static final String LONG_TYPE = "java.lang.Long";
    public static final String FLOAT_TYPE = "java.lang.Float";
    public static final String DOUBLE_TYPE = "java.lang.Double";
    public static final String BOOLEAN_TYPE = "java.lang.Boolean";
    public static final String CHARACTER_TYPE = "java.lang.Character";
    public static final String STRING_TYPE = "java.lang.String";
    public static final String PARCELABLE_TYPE = "android.os.Parcelable";
    public static final String SERIALIZABLE_TYPE = "java.io.Serializable";
    public static final String LIST_TYPE = "java.util.List";
    public static final String MODULE_NAME_KEY = "moduleName";

    /**
     * Name and package paired for the RN module map.
     */
    public static final String RN_MODULE_MAP_NAME = "RNModuleMap";
    public static final String RN_MODULE_PACKAGE = "com.dalveren.rnmodule";


    /**
     * Map names, packages and suffixes used as strings; INJECT_SUFFIX and ROUTER_INJECT_SUFFIX are
     * separate values.
     */
    public static final String ROUTER_MAP_NAME = "RouterMap";
    public static final String BASE_PACKAGE = "com.ixtefen.airpay.base";
    public static final String MAPPING_PACKAGE = "com.ixtefen.airpay.base.router.mapping";
    public static final String INJECT_PACKAGE = "com.ixtefen.airpay.base.router.inject";
    public static final String ROUTER_PATH_MAP_NAME = "RouterPathMap";
    public static final String ROUTER_FIELD_CONSTANTS_NAME = "RouterFieldConstants";
    public static final String INJECT_SUFFIX = "inject";
    public static final String ROUTER_INJECT_SUFFIX = "$$RouterInject";
    /**
     * Fragment is listed under both its framework and its AndroidX name.
     */
    public static final String ACTIVITY_TYPE = "android.app.Activity";
    public static final String FRAGMENT_TYPE = "android.app.Fragment";
    public static final String ANDROIDX_FRAGMENT_TYPE = "androidx.fragment.app.Fragment";
    public static final String SERVICE_TYPE = "android.app.Service";

    public static final String PROVIDER_INTERFACE = "com.dalveren.router.interfaces.IProvider";

    /**
     * Package prefix shared by INTEGER_TYPE through SHORT_TYPE.
     */
    public static final String JAVA_LANG_PACKAGE = "java.lang";
    public static final String BYTE_TYPE = "java.lang.Byte";
    public static final String SHORT_TYPE = "java.lang.Short";

}
