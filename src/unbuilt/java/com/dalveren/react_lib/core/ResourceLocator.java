package com.dalveren.react_lib.core;

import java.net.URL;

/**
 * Utility class for getting the location of resources.
 *
 */
public class ResourceLocator {
    /**
     * Get the location of a classfile given the name of the class.
     *
     * @param className Name of a Class
     *
     * @return String representation of the location of the class file, null if
     *     the class was not found
     */
    public static String findClassResource(String className, ClassLoader loader) {
        // Example: "a.b.C" becomes "a/b/C.class". Nested classes keep their "$" name.
        String resourceName = className.replace('.', '/') + ".class";
        URL resource;

        // A null loader falls back to ClassLoaders.getDefaultLoader.
        if (loader == null) {
            loader = ClassLoaders.getDefaultLoader();
        }

        resource = loader.getResource(resourceName);

        // Null when the loader has no such resource.
        return (resource != null) ? resource.toString() : null;
    }

    /**
     * Similar to {@link #findClassResource(String,ClassLoader)}, but accepts a
     * class object to search for.
     */
    public static String findClassResource(Class cls) {
        return findClassResource(cls.getName(), ClassLoaders.forClass(cls));
    }
}
