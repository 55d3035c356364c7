/*
 * Supplies defaults for a ReflectedProperty: every flag is false and getKey comes from a
 * KeyBuilder made for this property. Names fall back to the field name. Converter lookup for a
 * type goes to getAccessor, while the plain converter is null.
 */
package com.dalveren.react_lib.core;

import org.simpleframework.xml.core.KeyBuilder;

/**
 * Default implementations of {@link ReflectedProperty} members.
 */
public abstract class SerializerBase implements ReflectedProperty {
    public final KeyBuilder keyBuilder;
    
    public SerializerBase() {
        keyBuilder = new KeyBuilder(this);
    }
    
    @Override
    public boolean isDeprecated() {
        return false;
    }
    
    @Override
    public boolean isRequired() {
        return false;
    }
    
    @Override
    public boolean isText() {
        return false;
    }
    
    @Override
    public boolean isInline() {
        return false;
    }
    
    @Override
    public boolean isReadOnly() {
        return false;
    }
    
    @Override
    public Object getKey() throws Exception {
        return keyBuilder.getKey();
    }
    
    @Override
    public String getJsonName() throws Exception {
        return null;
    }
    
    @Override
    public String[] getAliases() throws Exception {
        // Aliases list the field name first, then getName; when the two are equal the array holds
        // a duplicate.
        return new String[] {
                getFieldName(),
                getName()
        };
    }
    
    @Override
    public boolean isSynthetic() {
        return false;
    }
    
    @Override
    public ReflectedProperty withType(Class type) throws Exception {
        // The type is ignored and the same property is returned.
        return this;
    }
    
    @Override
    public String[] getSerializedNames() throws Exception {
        return new String[] {
                getFieldName()
        };
    }
    
    @Override
    public FieldDescriptor getConverter() throws Exception {
        return null;
    }
    
    
    @Override
    public FieldDescriptor getConverterFor(Class type) throws Exception {
        return getAccessor();
    }
}
