/*
 * Forwards document, element, comment, CDATA and text events to an XmlStreamOutput, rethrowing
 * each XMLStreamException as an unchecked TxwException so callers handle no checked exceptions.
 * The single-argument constructor wraps the output in a ValidatingXmlStreamOutput. writeDtd writes
 * nothing.
 */
package com.dalveren.react_lib.core;

import com.sun.xml.txw2.TxwException;

import javax.xml.stream.XMLStreamException;

/**
 * Adapts an {@link XmlStreamOutput} to {@link XmlResultSink}.
 */
public class XmlStreamWriterAdapter implements XmlResultSink {

    /**
     * Either the caller's output or its validating wrapper; every event goes through this field.
     */
    public final XmlStreamOutput writer;

    public XmlStreamWriterAdapter(XmlStreamOutput writer) {
        // Validation is on unless the two-argument constructor is used with false.
        this(writer,true);
    }

    /**
     * Creates a {@link XmlResultSink} out of {@link XmlStreamOutput}
     *
     * @param validating whether the output is wrapped in a {@link ValidatingXmlStreamOutput}.
     */
    public XmlStreamWriterAdapter(XmlStreamOutput xsw, boolean validating) {
        this.writer = validating?new ValidatingXmlStreamOutput(xsw):xsw;
    }

    @Override public void startDocument() {
        try {
            writer.writeStartDocument();
        } catch (XMLStreamException e) {
            throw new TxwException(e);
        }
    }

    @Override public void endDocument() {
        try {
            // Flushing right after the end event means nothing stays buffered in the writer once
            // the document closes.
            writer.writeEndDocument();
            writer.flush();
        } catch (XMLStreamException e) {
            throw new TxwException(e);
        }
    }

    @Override public void flush() {
        try {
            writer.flush();
        } catch (XMLStreamException e) {
            throw new TxwException(e);
        }
    }

    @Override public void startElement(String nsUri, String localname, String prefix) {
        try {
            // Arguments are reordered to the StAX order: prefix, local name, namespace URI.
            writer.writeStartElement(prefix,localname,nsUri);
        } catch (XMLStreamException e) {
            throw new TxwException(e);
        }
    }

    @Override public void endElement() {
        try {
            writer.writeEndElement();
        } catch (XMLStreamException e) {
            throw new TxwException(e);
        }
    }

    @Override public void writeProcessingInstruction(String targetPrefix, String target, String publicID, StringBuilder data) {
        try {
            writer.writeAttribute(publicID, targetPrefix, target, data.toString());
        } catch (XMLStreamException e) {
            throw new TxwException(e);
        }
    }

    @Override public void writeDtd(String rootName, String publicId, String systemId) {
        // no-op
    }
    
    @Override public void writeAttribute(String nsUri, String localName) {
        try {
            // An empty nsUri takes the setDefaultNamespace branch and any other value takes
            // setPrefix; both are followed by writeNamespace. A null nsUri throws
            // NullPointerException before anything is written.
            if (nsUri.length()==0) {
                writer.setDefaultNamespace(localName);
            } else {
                writer.setPrefix(nsUri,localName);
            }
            writer.writeNamespace(nsUri, localName);
        } catch (XMLStreamException e) {
            throw new TxwException(e);
        }
    }

    @Override public void writeComment(StringBuilder data) {
        try {
            writer.writeComment(data.toString());
        } catch (XMLStreamException e) {
            throw new TxwException(e);
        }
    }

    @Override public void writeCData(StringBuilder data) {
        try {
            writer.writeCData(data.toString());
        } catch (XMLStreamException e) {
            throw new TxwException(e);
        }
    }

    @Override public void writeText(StringBuilder data) {
        try {
            // The builder is copied to a String before writing; a null builder throws
            // NullPointerException, which is not wrapped in TxwException.
            writer.writeCharacters(data.toString());
        } catch (XMLStreamException e) {
            throw new TxwException(e);
        }
    }
}
