/*
 * Turns the current row of a result set into an entity. It returns the cached object for the row's
 * id when the retrieve cache has one. Otherwise it creates an object, fills every plain field,
 * builds foreign collections with the id read from the row, and stores the result in the store
 * cache. The column index map built on the first row is kept for later rows.
 */
package com.dalveren.react_lib.core;

import com.j256.ormlite.dao.BaseForeignCollection;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public abstract class TableMapper<T, ID> extends BaseMappedStatement<T, ID>
        implements SqlFunction<T> {
    public Map<String, Integer> columnIndexes = null;
    public final FieldDef[] fieldTypes;
    /**
     * cachedArg and cachedResult let a field be filled with a known object instead of its raw
     * value: when a row value equals cachedResult and the field's type is cachedArg's class,
     * cachedArg is assigned.
     */
    public Object cachedArg = null;
    public Object cachedResult = null;
    
    public TableMapper(TableDefinition<T, ID> tableInfo, String statement,
                       FieldDef[] agrFieldTypes, FieldDef[] fieldTypes) {
        super(tableInfo, statement, agrFieldTypes);
        this.fieldTypes = fieldTypes;
    }
    
    public void cacheLastResult(Object arg, Object result) {
        cachedArg = arg;
        cachedResult = result;
    }
    
    @Override
    public T apply(DatabaseResults results) throws SQLException {
        boolean needForeign = false;
        T result;
        Map<String, Integer> columnIndexMap = columnIndexes;
        if (columnIndexMap == null) {
            columnIndexMap = new HashMap<String, Integer>();
        }
        EntityCache ormObjectCache =
                results.getObjectCacheForRetrieve();
        if (ormObjectCache != null) {
            Object idObj = idField.readValue(results, columnIndexMap);
            result = (T) ormObjectCache.get(dataClass, idObj);
            if (result != null) {
                // A cache hit returns without reading other columns or building foreign
                // collections.
                return result;
            }
        }
        result = tableInfo.createObject();
        Object foreignFieldId = null;
        for (FieldDef fieldType : fieldTypes) {
            if (fieldType.isForeignCollection()) {
                needForeign = true;
            } else {
                Object val = fieldType.readValue(results, columnIndexMap);
                
                if (val != null && cachedArg != null
                        && fieldType.getField().getType() == cachedArg.getClass()
                        && val.equals(cachedResult)) {
                    fieldType.assignField(result, cachedArg, true, ormObjectCache);
                } else {
                    fieldType.assignField(result, val, false, ormObjectCache);
                }
                if (fieldType.isId()) {
                    foreignFieldId = val;
                }
            }
        }
        
        // Foreign collections are built in a second pass, after the id column has been read
        // wherever it sits in the row.
        if (needForeign) {
            for (FieldDef fieldType : fieldTypes) {
                if (fieldType.isForeignCollection()) {
                    BaseForeignCollection<?, ?> foreignCollection
                            = fieldType.buildForeignCollection(result, foreignFieldId);
                    if (foreignCollection != null) {
                        fieldType.assignField(result, foreignCollection, false, ormObjectCache);
                    }
                }
            }
        }
        
        EntityCache localObjectCache =
                results.getObjectCacheForStore();
        // Without an id field foreignFieldId stays null, so nothing is cached and foreign
        // collections get a null id.
        if (localObjectCache != null && foreignFieldId != null) {
            localObjectCache.put(dataClass, foreignFieldId, result);
        }
        if (columnIndexes == null) {
            columnIndexes = columnIndexMap;
        }
        return result;
    }
}
