/*
 * Provides a JDK name-service descriptor whose NameService is a dynamic proxy, so every method
 * call on it is handled by NameServiceInvocationHandler. The proxy is built once in the static
 * initializer, and createNameService returns that same instance each time.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.Proxy;

import sun.net.spi.nameservice.NameService;
import sun.net.spi.nameservice.NameServiceDescriptor;

public class DnsJavaNameServiceDescriptor implements NameServiceDescriptor {

  public static Class cachedNameServiceClass = null;

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError with the original as its cause, so a
   * missing class fails class initialization with an Error.
   */
  public static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }

  public static NameService nameService;

  static {
    // Load the name service interface once and cache it for reuse.
    Class clazz =
        (cachedNameServiceClass == null) ? (cachedNameServiceClass = loadClass("sun.net.spi.nameservice.NameService")) : cachedNameServiceClass;
    // Fall back to the thread's context class loader when the class has none.
    ClassLoader classLoader = clazz.getClassLoader();
    if (classLoader == null) {
      classLoader = Thread.currentThread().getContextClassLoader();
    }

    nameService =
        (NameService)
            Proxy.newProxyInstance(
                classLoader,
                new Class[] {
                  (cachedNameServiceClass == null)
                      ? (cachedNameServiceClass =
                          loadClass("sun.net.spi.nameservice.NameService"))
                      : cachedNameServiceClass
                },
                new NameServiceInvocationHandler());
  }

  @Override
  public NameService createNameService() {
    return nameService;
  }

  @Override
  public String getProviderName() {
    return "dnsjava";
  }

  @Override
  public String getType() {
    return "dns";
  }
}
