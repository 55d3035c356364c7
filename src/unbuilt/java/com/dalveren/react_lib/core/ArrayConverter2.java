/*
 * Reads and writes Java arrays as XML child elements. write emits one item per array slot through
 * ObjectSerializer, then commits the node. read lets ItemConverter produce the array, and unless
 * that is a reference, readInto fills it slot by slot from child nodes, raising SimpleXML's
 * ElementException when there are more children than slots. validate walks the children by type
 * without keeping an instance.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.Array;

import org.simpleframework.xml.core.ElementException;

public class ArrayConverter2 implements Converter2  {
    public final ItemConverter itemConverter;
    public final ObjectSerializer objectSerializer;

    public final Decorator elementLabel;
    public final Decorator declaredLabel;
    public final String elementName;

    public ArrayConverter2(SerializationContext context,
                          Decorator declaredLabel,
                          Decorator elementLabel,
                          String elementName) {
        this.itemConverter = new ItemConverter(context, declaredLabel);
        this.objectSerializer = new ObjectSerializer(context);
        this.elementName = elementName;
        this.elementLabel = elementLabel;
        this.declaredLabel = declaredLabel;
    }

    @Override
    public void write(OutputNode node, Object source) throws Exception {
        int length = Array.getLength(source);

        for (int i = 0; i < length; i++) {
            Object value = Array.get(source, i);
            // Each item is written with the declared element type from elementLabel and
            // elementName as its tag.
            Class type = elementLabel.getType();
            objectSerializer.writeItem(node, value, type, elementName);
        }
        // Commits once, after every item has been written.
        node.commit();
    }

    @Override
    public Object read(XmlNode node) throws Exception {
        ValueReader reader = itemConverter.read(node);
        Object instance = reader.getInstance();

        // A reference result is returned as is; otherwise the fresh array is filled from the
        // children.
        if (!reader.isReference()) {
            return readInto(node, instance);
        }
        return instance;
    }

    @Override
    public Object readInto(XmlNode node, Object source) throws Exception {
        Position position;
        XmlNode element;

        int length = Array.getLength(source);

        for (int i = 0; true; i++) {
            // Position is taken before getNext so the error points at the extra element.
            position = node.getPosition();
            element = node.getNext();

            // Fewer children than slots simply stop the loop, leaving the remaining slots at their
            // initial values.
            if (element == null) {
                break;
            } else if (i >= length) {
                throw new ElementException("Array length missing or incorrect for %s at %s",
                        declaredLabel, position);
            } else {
                readElement(element, source, i);
            }
        }
        return source;
    }

    @Override
    public boolean validate(XmlNode node) throws Exception {
        ValueReader reader = itemConverter.read(node);

        if (!reader.isReference()) {
            // Clears the instance so only the type drives the check.
            reader.setInstance(null);
            return readChildren(node, reader.getType());
        }
        return true;
    }

    public final boolean readChildren(XmlNode node, Class type) throws Exception {
        while (true) {
            XmlNode element = node.getNext();

            if (element == null) {
                break;
            } else if (!element.isEmpty()) {
                objectSerializer.readItem(element, type);
            }
        }
        return true;
    }

    public final void readElement(XmlNode node, Object source, int index) throws Exception {
        Class type = elementLabel.getType();
        Object value = null;

        // An empty element stores null; Array.set with null on a primitive array throws
        // IllegalArgumentException.
        if (!node.isEmpty()) {
            value = objectSerializer.readValue(node, type);
        }
        Array.set(source, index, value);
    }
}
