/*
 * Holds compile-time string and boolean constants that describe the build of a SQLite API
 * artifact: its packages, source-control branch and revision, version, environment, build type and
 * flavor. Because they are static final primitives and strings, code that reads them gets the
 * values inlined at compile time.
 */
package com.dalveren.react_lib.core;

public final class ApmSqliteBuildConfig {
    public static final String SQLITE_API_PACKAGE = "com.dalveren.apm.base.api.sqlite";
    public static final String LIBRARY_PACKAGE = "com.dalveren.bke.lib";
    public static final String ARTIFACT_ID = "apm-sqlite-api";
    public static final String BUILD_TIME = "2025-06-16 15:33:21.813";
    public static final String BRANCH_NAME = "zalpha";
    public static final String GIT_REVISION = "203dce726af4fb60374e834c48a8f81c6d6ef292";
    public static final String GIT_COMMIT = "203dce726af4fb60374e834c48a8f81c6d6ef292";
    public static final boolean DEBUG = true;
    public static final String VERSION_NAME = "5.0.33-v053";
    public static final String ENVIRONMENT = "dev";
    public static final String BUILD_TYPE = "release";
    /**
     * Equals BUILD_TYPE here, so comparing the two reports a release build.
     */
    public static final String RELEASE_BUILD_TYPE = "release";
    public static final String FLAVOR = "unitTest";
    public static final String POD_NAME = "pods";

}
