/*
 * Defines an OrmLite persister that maps short values to the SQL SHORT type and shares one static
 * instance.
 */
package com.dalveren.react_lib.core;

import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.ShortObjectType;

/**
 * Short type for Ormlite.
 *
 */
public class ShortType extends ShortObjectType {

	public static final ShortType INSTANCE = new ShortType();

	public static ShortType getInstance() {
		return INSTANCE;
	}

	public ShortType() {
		// Registers the primitive short class as the Java type this persister handles.
		super(SqlType.SHORT, new Class[] { short.class });
	}

	public ShortType(SqlType sqlType, Class<?>[] classes) {
		super(sqlType, classes);
	}

	@Override
	public boolean isValidForVersion() {
		return true;
	}
}
