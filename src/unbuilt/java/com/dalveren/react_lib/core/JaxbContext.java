/*
 * Abstract JAXB-style context whose static factories build an instance either from a set of
 * classes or from a context path, leaving the actual creation to JaxbContextFinder. The name-based
 * factories default to the current thread's context class loader and an empty property map.
 * Subclasses must supply the marshaller, unmarshaller and introspector; schema generation, binders
 * and the schema validator throw UnsupportedOperationException unless overridden.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Collections;
import java.util.Map;

import javax.xml.bind.JAXBException;

import org.w3c.dom.Node;

public abstract class JaxbContext {
  /**
   * Property name passed to the finder when a context is created from a context path.
   */
  public static final String CONTEXT_FACTORY_PROPERTY = "javax.xml.bind.context.factory";

  public static JaxbContext createInstance(Class[] classesToBeBound,
      Map<String, ?> properties) throws JAXBException {
    // A null array or any null element throws IllegalArgumentException before the finder is
    // reached; the scan runs from the last element down, and an empty array passes straight
    // through.
    if (classesToBeBound != null) {
      for (int i = classesToBeBound.length - 1; i >= 0; --i) {
        if (classesToBeBound[i] != null) {
          continue;
        }

        throw new IllegalArgumentException();
      }

      return JaxbContextFinder
          .createContextForClasses(classesToBeBound, properties);
    }

    throw new IllegalArgumentException();
  }

  public static JaxbContext createInstanceFromName(String contextPath,
      ClassLoader classLoader, Map<String, ?> properties) throws JAXBException {
    return JaxbContextFinder
        .createContext(CONTEXT_FACTORY_PROPERTY, contextPath, classLoader, properties);
  }

  /**
   * Varargs shortcut with the same null checks as createInstance and no properties.
   */
  public static JaxbContext createInstanceOfClasses(Class... classesToBeBound) throws JAXBException {
    return createInstance(classesToBeBound, Collections.emptyMap());
  }

  /**
   * Chains through createInstanceByNameWithLoader to createInstanceFromName, filling in the loader
   * and then an empty map.
   */
  public static JaxbContext createInstanceByName(String contextPath) throws JAXBException {
    return createInstanceByNameWithLoader(contextPath, getContextClassLoader());
  }

  public static JaxbContext createInstanceByNameWithLoader(String contextPath,
      ClassLoader classLoader) throws JAXBException {
    return createInstanceFromName(contextPath, classLoader, Collections.emptyMap());
  }

  public static ClassLoader getContextClassLoader() {
    // Without a security manager the loader is read directly; otherwise the read runs inside
    // doPrivileged.
    if (System.getSecurityManager() == null) {
      return Thread.currentThread().getContextClassLoader();
    }

    return (ClassLoader) AccessController.doPrivileged(new PrivilegedAction() {
      @Override
      public Object run() {
        return Thread.currentThread().getContextClassLoader();
      }
    });
  }

  public abstract JaxbUnmarshaller createUnmarshaller() throws JAXBException;

  public void generateSchema(ResultResolver outputResolver) throws IOException {
    throw new UnsupportedOperationException();
  }

  /**
   * Throws unless a subclass overrides createElementFactory.
   */
  public JaxbBinder<Node> createNodeElementFactory() {
    return createElementFactory(Node.class);
  }

  public <T> JaxbBinder<T> createElementFactory(Class<T> jaxbElementClass) {
    throw new UnsupportedOperationException();
  }

  public JaxbElementAccessor createSchemaValidator() {
    throw new UnsupportedOperationException();
  }

  public abstract JaxbMarshaller createMarshaller() throws JAXBException;

  public abstract UnmarshallerFacade createJAXBIntrospector() throws JAXBException;
}
