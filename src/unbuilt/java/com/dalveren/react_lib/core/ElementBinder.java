package com.dalveren.react_lib.core;

import org.simpleframework.xml.core.PersistenceException;

/**
 * The <code>ElementBinder</code> class converts an entry value to and
 * from XML, either as an attribute or as a child element.
 *
 **/
public class ElementBinder implements Converter2 {

    public final ReadOnlyDeserializer listBinder;
    public final TextBinder textBinder;
    public final EntryInfo annotation;
    public final TextTransformer nameResolver;
    public final SourceContext contextRef;
    public final Decorator contactType;

    /**
     * Constructor for the <code>ElementBinder</code> object.
     *
     * @param context this is the format used to resolve strategies
     * @param expression this is the expression used to annotate
     * @param contact the method or field that the expression is for
     */
    public ElementBinder(SourceContext context, EntryInfo expression, Decorator contact) {
         // Both binders are built from the same context and contact, so text and element writes
         // share them.
         this.textBinder = new TextBinder(context, contact);
         this.listBinder = new ReadOnlyDeserializer(context, contact);
         this.nameResolver = context.getStrategy();
         this.contextRef = context;
         this.annotation = expression;
         this.contactType = contact;
    }

    /**
     * This <code>readWrapped</code> is used to read the value from
     * the attribute of the provided source. If the attribute does
     * not exist then this will return a null object.
     *
     * @param source this is the parent node to read from
     * @param type this is the name of the entry
     *
     * @return this returns the value or null if not present
     */
    public final Object readWrapped(XmlNode source, String type) throws Exception {
        // The attribute name is passed through the strategy's wrap.
        XmlNode node = source.getAttribute(nameResolver.wrap(type));

        if(node == null) {
            return null;
        }
        return listBinder.read(node);
    }

    /**
     * This <code>readUnwrapped</code> is used to extract the XML 
     * element from the provided source. This uses the parent source
     * element and seeks a child with a name that matches that given.
     * If the element cannot be found a null is returned.
     *
     * @param source this is the parent node to read from
     * @param type this is the name of the entry
     *
     * @return this returns the element or null if not present
     */
    public final Object readUnwrapped(XmlNode source, String type) throws Exception {
        XmlNode node = source.getNext(nameResolver.unwrap(type));

        if(node == null) {
            return null;
        }
        return listBinder.read(node);
    }

    /**
     * This <code>isEmptyWrapped</code> checks the attribute form of the entry.
     *
     * @param source this is the parent node to read from
     * @param type this is the name of the entry
     *
     * @return true if the element is an empty wrapped value
     */
    public final boolean isEmptyWrapped(XmlNode source, String type) throws Exception {
        // A missing attribute counts as empty. The name here is passed through wrap, as in readWrapped.
        XmlNode node = source.getAttribute(nameResolver.wrap(type));

        if(node == null) {
            return true;
        }
        return listBinder.isEmpty(node);
    }

    /**
     * This <code>isEmptyUnwrapped</code> checks the element form of the entry.
     *
     * @param source this is the parent node to read from
     * @param type this is the name of the entry
     *
     * @return true if the element is an empty unwrapped value
     */
    public final boolean isEmptyUnwrapped(XmlNode source, String type) throws Exception {
        // A missing child counts as empty.
        XmlNode node = source.getNext(nameResolver.unwrap(type));

        if(node == null) {
            return true;
        }
        return listBinder.isEmpty(node);
    }

    /**
     * This <code>tryWriteText</code> lets the text binder try to
     * write the given value to the provided XML element.
     *
     * @param node this is the XML element to be written to
     * @param value this is the value that is to be written
     *
     * @return the result of the text binder's write
     */
    public final boolean tryWriteText(OutputNode node, Object value) throws Exception {
        // Returns whatever the text binder reports. writeValue falls back to the list binder only
        // when this returns false.
        return textBinder.write(contactType, value, node);
    }

    /**
     * This is used to write the specified value to a child element
     * of the provided XML element.
     * 
     * @param node this is the XML element to be populated
     * @param value this is the value to write to the element
     */
    public final void writeValue(OutputNode node, Object value) throws Exception {
        // The name is the annotation key, or else the value from contextRef.newInstance(type).
        // read, write and isEmpty resolve the name the same way, so read finds what write
        // produced.
        Class type = contactType.getType();
        String key = annotation.getKey();
        String name = key;
        if(name == null) {
            name = contextRef.newInstance(type);
        }
        // The child element is created even for a null value, so null produces an empty element.
        OutputNode child = node.getChild(nameResolver.unwrap(name));

        if(value != null && !tryWriteText(child, value)) {
            listBinder.write(child, value);
        }
    }

    /**
     * This <code>writeAttribute</code> is used to write the text
     * value, if there is one, as an attribute of the provided
     * XML element node.
     *
     * @param node this is the element to write the entry to
     * @param value this is the value to be written to the node
     */
    public final void writeAttribute(OutputNode node, Object value) throws Exception {
        Class type = contactType.getType();
        String data = textBinder.toText(value);
        String key = annotation.getKey();
        String name = key;
        if(name == null) {
            name = contextRef.newInstance(type);
        }
        String label = nameResolver.wrap(name);

        // No attribute is written when the text conversion yields null.
        if(data != null) {
            node.setAttribute(label, data);
        }
    }

    /**
     * In attribute form a null value writes nothing. In element form writeValue still runs.
     */
    @Override
    public void write(OutputNode node, Object value) throws Exception {
        if (!annotation.isAttribute()) {
            writeValue(node, value);
        } else if (value != null) {
            writeAttribute(node, value);
        }
    }

    @Override
    public Object read(XmlNode source) throws Exception {
        Class type = contactType.getType();
        String key = annotation.getKey();
        String name = key;
        if(name == null) {
            name = contextRef.newInstance(type);
        }
        if(!annotation.isAttribute()) {
            return readUnwrapped(source, name);
        }
        return readWrapped(source, name);
    }

    @Override
    public Object read(XmlNode source, Object value) throws Exception {
        Class type = contactType.getType();
        // Reading into an existing value is not supported and throws a PersistenceException.
        if (value != null) {
            throw new PersistenceException("Can not read key of %s for %s", type, annotation);
        }
        return read(source);
    }

    @Override
    public boolean isEmpty(XmlNode node) throws Exception {
        // Empty means the node is missing or the list binder reports it empty, in element or
        // attribute form to match write.
        Class type = contactType.getType();
        String key = annotation.getKey();
        String name = key;
        if(name == null) {
            name = contextRef.newInstance(type);
        }
        if (!annotation.isAttribute()) {
            return isEmptyUnwrapped(node, name);
        }
        return isEmptyWrapped(node, name);
    }
}
