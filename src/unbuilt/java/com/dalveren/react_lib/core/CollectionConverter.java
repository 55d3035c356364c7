/*
 * Serializes and deserializes an XML collection: write emits each non-null entry through the
 * element converter under one name after a type check, while read and validate first let the
 * collection serializer resolve the node and then walk its child nodes one by one. A node that
 * resolves to a reference yields the referenced value as it stands, and its children are not
 * visited.
 */
package com.dalveren.react_lib.core;

import java.util.Collection;

import org.simpleframework.xml.core.PersistenceException;

public class CollectionConverter implements Converter2
{
    public final CollectionSerializer compositeConverter;
    public final ElementConverter elementConverter;
    public final Decorator entryType;
    public final Decorator collectionType;
    public final String name;

    public CollectionConverter(final SerializationContext context, final Decorator collectionType, final Decorator entryType, final String name) {
        this.compositeConverter = new CollectionSerializer(context, collectionType);
        this.elementConverter = new ElementConverter(context);
        this.entryType = entryType;
        this.collectionType = collectionType;
        this.name = name;
    }

    @Override
    public void write(final OutputNode outputNode, final Object o) throws Exception {
        final Collection collection = (Collection)o;
        for (final Object next : collection) {
            // Null entries produce no output element.
            if (next != null) {
                final Class type = this.entryType.getType();
                final Class<?> class1 = next.getClass();
                // Each entry's runtime class must be the declared entry type or a subtype of it;
                // e.g. an Integer in a collection declared for String fails here with a
                // PersistenceException.
                if (!type.isAssignableFrom(class1)) {
                    throw new PersistenceException("Entry %s does not match %s for %s", new Object[] { class1, this.entryType, this.collectionType });
                }
                this.elementConverter.write(outputNode, next, type, this.name);
            }
        }
    }

    @Override
    public Object read(final XmlNode xmlNode) throws Exception {
        final ValueReader read = this.compositeConverter.read(xmlNode);
        Object o = read.getValue();
        // A reference already names a resolved value, so its elements are not read again.
        if (!read.isReference()) {
            o = this.readElements(xmlNode, o);
        }
        return o;
    }

    @Override
    public Object read(final XmlNode xmlNode, final Object o) throws Exception {
        final ValueReader read = this.compositeConverter.read(xmlNode);
        if (read.isReference()) {
            return read.getValue();
        }
        read.setValue(o);
        // With no instance to fill, the null is returned and the children are left unread.
        if (o != null) {
            return this.readElements(xmlNode, o);
        }
        return o;
    }

    @Override
    public boolean validate(final XmlNode xmlNode) throws Exception {
        final ValueReader read = this.compositeConverter.read(xmlNode);
        if (!read.isReference()) {
            read.setValue(null);
            // Only non-reference nodes have their children checked; validateElements returns true
            // unless an element check throws.
            return this.validateElements(xmlNode, read.getType());
        }
        return true;
    }

    public final boolean validateElements(final XmlNode xmlNode, final Class clazz) throws Exception {
        while (true) {
            final XmlNode next = xmlNode.getNext();
            final Class type = this.entryType.getType();
            if (next == null) {
                break;
            }
            this.elementConverter.validate(next, type);
        }
        return true;
    }

    public final Object readElements(final XmlNode discard, final Object o) throws Exception {
        final Collection collection = (Collection)o;
        while (true) {
            final XmlNode next = discard.getNext();
            final Class type = this.entryType.getType();
            if (next == null) {
                break;
            }
            collection.add(this.elementConverter.read(next, type));
        }
        return collection;
    }
}
