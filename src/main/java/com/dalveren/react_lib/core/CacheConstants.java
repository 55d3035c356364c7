/*
 * Holds shared constants: source labels, keys, a version string, a schema number and a database
 * file name pattern that takes one positional argument.
 */
package com.dalveren.react_lib.core;

public class CacheConstants {

    public static final String SOURCE_NETWORK = "from_network";
    public static final String SOURCE_CACHE = "from_cache";

    public static final String ONEFOUS_KEY = "20_onefous@" + 120;


    public static final String SIGNPUSH_KEY = "signpush";
    final public static String VERSION = "1.0.0";

    public static final int SCHEMA_VERSION = 4;
    public static final String CONSULT_DB_FILE_FORMAT = "consult_message%1$s.db";

}
