/*
 * Adapts the ORMLite character-object type to the primitive char class, so a char field maps to an
 * SQL CHAR column and is treated as primitive. One shared instance is exposed through getInstance.
 */
package com.dalveren.react_lib.core;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.CharacterObjectType;

/**
 * Data type for storing the primitive {@code char}.
 */
public class CharacterType extends CharacterObjectType {

	public static final CharacterType singleTon = new CharacterType();

	public static CharacterType getInstance() {
		return singleTon;
	}

	public CharacterType() {
		super(SqlType.CHAR, new Class[] { char.class });
	}

	public CharacterType(SqlType sqlType, Class<?>[] classes) {
		super(sqlType, classes);
	}

	@Override
	public boolean isPrimitive() {
		return true;
	}

	@Override
	public Object javaToSqlArg(FieldType configHolder, Object sqlArg) {
		Character converted = (Character) sqlArg;
		// A char of 0, the default of an unset primitive char, is written as SQL null, the same as
		// a null Character. Any other value passes through unchanged.
		if (converted == null || converted == 0) {
			return null;
		} else {
			return converted;
		}
	}
}
