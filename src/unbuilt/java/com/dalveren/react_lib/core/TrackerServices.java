/*
 * Extends BaseApi with three no-argument accessors, each annotated @Query2.
 */
package com.dalveren.react_lib.core;

public interface TrackerServices extends BaseApi {

    @Query2
    UnionType getUnionType();

    @Query2
    RestrictedComponent getSessionTracker();

    @Query2
    StorageTracker getStorageTracker();
}
