package com.dalveren.react_lib.core;

import com.j256.ormlite.field.DataType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry for the data-persisters for a certain column types.
 */
public class DataPersisterRegistry {
    /**
     * Keyed by class name strings. When two data types claim the same key, the one later in
     * DataType.values() wins.
     */
    public static final Map<String, DataPersister> persistersByClass = new HashMap<>();
    /**
     * Fallback for any enum type that has no mapping of its own.
     */
    public static final DataPersister enumPersister = EnumStringType.getSingleton();


    /**
     * Null means no custom persisters. The list is replaced as a whole, never changed in place.
     */
    public static List<DataPersister> customPersisters = null;

    static {
        for (DataType dataType : DataType.values()) {
            DataPersister dataPersister = dataType.getDataPersister();
            if (dataPersister != null) {
                for (Class<?> clazz : dataPersister.ͺ()) {
                    persistersByClass.put(clazz.getName(), dataPersister);
                }
                if (dataPersister.ᐧ() != null) {
                    for (String columnName : dataPersister.ᐧ()) {
                        persistersByClass.put(columnName, dataPersister);
                    }
                }
            }
        }
    }

    // --------------------------------------
    // Static Methods
    // --------------------------------------

    /**
     * Find the associate persister for the field.
     */
    public static DataPersister findPersister(Field field) {
        // Read once into a local, so a concurrent register or clear cannot swap the list during
        // the loop.
        List<DataPersister> tempCustomPersisters = customPersisters;
        if (tempCustomPersisters != null) {
            // see if it's a custom persister and if so we will use that for the field
            for (DataPersister customPersister : tempCustomPersisters) {
                // Custom persisters are tried in registration order, and the first match wins.
                if (customPersister.ᐝ(field)) {
                    return customPersister;
                }
                // see if one of the custom persisters defined a class that equals
                for (Class<?> clazz : customPersister.ͺ()) {
                    // Exact type equality only. Subclasses of a listed class do not match.
                    if (field.getType() == clazz) {
                        return customPersister;
                    }
                }
            }
        }

        // mapping on the raw class
        DataPersister persister = persistersByClass.get(field.getType().getName());
        // Built-in lookup uses the field's exact class name. Enums are tried only when it misses,
        // and null means no persister fits.
        if (persister != null) {
            return persister;
        }
        if (field.getType().isEnum()) {
            return enumPersister;
        }
        return null;
    }

    /**
     * Register custom data persisters, checked before the built-in ones.
     */
    public static void registerPersisters(DataPersister... persisters) {
        // Builds a fresh list, so readers holding the old reference keep seeing it unchanged.
        List<DataPersister> newCustomPersisters = new ArrayList<>();
        List<DataPersister> tempCustomPersisters = customPersisters;
        if (tempCustomPersisters != null) {
            newCustomPersisters.addAll(tempCustomPersisters);
        }
        for (DataPersister persister : persisters) {
            // New persisters go after existing ones, so earlier registrations still win in
            // findPersister.
            newCustomPersisters.add(persister);
        }
        // After this the list is non-null even when no persisters were passed.
        customPersisters = newCustomPersisters;
    }

    /**
     * Void all custom data persisters.
     */
    public static void clearCustomPersisters() {
        customPersisters = null;
    }

}
