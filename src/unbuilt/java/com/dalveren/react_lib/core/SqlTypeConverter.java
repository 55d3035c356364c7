/*
 * readValue fetches a raw column value through readSqlArg, which subclasses must supply, then
 * converts it through sqlArgToJava. Both default conversions return their argument unchanged, and
 * the converter reports that it is not a stream type.
 */
package com.dalveren.react_lib.core;

import java.sql.SQLException;

/**
 * Base field converter whose conversions pass values through unchanged.
 */
public abstract class SqlTypeConverter extends Object implements FieldConverter {

	@Override
	public Object readValue(ConfigHolder2 node, DatabaseResults fm, int otherColNum)
			throws SQLException {
		Object sqlArg = readSqlArg(node, fm, otherColNum);
		// A null raw value returns null at once, so sqlArgToJava never receives null from this
		// path.
		if (sqlArg == null) {
			return null;
		} else {
			return sqlArgToJava(node, sqlArg, otherColNum);
		}
	}

	@Override
	public Object javaToSqlArg(ConfigHolder2 node, Object obj) throws SQLException {
		return obj;
	}

	@Override
	public Object sqlArgToJava(ConfigHolder2 node, Object sqlArg, int otherColNum)
			throws SQLException {
		return sqlArg;
	}

	@Override
	public boolean isStreamType() {
		return false;
	}
}
