/*
 * Implements EventFactory by building XML event and node objects from strings, QNames and
 * iterators. Builders that take a prefix pass it through emptyIfNull before building a QName,
 * because QName rejects a null prefix. The namespace URI and local part go in as given. Attribute
 * and namespace iterators may be null and are then skipped, except in
 * createStartElementWithAttributes.
 */
package com.dalveren.react_lib.core;

import java.util.Iterator;
import java.util.Objects;

import javax.xml.namespace.QName;

public class XmlEventFactory extends EventFactory {

    /**
     * Set only through setFactoryProperty, and null until then.
     */
    public ErrorReporter errorReporter;

    @Override
    public StartElementEvent createStartElement(String str, String str2, String str3, Iterator it, Iterator it2) {
        // Example: str null, str2 "urn:a" and str3 "item" give QName("urn:a", "item", ""), so the
        // arguments are prefix, namespace URI, then local part.
        String emptyIfNull = emptyIfNull(str);
        StartElementEventImpl startElement = new StartElementEventImpl(new QName(str2, str3, emptyIfNull));
        // Attributes are added before namespaces, each in iterator order. Every element must be an
        // XmlAttribute, or the cast throws ClassCastException.
        while (it != null && it.hasNext()) {
            startElement.addAttribute((XmlAttribute) it.next());
        }
        // Elements here must be PrefixProvider instances.
        while (it2 != null && it2.hasNext()) {
            startElement.addNamespace((PrefixProvider) it2.next());
        }
        return startElement;
    }

    @Override
    public ElementEvent createAttribute(QName qName, Iterator it) {
        // Builds an element for qName and adds each PrefixProvider as a namespace; a null iterator
        // leaves it with none.
        ElementEventImpl element = new ElementEventImpl(qName);
        while (it != null && it.hasNext()) {
            element.addNamespace((PrefixProvider) it.next());
        }
        return element;
    }

    @Override
    public ChartDataSource createCData(String str) {
        // CDATA text is marked both ignorable and read-only. createSpace sets only ignorable, and
        // createEntity sets neither.
        CDataSection cdata = new CDataSection(str);
        cdata.setIgnorable(true);
        cdata.setReadOnly(true);
        return cdata;
    }

    @Override
    public PrefixProvider createDTD(String str, String str2) {
        // A null str throws NullPointerException with this message; str2 is passed on unchecked.
        Objects.requireNonNull(str, "The prefix of a namespace may not be set to null");
        return new PrefixProviderImpl(str, str2);
    }

    @Override
    public ChartDataSource createSpace(String str) {
        CDataSection cdata = new CDataSection(str);
        // Same type as createCData, but left writable.
        cdata.setIgnorable(true);
        return cdata;
    }

    @Override
    public ElementEvent createEndElementWithPrefix(String str, String str2, String str3) {
        // Same QName handling as the start builders, with no attributes or namespaces.
        return new ElementEventImpl(new QName(str2, str3, emptyIfNull(str)));
    }

    @Override
    public ElementEvent createStartElementWithAttributes(String str, String str2, String str3, Iterator it) {
        ElementEventImpl element = new ElementEventImpl(new QName(str2, str3, emptyIfNull(str)));
        // This loop has no null check, so a null iterator throws NullPointerException.
        while (it.hasNext()) {
            element.addNamespace((PrefixProvider) it.next());
        }
        return element;
    }

    @Override
    public StartElementEvent createStartElementWithNamespaces(String str, String str2, String str3, Iterator it, Iterator it2, NamespaceResolver namespaceResolver) {
        String emptyIfNull = emptyIfNull(str);
        StartElementEventImpl startElement = new StartElementEventImpl(new QName(str2, str3, emptyIfNull));
        while (it != null && it.hasNext()) {
            startElement.addAttribute((XmlAttribute) it.next());
        }
        while (it2 != null && it2.hasNext()) {
            startElement.addNamespace((PrefixProvider) it2.next());
        }
        // The resolver is set after attributes and namespaces and is stored as given, including
        // null.
        startElement.setNamespaceResolver(namespaceResolver);
        return startElement;
    }

    @Override
    public StartElementEvent createStartElementFromName(QName qName, Iterator it, Iterator it2) {
        // The QName is used as given, so its prefix is not passed through emptyIfNull here.
        StartElementEventImpl startElement = new StartElementEventImpl(qName);
        while (it != null && it.hasNext()) {
            startElement.addAttribute((XmlAttribute) it.next());
        }
        while (it2 != null && it2.hasNext()) {
            startElement.addNamespace((PrefixProvider) it2.next());
        }
        return startElement;
    }

    @Override
    public DocumentEvent createEventNotation(String str) {
        // Only the name is set; the value and predefined flag keep DocumentEventImpl's defaults.
        DocumentEventImpl declaration = new DocumentEventImpl();
        declaration.setName(str);
        return declaration;
    }

    @Override
    public DocumentEvent createPublicEntity(String str, String str2) {
        DocumentEventImpl declaration = new DocumentEventImpl();
        declaration.setName(str);
        declaration.setValue(str2);
        return declaration;
    }

    @Override
    public DocumentEvent createEntityDeclaration(String str, String str2, boolean z) {
        DocumentEventImpl declaration = new DocumentEventImpl();
        declaration.setName(str);
        declaration.setValue(str2);
        // Same as createPublicEntity, plus the predefined flag.
        declaration.setPredefined(z);
        return declaration;
    }

    /**
     * Turns null into "" for the QName constructor; any other string, including "", is returned
     * unchanged.
     */
    public static String emptyIfNull(String str) {
        return str == null ? "" : str;
    }

    @Override
    public Labeled2 createCharacters(String str) {
        return new CharactersEventImpl(str);
    }

    @Override
    public ItemSource2 createComment(String str) {
        return new CommentEventImpl(str);
    }

    @Override
    public LayerContract createStartDocument() {
        return new LayerContractImpl();
    }

    @Override
    public ConfigNode createNamespace(String str, SettingsConfig settingsConfig) {
        return new XmlEntityReference(str, settingsConfig);
    }

    @Override
    public PrefixProvider createProcessingInstruction(String str) {
        return new PrefixProviderImpl(str);
    }

    @Override
    public XmlAttribute createEndElement(String str, String str2) {
        // An empty string fills the first argument of the three-argument XmlAttributeImpl
        // constructor.
        return new XmlAttributeImpl("", str, str2);
    }

    @Override
    public XmlAttribute createStartElementWithPrefix(String str, String str2, String str3, String str4) {
        // The four strings are followed by the fixed type "CDATA".
        return new XmlAttributeImpl(str, str2, str3, str4, "CDATA");
    }

    @Override
    public EntityReferenceEvent createEntityReference(String str, String str2) {
        return new EntityReferenceEventImpl(str, str2);
    }

    @Override
    public XmlAttribute createEndElementWithName(QName qName, String str) {
        return new XmlAttributeImpl(qName, str);
    }

    @Override
    public ChartDataSource createEndDocument(String str) {
        // The only builder here that uses the two-argument CDataSection constructor, passing true.
        return new CDataSection(str, true);
    }

    @Override
    public ChartDataSource createEntity(String str) {
        return new CDataSection(str);
    }

    @Override
    public DocumentEvent createStartDocumentWriter() {
        return new DocumentEventImpl();
    }

    @Override
    public void setFactoryProperty(ErrorReporter errorReporter) {
        // Replaces any earlier reporter and accepts null.
        this.errorReporter = errorReporter;
    }

    /**
     * Same QName as createEndElementWithPrefix, but wrapped as a start element with no attributes
     * or namespaces.
     */
    @Override
    public StartElementEvent createProcessingEvent(String str, String str2, String str3) {
        // A null prefix goes through emptyIfNull and becomes "", as in the other builders.
        return new StartElementEventImpl(new QName(str2, str3, emptyIfNull(str)));
    }
}
