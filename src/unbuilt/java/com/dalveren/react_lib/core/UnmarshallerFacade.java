package com.dalveren.react_lib.core;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.transform.Source;
import javax.xml.validation.Schema;

import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * JAXB-style unmarshaller contract with one read method per input kind: reader, stream, file, URL,
 * DOM node, SAX input source, transform Source and two custom source types. The untyped variants
 * return the unmarshalled object, while the typed variants wrap the result in a JAXBElement of the
 * declared type. Paired getters and setters configure attachment handling, event handling,
 * listener callbacks, schema validation, adapters and named properties.
 */
public interface UnmarshallerFacade {
   <T> JAXBElement<T> unmarshalStreamReaderAs(FilterItem reader, Class<T> declaredType) throws JAXBException;

   <T> JAXBElement<T> unmarshalSource(Source source, Class<T> declaredType) throws JAXBException;

   Object unmarshalReader(Reader reader) throws JAXBException;

   Object unmarshalStreamSource(XmlEventSource source) throws JAXBException;

   Object unmarshalInputStream(InputStream inputStream) throws JAXBException;

   <T> JAXBElement<T> unmarshalNodeAs(Node node, Class<T> declaredType) throws JAXBException;

   Object unmarshalDomNode(Node node) throws JAXBException;

   Object unmarshalUrl(URL url) throws JAXBException;

   <T> JAXBElement<T> unmarshalStreamSourceAs(XmlEventSource source, Class<T> declaredType) throws JAXBException;

   Object unmarshalStreamReader(FilterItem reader) throws JAXBException;

   Object unmarshalInputSource(InputSource inputSource) throws JAXBException;

   Object unmarshalSource(Source source) throws JAXBException;

   Object unmarshalFile(File file) throws JAXBException;

   void setAttachmentUnmarshaller(Codec attachmentUnmarshaller);

   Codec getAttachmentUnmarshaller();

   void setEventHandler(Filter handler) throws JAXBException;

   Filter getEventHandler() throws JAXBException;

   void setListener(Listener listener);

   Listener getListener();

   void setSchema(Schema schema);

   Schema getSchema();

   /**
    * Adapters can be set by instance or keyed by class, and getAdapter looks one up by its class.
    */
   void setAdapter(Component adapter);

   <A extends Component> A getAdapter(Class<A> type);

   <A extends Component> void setAdapterForClass(Class<A> type, A adapter);

   void setProperty(String name, Object value) throws PropertyException;

   Object getProperty(String name) throws PropertyException;

   UnmarshalContentHandler getUnmarshallerHandler();

   void setValidating(boolean validating) throws JAXBException;

   boolean isValidating() throws JAXBException;

   /**
    * Both hooks have empty bodies, so a subclass overrides only the callback it needs.
    */
   public abstract static class Listener {
      public void beforeUnmarshal(Object target, Object parent) {
      }

      public void afterUnmarshal(Object target, Object parent) {
      }
   }
}
