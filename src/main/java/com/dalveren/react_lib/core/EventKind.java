package com.dalveren.react_lib.core;

/**
 * Kinds of the notice service's query: the helper's type (plain notices or entry-point notices)
 * and the platform code sent with the query.
 */
public interface EventKind {
    interface Type {
        int DEFAULT = 0;
        int ENTRY_POINT = 1;
    }

    interface Platform {
        int DEFAULT = 0;
        int ENTRY_POINT = 1;
        int MATCHED_ENTRY_POINT = 2;
    }
}
