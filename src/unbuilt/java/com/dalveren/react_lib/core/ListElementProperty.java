/*
 * Writes a list-valued bean property as one element and sets up how that element is read back. The
 * constructor takes only the first type from the element info: its tag name becomes matcher, its
 * default value is kept for startLoader, and its transducer joins the inherited itemAccessor and
 * lister in accessor. writeTo, startLoader and findAccessor all key on that one matcher.
 */
package com.dalveren.react_lib.core;

import com.sun.xml.bind.api.AccessorException;
import com.sun.xml.bind.v2.model.core.PropertyKind;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

import org.xml.sax.SAXException;

/**
 * Element property whose list value is written as the text of a single element.
 */
public final class ListElementProperty<BeanT,ListT,ItemT> extends ListPropertyAccessor<BeanT, ListT, ItemT> {

    public final String defaultValue;
    /**
     * The list is marshalled as an element with this tag name.
     */
    public final XmlNameKey matcher;
    public final com.sun.xml.bind.v2.runtime.reflect.b<BeanT> accessor;


    public ListElementProperty(com.sun.xml.bind.v2.runtime.g grammar, ElementInfo ei) {
        super(grammar, ei);
        TypeBinding txb = (TypeBinding) ei.getTypes().get(0);
        this.matcher = grammar.ﾞ.ʼ(txb.getTagName());
        this.defaultValue = txb.getDefaultValue();

        ItemTransducer vea = txb.getTransducer();
        accessor = new ListElementAccessor<>( vea, itemAccessor, lister );
    }

    @Override
    public void writeTo(BeanT o, com.sun.xml.bind.v2.runtime.l w, Object outer) throws SAXException, AccessorException, IOException, XMLStreamException {
        ListT list = itemAccessor.ʼ(o);
        // A null list writes nothing, not even an empty element; otherwise the boolean from
        // accessor picks between a sequence of calls on w around the list and one accessor call
        // given matcher and fieldName.
        if(list!=null) {
            if(accessor.ʻ()) {
                w.ۦ(matcher,null);
                accessor.ˊ(o,w);
                w.ｰ(list);
                w.ﹶ();
                accessor.ʽ(w,o, fieldName);
                w.ﹺ();
            } else {
                accessor.ʼ(w,matcher,o, fieldName);
            }
        }
    }

    @Override
    public void startLoader( SequenceCounter sequenceCounter, IndexMap<UnmarshallerPair> loaders) {
        com.sun.xml.bind.v2.runtime.unmarshaller.g thisl
            = new com.sun.xml.bind.v2.runtime.unmarshaller.g(accessor);
        com.sun.xml.bind.v2.runtime.unmarshaller.a childl
            = new com.sun.xml.bind.v2.runtime.unmarshaller.a(thisl,defaultValue);
        // Loaders are keyed by matcher, and the pair's second slot is null.
        loaders.put(matcher,new UnmarshallerPair(childl,null));
    }

    @Override
    public com.sun.xml.bind.v2.runtime.reflect.a findAccessor(String namespaceURI, String localName) {
        // A null matcher finds nothing; otherwise only names the matcher accepts get itemAccessor.
        if(matcher==null)       return null;
        if(matcher.matches(namespaceURI,localName))
            return itemAccessor;
        else
            return null;
    }

    @Override
    public PropertyKind getKind() {
        return PropertyKind.ELEMENT;
    }
}
