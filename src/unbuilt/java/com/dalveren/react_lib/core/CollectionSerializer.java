/*
 * Reads and creates collection values for an XML-mapped field. When the declared type cannot be
 * instantiated as is, getCollectionType swaps in a concrete ArrayList, HashSet or TreeSet. A node
 * with an element is handed to a MapReader; without one, an instance comes from the serialization
 * context.
 */
package com.dalveren.react_lib.core;

import org.simpleframework.xml.core.InstantiationException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.TreeSet;

public class CollectionSerializer extends BaseConverter {

    public CollectionSerializer(SerializationContext context, Decorator field){
        super(context, field);
    }

    public ValueReader read(XmlNode node) throws Exception {
        InputElement element = getElement(node);
        Class child = getType();

        // The node has no element, so the field's declared type is resolved and instantiated
        // through the context instead of a reader.
        if(element == null) {
            if(!isInstantiable(child)) {
                child = getCollectionType(child);
            }
            if(isCollection(child)) {
                return context.getInstance(child);
            }
            throw new InstantiationException("Invalid collection %s for %s", child, field);
        }
        return createConverter(element);
    }

    public ValueReader createConverter(InputElement element) throws Exception {
        Class child = element.getType();
        if(!isInstantiable(child)) {
            child = getCollectionType(child);
        }
        if(isCollection(child)) {
            return new MapReader(context, element, child);
        }
        throw new InstantiationException("Invalid collection %s for %s", child, field);
    }

    @Override
    public Object instantiate() throws Exception {
        Class type = getType();
        Class child = type;
        if(!isInstantiable(type)) {
            child = getCollectionType(type);
        }
        if(isCollection(child)) {
            // Needs a public no-argument constructor, which the three fallback classes have.
            return child.newInstance();
        }
        throw new InstantiationException("Invalid collection %s for %s", type, field);
    }

    public Class getCollectionType(Class child) throws Exception {
        // The order matters: Collection and List map to ArrayList, Set to HashSet, and SortedSet
        // reaches TreeSet only because it is not assignable from the first two.
        if(child.isAssignableFrom(ArrayList.class)) {
            return ArrayList.class;
        }
        if(child.isAssignableFrom(HashSet.class)) {
            return HashSet.class;
        }
        if(child.isAssignableFrom(TreeSet.class)) {
            return TreeSet.class;
        }
        throw new InstantiationException("Cannot instantiate %s for %s", child, field);
    }


    public final boolean isCollection(Class type) {
        return Collection.class.isAssignableFrom(type);
    }

}
