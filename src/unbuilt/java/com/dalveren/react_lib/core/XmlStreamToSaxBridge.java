/*
 * Turns a marshaller's element, attribute and text callbacks into SAX ContentHandler events. An
 * element arrives in steps: beginElement records its names and clears the shared attribute list,
 * addAttribute fills that list, and startElement sends the prefix mappings of the current
 * namespace scope and then startElement. endElement sends endElement and then ends those mappings
 * in reverse order. Text is copied into a reusable char buffer, with one leading space when asked,
 * before it goes to characters, and document start and end events are sent only when the output is
 * not a fragment.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.LocatorImpl;

public class XmlStreamToSaxBridge extends XmlOutputBase {

    public final ContentHandler handler;
    /**
     * Reused in {@link #writeText} to avoid consuming memory each time.
     */
    public char[] buf = new char[256];

    /**
     * Reused in {@link #addAttribute} to avoid consuming memory each time.
     * The attributes set in here are flushed to {@link #handler},
     */
    public final SaxAttributeList attributes = new SaxAttributeList();

    /**
     * The URI, local name, and QName of the current element,
     */
    public String uri, localName, qName;

    public XmlStreamToSaxBridge(ContentHandler handler) {
        this.handler = handler;
        // SAX expects setDocumentLocator before any other event, so a default locator is set here
        // in the constructor.
        this.handler.setDocumentLocator(new LocatorImpl());
    }

    @Override
    public void addAttribute(int uriIndex, String local, String value) {
        String qname;
        String uri;
        // Index -1 means no namespace: the URI is empty and the qualified name is just the local
        // name.
        if (uriIndex == -1) {
            uri = "";
            qname = local;
        } else {
            uri = nsContext.getNamespaceURI(uriIndex);
            String prefix = nsContext.getPrefix(uriIndex);
            // An empty prefix means the default namespace, so no colon is added.
            if (prefix.length() == 0) {
                qname = local;
            } else {
                qname = prefix + ":" + local;
            }
        }
        // Every attribute is reported with type CDATA.
        attributes.add(uri, local, qname, "CDATA", value);
    }

    @Override
    public void beginElement(int uriIndex, String local) {
        uri = nsContext.getNamespaceURI(uriIndex);
        localName = local;
        qName = getQName(uriIndex, local);
        // Attributes of the previous element are dropped here, so addAttribute calls have to come
        // after beginElement and before startElement.
        attributes.clear();
    }

    @Override
    public void startElement() throws SAXException {
        // Prefix mappings declared in this element's scope are sent before startElement, as SAX
        // orders them.
        XmlNamespaceContext.NamespaceScope namespaceScope = nsContext.getCurrent();
        if (namespaceScope != null) {
            int newDefinitionCount = namespaceScope.count();
            for (int i = 0; i < newDefinitionCount; i++) {
                String prefix = namespaceScope.getPrefix(i);
                String nsURI = namespaceScope.getNsUri(i);

                // Skip empty namespace URIs when the scope base is 1
                if (nsURI.length() != 0 || namespaceScope.getBase() != 1) {
                    handler.startPrefixMapping(prefix, nsURI);
                }
            }
        }
        handler.startElement(uri, localName, qName, attributes);
    }

    @Override
    public void endElement(int uriIndex, String local) throws SAXException {
        handler.endElement(nsContext.getNamespaceURI(uriIndex), local, getQName(uriIndex, local));
        XmlNamespaceContext.NamespaceScope namespaceScope = nsContext.getCurrent();
        if (namespaceScope != null) {
            // Walks the mappings backwards so they end in reverse order of starting, using the
            // same empty-URI filter as startElement so every start has a matching end.
            for (int i = namespaceScope.count() - 1; i >= 0; i--) {
                String prefix = namespaceScope.getPrefix(i);
                if (namespaceScope.getNsUri(i).length() != 0 || namespaceScope.getBase() != 1) {
                    handler.endPrefixMapping(prefix);
                }
            }
        }
    }

    /**
     * Builds prefix:local, or only local for an empty prefix; for example prefix xs with local
     * name element gives xs:element.
     */
    public final String getQName(int uriIndex, String local) {
        String prefix = nsContext.getPrefix(uriIndex);
        String qName;
        if (prefix.length() == 0) {
            qName = local;
        } else {
            qName = prefix + ":" + local;
        }
        return qName;
    }

    @Override
    public void writeText(String value, boolean needsSeparatorBefore)
            throws IOException, SAXException, XMLStreamException {
        int len = value.length();
        // Grows when the text plus a possible leading space would not fit; requiring length
        // greater than len leaves room for len + 1. For example, a 256-char buffer and 300 chars
        // of text give max(512, 301) = 512.
        if (buf.length <= len) {
            buf = new char[Math.max(buf.length * 2, len + 1)];
        }
        // Text starts at offset 1 so slot 0 can hold the separating space, and the count passed on
        // is one larger.
        if (needsSeparatorBefore) {
            value.getChars(0, len, buf, 1);
            buf[0] = ' ';
        } else {
            value.getChars(0, len, buf, 0);
        }
        handler.characters(buf, 0, len + (needsSeparatorBefore ? 1 : 0));

    }

    @Override
    public void writeCharSequence(
            XmlContent value, boolean needsSeparatorBefore)
            throws IOException, SAXException, XMLStreamException {
        int len = value.length();
        // Same buffer rule as writeText; writeTo places the content at the given offset.
        if (buf.length <= len) {
            buf = new char[Math.max(buf.length * 2, len + 1)];
        }
        if (needsSeparatorBefore) {
            value.writeTo(buf, 1);
            buf[0] = ' ';
        } else {
            value.writeTo(buf, 0);
        }
        handler.characters(buf, 0, len + (needsSeparatorBefore ? 1 : 0));
    }

    @Override
    public void beginMarshal(com.sun.xml.bind.v2.runtime.l obj, boolean isFragment,
                             int[] nsUriIndex2prefixIndex, XmlNamespaceContext nsContext) throws SAXException, IOException,
            XMLStreamException {
        // The base class is set up before startDocument is sent, and fragments get no
        // startDocument.
        super.beginMarshal(obj, isFragment, nsUriIndex2prefixIndex, nsContext);
        if (!isFragment) {
            handler.startDocument();
        }
    }

    @Override
    public void endMarshal(boolean isFragment) throws SAXException, IOException, XMLStreamException {
        // endDocument is sent before the base class finishes, the reverse of the order in
        // beginMarshal.
        if (!isFragment) {
            handler.endDocument();
        }
        super.endMarshal(isFragment);
    }
}
