/*
 * Subtype of ORMLite's PreparedStmt that adds no methods of its own.
 */
package com.dalveren.react_lib.core;

public interface QueryStatement<T> extends com.j256.ormlite.stmt.PreparedStmt<T> {
}
