/*
 * Converter for a collection of strings written inline. write emits each element directly under
 * the node's parent. read lets a CollectionSerializer produce the value, then appends one string
 * read from the current node, unless the reader already reports a value present.
 */
package com.dalveren.react_lib.core;

import java.util.Collection;

/**
 * Reads and writes a collection whose entries are handled as inline string elements.
 */
public class CollectionTypeAdapter implements ValueConverter {
    private final CollectionSerializer collectionReader;
    private final ReadOnlyDeserializer elementAdapter;
    private final Decorator elementType;

    public CollectionTypeAdapter(SerializationContext context, Decorator decorator, ReflectedProperty property) {
        // The element type is fixed to String.
        elementType = new ClassTypeInstance(String.class);
        collectionReader = new CollectionSerializer(context, decorator);
        elementAdapter = new ReadOnlyDeserializer(context, elementType);
    }

    @Override
    public void write(OutputNode node, Object value) throws Exception {
        Collection collection = (Collection) value;
        // Writing to the parent rather than to node places the elements inline, with no wrapping
        // element.
        OutputNode parent = node.getParent();
        for (Object item : collection) {
            elementAdapter.write(parent, item);
        }
    }

    @Override
    public Object read(XmlNode node) throws Exception {
        ValueReader valueReader = collectionReader.read(node);
        Object value = valueReader.getValue();
        if (valueReader.isPresent()) {
            return valueReader.getValue();
        }
        return convert(node, value);
    }

    @Override
    public Object convert(XmlNode node, Object target) throws Exception {
        Collection collection = (Collection) target;
        Object item = elementAdapter.read(node);
        // A null element read from the node is skipped rather than added.
        if (item != null) {
            collection.add(item);
        }
        return target;
    }

    @Override
    public boolean canRead(XmlNode node) throws Exception {
        return true;
    }


}
