/*
 * Abstract lookup from file paths to MIME information and data sources, with one process-wide
 * default instance. getDefaultFactory creates a DefaultFileTypeMap on first use, and
 * setDefaultFactory replaces it after a security-manager check. The ContentResource overloads
 * ignore the resource and forward to the path-only methods, so subclasses need only implement the
 * abstract ones.
 */
package com.dalveren.react_lib.core;

public abstract class FileTypeMapBase {
  public static FileTypeMapBase defaultFactory;
  public static Class<?> commandMapClass;

  public String[] getSupportedTypes() {
    return null;
  }

  public abstract MimeInfo getMimeInfo(String filePath);

  public abstract n21[] getDataSources(String filePath);

  public abstract n21[] findDataSources(String filePath);

  public static FileTypeMapBase getDefaultFactory() {
    if (defaultFactory == null) {
      defaultFactory = new DefaultFileTypeMap();
    }

    return defaultFactory;
  }

  /**
   * When a SecurityManager rejects checkSetFactory, the change is still allowed if the new factory
   * shares a class loader with javax.activation.CommandMap; otherwise the SecurityException is
   * rethrown. The CommandMap class is looked up once and cached in commandMapClass.
   */
  public static void setDefaultFactory(FileTypeMapBase newFactory) throws Throwable {
    SecurityManager sm = System.getSecurityManager();
    if (sm != null) {
      try {
        sm.checkSetFactory();
      } catch (SecurityException ex) {
        Class<?> cls;
        if (commandMapClass == null) {
          cls = loadClassByName("javax.activation.CommandMap");
          commandMapClass = cls;
        } else {
          cls = commandMapClass;
        }
        if (cls.getClassLoader() != newFactory.getClass().getClassLoader()) throw ex;
      }
    }
    defaultFactory = newFactory;
  }

  /**
   * Turns a missing class into NoClassDefFoundError with the original exception as cause.
   * initCause returns Throwable, which is why the method declares throws Throwable.
   */
  public static Class<?> loadClassByName(String name) throws Throwable {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError().initCause(cnfe);
    }
  }

  public FileTypeMapBase() {}

  public abstract n21 createDataSource(String mimeType, String filePath);

  public n21 createDataSource(String mimeType, String filePath, ContentResource resource) {
    return createDataSource(mimeType, filePath);
  }

  public n21[] getDataSources(String filePath, ContentResource resource) {
    return getDataSources(filePath);
  }

  public MimeInfo getMimeInfo(String filePath, ContentResource resource) {
    return getMimeInfo(filePath);
  }

  public n21[] findDataSources(String filePath, ContentResource resource) {
    return findDataSources(filePath);
  }
}
