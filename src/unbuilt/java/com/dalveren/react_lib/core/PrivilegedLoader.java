package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedActionException;

public class PrivilegedLoader {

    /**
     * Opens the named resource for the given class inside a privileged block.
     *
     * @param classLoader The class used to look up the resource.
     * @param resource    The name of the resource for which an InputStream
     *                    is desired.
     * @return An InputStream corresponding to the resource name.
     */
    public static InputStream getResourceAsStream(Class classLoader,
                                                  final String resource) throws IOException {
        try {
            return AccessController
                    .doPrivileged(new ClassResourceAction(classLoader, resource));
        } catch (final PrivilegedActionException pae) {
            throw (IOException) pae.getException();
        }
    }

    /**
     * Opens an InputStream to the provided URL.
     *
     * @param url The URL for which an inputStream is desired.
     * @return An InputStream corresponding to the supplied URL.
     * @throws IOException If an error occurs opening the InputStream.
     */
    public static InputStream openUrlStream(final URL url) throws IOException {
        try {
            return AccessController.doPrivileged(new UrlStreamAction(url));
        } catch (final PrivilegedActionException pae) {
            throw (IOException) pae.getException();
        }
    }

    /**
     * Obtains a class loader inside a privileged block.
     *
     * @return The class loader returned by the privileged action.
     */
    public static ClassLoader getPrivilegedClassLoader() {
        return AccessController.doPrivileged(new ContextClassLoaderAction());
    }

    /**
     * Looks up the URLs of the named resource through the given class loader
     * inside a privileged block.
     *
     * @param classLoader The class loader used for the lookup.
     * @param resource    The name of the resource for which URL
     *                    references should be obtained.
     * @return Array of URLs for the named resource.
     */
    public static URL[] getResourceUrls(final ClassLoader classLoader,
                                        final String resource) {
        return AccessController.doPrivileged(new ResourceUrlsAction(classLoader,
                resource));
    }

    /**
     * Looks up URLs for the given name inside a privileged block.
     *
     * @param path The name to look up.
     * @return Array of URLs found for the name.
     */
    public static URL[] getClassPathUrls(final String path) {
        return AccessController.doPrivileged(new ClassPathUrlsAction(path));
    }
}
