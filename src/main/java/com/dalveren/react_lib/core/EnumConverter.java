/*
 * Converts enum constants to and from their declared names for Simple XML's Transform, using the
 * enum class given at construction.
 */
package com.dalveren.react_lib.core;

import org.simpleframework.xml.transform.Transform;

public class EnumConverter implements Transform<Enum> {

    public final Class enumClass;

    public EnumConverter(Class cls) {
        this.enumClass = cls;
    }

    @Override
    public String write(Enum value) throws Exception {
        return value.name();
    }

    /**
     * Enum.valueOf throws IllegalArgumentException when str matches no constant; write uses
     * name(), not toString(), so a round trip is exact.
     */
    @Override
    public Enum read(String str) throws Exception {
        return Enum.valueOf(this.enumClass, str);
    }
}
