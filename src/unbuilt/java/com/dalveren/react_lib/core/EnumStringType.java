/*
 * Stores enum fields in a string column as their constant names, for ORMLite persistence. Writing
 * an enum stores name(). Reading fetches the field's config object as a name-to-constant map,
 * which buildEnumMap builds. The stored string, the constant found in that map (null when none
 * matches) and the field's unknown-enum fallback then go to enumFromSqlArg.
 */
package com.dalveren.react_lib.core;

import com.j256.ormlite.field.SqlType;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class EnumStringType extends BaseEnumPersister {
  public static final EnumStringType INSTANCE = new EnumStringType();
  /**
   * Static and mutable, so changing it alters the default width for every instance.
   */
  public static int defaultWidth = 100;
  
  public EnumStringType() {
    super(SqlType.STRING, new Class[] { Enum.class });
  }

  public EnumStringType(SqlType sqlType, Class<?>[] classes) {
    super(sqlType, classes);
  }
  
  @Override
  public int getDefaultWidth() {
    return defaultWidth;
  }
  
  @Override
  public Object javaToSqlArg(FieldDef fieldDef, Object javaObject) {
    Enum<?> enumVal = (Enum)javaObject;
    // name() is called on the value, so a null enum cannot be converted.
    return enumToString(enumVal);
  }
  
  @Override
  public Object parseDefaultString(FieldDef fieldDef, String defaultStr) {
    return defaultStr;
  }
  
  @Override
  public Object buildEnumMap(FieldDef fieldDef) throws SQLException {
    Map<String, Enum<?>> map = new HashMap<String, Enum<?>>();
    // getEnumConstants returns null for a type that is not an enum, and that case is reported as a
    // misconfigured field.
    Enum<?>[] enumConstants = (Enum<?>[])fieldDef.getType().getEnumConstants();
    if (enumConstants == null)
      throw new SQLException("Field " + fieldDef + " improperly configured as type " + this); 
    for (Enum<?> enumVal : enumConstants) {
      // Keys come from enumToString, so writing and reading use the same name-based strings.
      map.put(enumToString(enumVal), enumVal);
    } 
    return map;
  }
  
  public String enumToString(Enum<?> enumType) {
    return enumType.name();
  }
  
  @Override
  public Object resultToJava(FieldDef fieldDef, DbResults results, int columnPos) throws SQLException {
    return results.getString(columnPos);
  }
  
  @Override
  public Object sqlArgToJava(FieldDef fieldDef, Object sqlArg, int columnPos) throws SQLException {
    // With no field definition, the raw SQL value is returned unconverted.
    if (fieldDef == null)
      return sqlArg; 
    String stringValue = (String)sqlArg;
    Map<String, Enum<?>> map = (Map<String, Enum<?>>)fieldDef.getConfigObject();
    // Without a stored map, null is passed as the looked-up constant, and the outcome is left to
    // enumFromSqlArg and the fallback.
    if (map == null)
      return enumFromSqlArg(fieldDef, stringValue, null, fieldDef
          .getUnknownEnumValue()); 
    Enum<?> val = map.get(stringValue);
    return enumFromSqlArg(fieldDef, stringValue, val, fieldDef
        .getUnknownEnumValue());
  }
  
  public static EnumStringType getSingleton() {
    return INSTANCE;
  }
}
