/*
 * Writes one item of an element list during XML output. The constructor takes its accessor from
 * the first type binding of the element info. For each item, unmarshalItem prepares the accessor
 * with the item and serializer, passes the item to the serializer's ｰ method, calls ﹶ, and then
 * has the accessor write the item under fieldName.
 */
package com.dalveren.react_lib.core;

import com.sun.xml.bind.api.AccessorException;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

import org.xml.sax.SAXException;

public final class XmlListAdapter<BeanT, ListT, ItemT> extends ElementListProperty<BeanT, ListT, ItemT> {
    public final Accessor<ItemT> itemAccessor;

    public XmlListAdapter(com.sun.xml.bind.v2.runtime.g context, ElementInfo info) {
        super(context, info);
        // the list items all share the accessor of the first type binding
        this.itemAccessor = ((TypeDescriptor) info.getTypeBindings().get(0)).getAccessor();
    }

    @Override
    public void unmarshalItem(com.sun.xml.bind.v2.runtime.h beanInfo, ItemT item, com.sun.xml.bind.v2.runtime.l serializer) throws SAXException, AccessorException, IOException, XMLStreamException {
        // The order is kept: prepare first, then the two serializer calls, then write.
        itemAccessor.prepare(item, serializer);
        serializer.ｰ(item);
        serializer.ﹶ();
        itemAccessor.write(serializer, item, fieldName);
    }
}
