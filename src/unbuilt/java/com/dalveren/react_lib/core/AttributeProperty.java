/*
 * Describes one bean property that maps to an XML attribute, reporting PropertyKind.ATTRIBUTE.
 * serializeAttributes reads the value as a CharSequence through accessor and passes its text with
 * attributeName to w. reset uses setterAccessor, taken from prop, rather than accessor. Instances
 * order by attributeName alone, so a sorted set of them follows QNameEntry order.
 */
package com.dalveren.react_lib.core;

import com.sun.xml.bind.api.AccessorException;
import com.sun.xml.bind.v2.model.core.PropertyKind;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

import org.xml.sax.SAXException;

public final class AttributeProperty<BeanT> extends Property4<BeanT> implements Comparable<AttributeProperty> {
    public final com.sun.xml.bind.v2.runtime.reflect.b<BeanT> accessor;
    public final com.sun.xml.bind.v2.runtime.reflect.a setterAccessor;
    public final QNameEntry attributeName;

    public AttributeProperty(com.sun.xml.bind.v2.runtime.g context, PropertyInfo2 prop) {
        super(context, prop);
        this.attributeName = context.ﾞ.ᐝ(prop.getXmlName());
        this.accessor = com.sun.xml.bind.v2.runtime.reflect.b.ˋ(context, prop);
        this.setterAccessor = prop.getAccessor();
    }

    public void serializeAttributes(BeanT o, com.sun.xml.bind.v2.runtime.l w) throws SAXException, AccessorException, IOException, XMLStreamException {
        CharSequence value = this.accessor.ᐝ(o);
        // A null value writes nothing, so an unset attribute is left out rather than written
        // empty.
        if (value != null) {
            w.י(this.attributeName, value.toString());
        }
    }

    @Override
    public PropertyKind getKind() {
        return PropertyKind.ATTRIBUTE;
    }

    @Override
    public boolean isValueRequired() {
        return this.accessor.ʻ();
    }

    @Override
    public void prepareSerialization(BeanT o, com.sun.xml.bind.v2.runtime.l w) throws AccessorException, SAXException {
        this.accessor.ˊ(o, w);
    }

    @Override
    public int compareTo(AttributeProperty that) {
        // Two properties with equal attribute names compare as 0.
        return this.attributeName.compareTo(that.attributeName);
    }

    @Override
    public void reset(BeanT o) throws AccessorException {
        // The new value passed is null.
        this.setterAccessor.ˌ(o, null);
    }

    @Override
    public String getValueString(BeanT o) throws AccessorException, SAXException {
        // There is no null check here: a null value makes toString throw NullPointerException,
        // while serializeAttributes skips null.
        return this.accessor.ᐝ(o).toString();
    }

    // Attributes have no child elements to unmarshal.
    @Override
    public void buildChildElementUnmarshallers(SequenceCounter counter, LoaderMap<UnmarshallerPair> pool) {
        throw new IllegalStateException();
    }
}
