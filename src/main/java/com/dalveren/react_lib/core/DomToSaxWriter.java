/*
 * Replays a DOM tree as SAX events into a ContentHandler, acting as its own SAX locator and JAXB
 * LocatorEx. writeRootElement, reached through write, writeDocument or writeElementTo, starts the
 * document, re-declares namespace prefixes inherited from the element's ancestors, walks the
 * element with writeElement and writeNode, then closes the document. Each step records the node
 * being emitted in currentNode, which read, getCurrentNode and getLocation report, while line,
 * column and ids are always unknown. contentHandler must be set before any write call, and one
 * attributes buffer is shared by every element.
 */
package com.dalveren.react_lib.core;

import com.sun.xml.bind.v2.runtime.unmarshaller.LocatorEx;

import java.util.Enumeration;

import javax.xml.bind.ValidationEventLocator;
import javax.xml.bind.helpers.ValidationEventLocatorImpl;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.NamespaceSupport;

public class DomToSaxWriter implements LocatorEx, XmlNodeStream {
    /**
     * Node being emitted now; updated on entry to each node and set back to the element before its
     * end events.
     */
    public Node currentNode = null;
    /**
     * Reused for every element and cleared at each start tag, so a handler must copy any
     * attributes it wants to keep past startElement.
     */
    public final AttributesImpl attributes = new AttributesImpl();
    public ContentHandler contentHandler = null;
    /**
     * Passed to setDocumentLocator; defaults to this writer, whose line and column are -1.
     */
    public Locator locator = this;

    /**
     * Emits only the namespace mappings declared on the element and its descendants, not those of
     * its ancestors. The locator is set before startDocument, as it is in
     * writeRootElement.
     */
    public void serialize(Element element, ContentHandler ch) throws SAXException {
        this.contentHandler = ch;
        setCurrentNode(element);
        this.contentHandler.setDocumentLocator(this.locator);
        this.contentHandler.startDocument();
        writeElement(element);
        setCurrentNode(element);
        this.contentHandler.endDocument();
    }

    /**
     * Sets the handler, then emits a full document including the namespace declarations inherited
     * from ancestors.
     */
    public void writeElementTo(Element element, ContentHandler ch) throws SAXException {
        setContentHandler(ch);
        writeRootElement(element);
    }

    public void writeElement(Element element) throws SAXException {
        setCurrentNode(element);
        NamedNodeMap attrs = element.getAttributes();
        this.attributes.clear();
        int startIndex = 0;
        // endIndex is -1 when the element has no attribute map, so both attribute loops then run
        // zero times.
        int endIndex = (attrs == null ? 0 : attrs.getLength()) - 1;
        // xmlns attributes become prefix mappings, all others are passed on as SAX attributes
        for (int j = endIndex; j >= 0; j--) {
            // Attributes are walked from last to first, so SAX attributes arrive in reverse DOM
            // order.
            Attr attr = (Attr) attrs.item(j);
            String attrName = attr.getName();
            if (!attrName.startsWith("xmlns")) {
                String namespace = attr.getNamespaceURI();
                if (namespace == null) {
                    namespace = "";
                }
                String name = attr.getLocalName();
                if (name == null) {
                    name = attr.getName();
                }
                this.attributes.addAttribute(namespace, name, attr.getName(), "CDATA", attr.getValue());
            } else if (attrName.length() == 5) {
                this.contentHandler.startPrefixMapping("", attr.getValue());
            } else {
                String localName = attr.getLocalName();
                if (localName == null) {
                    // Without namespace-aware parsing the local name is null, so the prefix is cut
                    // after "xmlns:"; for "xmlns:p" this gives "p".
                    localName = attrName.substring(6);
                }
                this.contentHandler.startPrefixMapping(localName, attr.getValue());
            }
        }
        String namespace2 = element.getNamespaceURI();
        if (namespace2 == null) {
            namespace2 = "";
        }
        // A DOM built without namespaces has a null local name, so the qualified tag name serves
        // as both names.
        String localName2 = element.getLocalName();
        String name2 = element.getTagName();
        if (localName2 == null) {
            localName2 = name2;
        }
        this.contentHandler.startElement(namespace2, localName2, name2, this.attributes);
        NodeList children = element.getChildNodes();
        int size = children.getLength();
        for (int i = 0; i < size; i++) {
            writeNode(children.item(i));
        }
        // The children moved currentNode, so it is set back to the element before endElement.
        setCurrentNode(element);
        this.contentHandler.endElement(namespace2, localName2, name2);
        // Prefix mappings end after endElement, in the same order in which they were started.
        for (int i2 = endIndex; i2 >= startIndex; i2--) {
            Attr attr2 = (Attr) attrs.item(i2);
            String attrName2 = attr2.getName();
            if (attrName2.startsWith("xmlns")) {
                if (attrName2.length() == 5) {
                    this.contentHandler.endPrefixMapping("");
                } else {
                    String prefix = attr2.getLocalName();
                    if (prefix == null) {
                        prefix = attrName2.substring(6);
                    }
                    this.contentHandler.endPrefixMapping(prefix);
                }
            }
        }
    }

    /**
     * Node type codes follow DOM: 1 element, 3 text, 4 CDATA section, 5 entity reference, 7
     * processing instruction. CDATA is reported as plain characters, and comments and all other
     * kinds produce no event.
     */
    public final void writeNode(Node node) throws SAXException {
        setCurrentNode(node);
        short kind = node.getNodeType();
        switch (kind) {
            case 1:
                writeElement((Element) node);
                return;
            case 3:
            case 4:
                String str = node.getNodeValue();
                this.contentHandler.characters(str.toCharArray(), 0, str.length());
                return;
            case 5:
                this.contentHandler.skippedEntity(node.getNodeName());
                return;
            case 7:
                ProcessingInstruction pi = (ProcessingInstruction) node;
                this.contentHandler.processingInstruction(pi.getTarget(), pi.getData());
                return;
            default:
                return;
        }
    }

    @Override
    public void write(Object data) throws SAXException {
        // Anything that is not a Document is cast to Element, so other types throw
        // ClassCastException.
        if (data instanceof Document) {
            writeDocument((Document) data);
        } else {
            writeRootElement((Element) data);
        }
    }

    /**
     * Recurses up to the outermost element before pushing a context per element, so inner
     * declarations override outer ones with the same prefix. Recursion stops at the first parent
     * that is not an element, such as the Document.
     */
    public final void declareNamespaces(NamespaceSupport namespaceSupport, Node node) {
        if (node != null && node.getNodeType() == 1) {
            declareNamespaces(namespaceSupport, node.getParentNode());
            namespaceSupport.pushContext();
            NamedNodeMap attrs = node.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                Attr attr = (Attr) attrs.item(i);
                // A prefix of "xmlns" marks a named declaration like xmlns:p; the bare name
                // "xmlns" is the default namespace.
                if ("xmlns".equals(attr.getPrefix())) {
                    namespaceSupport.declarePrefix(attr.getLocalName(), attr.getValue());
                } else if ("xmlns".equals(attr.getName())) {
                    namespaceSupport.declarePrefix("", attr.getValue());
                }
            }
        }
    }

    public void writeRootElement(Element element) throws SAXException {
        setCurrentNode(element);
        this.contentHandler.setDocumentLocator(this.locator);
        this.contentHandler.startDocument();
        NamespaceSupport namespaces = new NamespaceSupport();
        // Starts from the parent, so only ancestor declarations are collected here; the element's
        // own ones come from writeElement. For <a xmlns:p="u"><b/></a> written from b, p is mapped
        // to u before b starts.
        declareNamespaces(namespaces, element.getParentNode());
        Enumeration<String> enumeration = namespaces.getPrefixes();
        while (enumeration.hasMoreElements()) {
            String prefix = enumeration.nextElement();
            this.contentHandler.startPrefixMapping(prefix, namespaces.getURI(prefix));
        }
        // getPrefixes leaves out the default prefix, so the default namespace is looked up and
        // mapped separately.
        String defaultUri = namespaces.getURI("");
        if (defaultUri != null) {
            this.contentHandler.startPrefixMapping("", defaultUri);
        }
        writeElement(element);
        // Ends the same mappings that were started above, once the element is closed.
        Enumeration<String> enumeration2 = namespaces.getPrefixes();
        while (enumeration2.hasMoreElements()) {
            String prefix2 = enumeration2.nextElement();
            this.contentHandler.endPrefixMapping(prefix2);
        }
        if (defaultUri != null) {
            this.contentHandler.endPrefixMapping("");
        }
        setCurrentNode(element);
        this.contentHandler.endDocument();
    }

    @Override // org.xml.sax.Locator
    public int getColumnNumber() {
        // -1 tells SAX consumers the column is unknown; getLineNumber does the same for the line.
        return -1;
    }

    @Override
    public ContentHandler getContentHandler() {
        return this.contentHandler;
    }

    @Override // org.xml.sax.Locator
    public int getLineNumber() {
        return -1;
    }

    @Override // org.xml.sax.Locator
    public String getPublicId() {
        return null;
    }

    @Override // org.xml.sax.Locator
    public String getSystemId() {
        return null;
    }

    @Override
    public void setContentHandler(ContentHandler ch) {
        this.contentHandler = ch;
    }

    public void writeDocument(Document document) throws SAXException {
        writeRootElement(document.getDocumentElement());
    }

    @Override
    public ValidationEventLocator getLocation() {
        // Builds a new JAXB locator from the node emitted last, so the reported position follows
        // the progress of the walk.
        return new ValidationEventLocatorImpl(getCurrentNode());
    }

    /**
     * Replaces the locator handed to setDocumentLocator on later writes; getLocation still reads
     * currentNode.
     */
    public void setLocator(Locator locator) {
        this.locator = locator;
    }

    @Override
    public LocatorEx getDocument() {
        return this;
    }

    @Override
    public Object read() {
        return this.currentNode;
    }

    public final void setCurrentNode(Node currentNode) {
        this.currentNode = currentNode;
    }

    public Node getCurrentNode() {
        return this.currentNode;
    }
}
