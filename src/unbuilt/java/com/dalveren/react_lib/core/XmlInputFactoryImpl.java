/*
 * Creates StAX-style stream and event readers, keeping every setting (properties, resolver,
 * reporter, event allocator, coalescing) in one ReaderConfig delegate. Each stream reader is a
 * StreamReaderImpl that is given its input and then that delegate. Each event reader is an
 * EventReaderImpl wrapped around a FilterItem, which the convenience overloads first build with
 * createReader. Overloads taking a leading String drop it and forward, while the
 * InputStream-then-String form uses the String as an encoding. Filtered readers wrap an existing
 * reader with a filter or matcher.
 */
package com.dalveren.react_lib.core;

import java.io.InputStream;
import java.io.Reader;

import javax.xml.stream.XMLStreamException;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;

public class XmlInputFactoryImpl extends AbstractXmlInputFactory {
    /**
     * Holds all factory configuration; the getters and setters below read and write it directly,
     * and readers receive it through setConfig.
     */
    public ReaderConfig delegate = new ReaderConfig();

    @Override
    public StreamSource2 createEventReader(FilterItem reader) throws XMLStreamException {
        // Without an allocator the event reader is built from the stream reader alone. Otherwise
        // newInstance() is called on the configured allocator once for each event reader created.
        if (this.delegate.getEventAllocator() == null) {
            return new EventReaderImpl(reader);
        }
        return new EventReaderImpl(reader, this.delegate.getEventAllocator().newInstance());
    }

    @Override
    public FilterItem createReader(InputStream stream) throws XMLStreamException {
        StreamReaderImpl reader = new StreamReaderImpl();
        reader.setInputStream(stream);
        reader.setConfig(this.delegate);
        return reader;
    }

    /**
     * Static: calls AbstractXmlInputFactory.newFactory() directly, so the implementation returned
     * is decided there, not by this class.
     */
    public static AbstractXmlInputFactory newFactory() {
        return AbstractXmlInputFactory.newFactory();
    }

    /**
     * The listener is stored as the event allocator, so it is what getEventAllocator returns and
     * what createEventReader instantiates from.
     */
    @Override
    public void setListener(XmlReadWriter listener) {
        this.delegate.setEventAllocator(listener);
    }

    @Override
    public boolean isPropertySupported(String str) {
        return this.delegate.isPropertySupported(str);
    }

    @Override
    public StreamSource2 createEventReader(Reader reader) throws XMLStreamException {
        return createEventReader(createReader(reader));
    }

    /**
     * The String argument is discarded; when called from createReader(Source) it is the SAX system
     * id.
     */
    @Override
    public FilterItem createReader(String str, InputStream stream) throws XMLStreamException {
        return createReader(stream);
    }

    @Override
    public FilterItem createReader(Reader reader) throws XMLStreamException {
        StreamReaderImpl reader1 = new StreamReaderImpl();
        reader1.setInputReader(reader);
        reader1.setConfig(this.delegate);
        return reader1;
    }

    @Override
    public StreamSource2 createEventReader(InputStream stream) throws XMLStreamException {
        return createEventReader(createReader(stream));
    }

    @Override
    public StreamSource2 createEventReader(String str, InputStream stream) throws XMLStreamException {
        return createEventReader(stream);
    }

    @Override
    public StreamSource2 createEventReader(String str, Reader reader) throws XMLStreamException {
        return createEventReader(reader);
    }

    @Override
    public FilterItem createFilteredReader(FilterItem reader, ItemFilter filter) throws XMLStreamException {
        return new FilteredStreamReader(reader, filter);
    }

    @Override
    public FilterItem createReader(String str, Reader reader) throws XMLStreamException {
        return createReader(reader);
    }

    /**
     * Unlike createEventReader(String, InputStream), this form passes the String on as the input
     * encoding.
     */
    @Override
    public StreamSource2 createEventReader(InputStream stream, String str) throws XMLStreamException {
        return createEventReader(createReader(stream, str));
    }

    @Override
    public XmlReadWriter getEventAllocator() {
        return this.delegate.getEventAllocator();
    }

    @Override
    public Object getProperty(String str) throws IllegalArgumentException {
        return this.delegate.getProperty(str);
    }

    @Override
    public StreamSource2 createEventReader(Source source) throws XMLStreamException {
        return createEventReader(createReader(source));
    }

    /**
     * Sets the stream together with its encoding through setInputWithEncoding, then applies the
     * shared config.
     */
    @Override
    public FilterItem createReader(InputStream stream, String str) throws XMLStreamException {
        StreamReaderImpl reader = new StreamReaderImpl();
        reader.setInputWithEncoding(stream, str);
        reader.setConfig(this.delegate);
        return reader;
    }

    @Override
    public XmlValueWriter getXMLResolver() {
        return this.delegate.getXMLResolver();
    }

    @Override
    public void setProperty(String str, Object obj) throws IllegalArgumentException {
        this.delegate.setProperty(str, obj);
    }

    @Override
    public void setXMLResolver(XmlValueWriter resolver) {
        this.delegate.setXMLResolver(resolver);
    }

    @Override
    public ReportHandler getXMLReporter() {
        return this.delegate.getXMLReporter();
    }

    @Override
    public void setXMLReporter(ReportHandler reporter) {
        this.delegate.setXMLReporter(reporter);
    }

    @Override
    public StreamSource2 createFilteredReader(StreamSource2 reader, EabMatcher matcher) throws XMLStreamException {
        return new FilteredEventReader(reader, matcher);
    }

    @Override
    public FilterItem createReader(Source source) throws XMLStreamException {
        // Only a SAXSource whose InputSource exposes a Reader or an InputStream can be read; the
        // Reader is preferred when both are set.
        if (source instanceof SAXSource) {
            InputSource inputSource = ((SAXSource) source).getInputSource();
            if (inputSource != null) {
                String systemId = inputSource.getSystemId();
                Reader characterStream = inputSource.getCharacterStream();
                if (characterStream != null) {
                    return createReader(systemId, characterStream);
                }
                InputStream byteStream = inputSource.getByteStream();
                if (byteStream != null) {
                    return createReader(systemId, byteStream);
                }
            }
            // Reached when the InputSource is null or exposes neither stream.
            throw new XMLStreamException("Can only create STaX reader for a SAXSource if Reader or InputStream exposed via getSource(); can not use -- not implemented.");
        } else if (source instanceof DOMSource) {
            throw new UnsupportedOperationException("XMLInputFactory.createXMLStreamReader(" + source.getClass().getName() + ") not yet implemented");
        } else {
            throw new UnsupportedOperationException("XMLInputFactory.createXMLStreamReader(" + source.getClass().getName() + ") not yet implemented");
        }
    }

    /**
     * Coalescing is stored on the delegate like every other setting.
     */
    public void setCoalescing(boolean coalescing) {
        this.delegate.setCoalescing(coalescing);
    }

    public boolean isCoalescing() {
        return this.delegate.isCoalescing();
    }
}
