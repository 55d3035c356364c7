package com.dalveren.react_lib.core;

import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.stream.FactoryConfigurationError;

/**
 * <p> This class defines a factory api that allows applications to create <code>XMLEvents</code>.</p>
 */
public abstract class EventFactory {
    /**
     * The property name used to look up the factory implementation
     */
    private static final String DEFAULT_PROPERTY_NAME = "javax.xml.stream.XMLEventFactory";

    /**
     * The implementation used when no other one is configured
     */
    private static final String DEFAULT_IMPLEMENTATION_CLASS =
            "com.bea.xml.stream.EventFactory";

    /**
     * Creates a new instance of a factory.
     *
     * @return an instance of a factory
     * @throws FactoryConfigurationError Thrown if the implementation is not available or cannot be instantiated.
     */
    public static EventFactory newInstance()
            throws FactoryConfigurationError {
        // The property name is used for the lookup, with the default class as fallback; a result
        // that is not an EventFactory fails this cast with ClassCastException.
        return (EventFactory) FactoryFinder.find(DEFAULT_PROPERTY_NAME, DEFAULT_IMPLEMENTATION_CLASS);
    }

    /**
     * Creates a new instance of a factory, using the factoryId and the ClassLoader to
     * determine the factory implementation class to load.
     *
     * @param factoryId Name of the factory to find, same as a property name
     * @param classLoader classLoader to use
     * @return the factory implementation
     * @throws FactoryConfigurationError if the implementation is not
     *                                   available or cannot be instantiated.
     */
    public static EventFactory newInstance(String factoryId, ClassLoader classLoader)
            throws FactoryConfigurationError {
        // factoryId takes the place of the property name; the same default class is the fallback,
        // and the class loader is passed on to FactoryFinder.
        return (EventFactory) FactoryFinder.find(factoryId, DEFAULT_IMPLEMENTATION_CLASS, classLoader);
    }

    /**
     * Set a factory property.
     *
     * @param factoryProperty the property to be associated with the factory
     */
    public abstract void setFactoryProperty(FactoryProperty factoryProperty);

    /**
     * Create a new StartDocument event
     *
     * @return StartDocument event
     */
    public abstract DeclarationEvent createStartDocument();

    /**
     * Create a new EndDocument event
     *
     * @return EndDocument event
     */
    public abstract LayerContract createEndDocument();

    /**
     * Create a new StartElement event
     *
     * @param prefix        The prefix for this element or null
     * @param namespaceURI  Specifies the uri of the namespace or null
     * @param localName     The local name of this element
     * @return StartElement event
     */
    public abstract ElementEvent createStartElement(String prefix,
                                                         String namespaceURI,
                                                         String localName);

    /**
     * Create a new StartElement event
     *
     * @param qname QName for the startElement
     * @return StartElement event
     */
    public abstract ElementEvent createStartElement(QName qname,
                                                         Iterator attributes, Iterator namespaces);

    /**
     * Create a new StartElement event
     *
     * @param prefix        The prefix for this element or null
     * @param namespaceURI  Specifies the uri of the namespace
     * @param localName     The local name of this element
     * @param attributes    Attributes for this startElement
     * @param namespaces    Namespaces for this startElement
     * @return StartElement event
     */
    public abstract ElementEvent createStartElement(String prefix,
                                                         String namespaceURI,
                                                         String localName,
                                                         Iterator attributes,
                                                         Iterator namespaces);

    /**
     * Create a new StartElement event
     *
     * @param prefix        The prefix for this element or null
     * @param namespaceURI  Specifies the uri of the namespace
     * @param localName     The local name of this element
     * @param attributes    Attributes for this startElement
     * @param namespaces    Namespaces for this startElement
     * @param context       The namespace context active at this element
     * @return StartElement event
     */
    public abstract ElementEvent createStartElement(String prefix,
                                                         String namespaceURI,
                                                         String localName,
                                                         Iterator attributes,
                                                         Iterator namespaces,
                                                         NamespaceResolver context);

    /**
     * Create a new EndElement event
     *
     * @param name          QName for the endElement
     * @param namespaces    Namespaces going out of scope
     * @return EndElement event
     */
    public abstract EndElementEvent createEndElement(QName name,
                                                          Iterator namespaces);

    /**
     * Create a new EndElement event
     *
     * @param prefix        The prefix for this element or null
     * @param namespaceUri  Specifies the uri of the namespace or null
     * @param localName     The local name of this element
     * @return EndElement event
     */
    public abstract EndElementEvent createEndElement(String prefix,
                                                          String namespaceUri,
                                                          String localName);

    /**
     * Create a new EndElement event
     *
     * @param prefix        The prefix for this element or null
     * @param namespaceUri  Specifies the uri of the namespace or null
     * @param localName     The local name of this element
     * @param namespaces    Namespaces going out of scope
     * @return EndElement event
     */
    public abstract EndElementEvent createEndElement(String prefix,
                                                          String namespaceUri,
                                                          String localName,
                                                          Iterator namespaces);

    /**
     * Create a new processing instruction event
     *
     * @param target The PI target
     * @param data   The PI data
     */
    public abstract PrefixProvider createProcessingInstruction(String target,
                                                            String data);

    /**
     * Create a new DTD event
     *
     * @param dtd the document type description
     * @return DTD event
     */
    public abstract Labeled2 createDTD(String dtd);

    /**
     * Create a new Characters event
     *
     * @param content The string to use in the characters event */
    public abstract ChartDataSource createCharacters(String content);

    /**
     * Create a new Space event
     *
     * @param content The string to use in the Space event */
    public abstract ChartDataSource createSpace(String content);

    /**
     * Create a new ignorable Space event
     *
     * @param content The string to use in the Space event */
    public abstract ChartDataSource createIgnorableSpace(String content);

    /**
     * Create a new CData event
     *
     * @param content The string to use in the CData event */
    public abstract ChartDataSource createCData(String content);

    /**
     * Create a new Comment event
     *
     * @param text The string to use for the comment
     * @return the created comment event */
    public abstract ItemSource2 createComment(String text);

    /**
     * Create a new EntityReference event
     *
     * @param name        The name of the reference
     * @param declaration The declaration of the referenced entity
     * @return the created entity reference event */
    public abstract EntityReference createEntityReference(String name,
                                                                          EntityDeclarationEvent declaration);

    /**
     * Create a new Namespace.
     *
     * @param namespaceUri Namespace URI
     * @return namespace created
     */
    public abstract ConfigNode createNamespace(String namespaceUri);

    /**
     * Create a new Namespace.
     *
     * @param prefix       Namespace prefix
     * @param namespaceUri Namespace URI
     * @return namespace created
     */
    public abstract ConfigNode createNamespace(String prefix,
                                                          String namespaceUri);

    /**
     * Create a new Attribute
     *
     * @param name  Attribute name
     * @param value Attribute value
     * @return Attribute
     */
    public abstract XmlEventNode createAttribute(String name,
                                                                     String value);

    /**
     * Create a new Attribute
     *
     * @param prefix       Attribute prefix
     * @param namespaceUri Attribute NS URI
     * @param localName    attribute local name
     * @param value        Attribute value
     * @return Attribute
     */
    public abstract XmlEventNode createAttribute(String prefix,
                                                                     String namespaceUri,
                                                                     String localName,
                                                                     String value);

    /**
     * Create a new Attribute
     *
     * @param name  Attribute QName
     * @param value Attribute value
     * @return Attribute
     */
    public abstract XmlEventNode createAttribute(QName name,
                                                                     String value);

    /**
     * Create a new StartDocument event
     *
     * @param encoding   The encoding of the document
     * @param version    The XML version
     * @param standalone Whether the document is standalone
     */
    public abstract DeclarationEvent createStartDocument(String encoding,
                                                                 String version,
                                                                 boolean standalone);

    /**
     * Create a new StartDocument event
     *
     * @param encoding The encoding of the document
     */
    public abstract DeclarationEvent createStartDocument(String encoding);

    /**
     * Create a new StartDocument event
     *
     * @param encoding The encoding of the document
     * @param version  The XML version
     */
    public abstract DeclarationEvent createStartDocument(String encoding,
                                                               String version);
}
