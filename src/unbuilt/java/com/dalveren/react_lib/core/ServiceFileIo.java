package com.dalveren.react_lib.core;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * IO routines for service provider configuration files.
 *
 */
public final class ServiceFileIo {

    /** The name of the directory containing service provider configuration files. */
    public static final String SERVICES_DIR = "META-INF/services";

    /**
     * Returns the name of the resource for the service provider configuration file corresponding to
     * the given class name.
     *
     * @param providerClassName the fully qualified binary name of the class the resource name
     *     is for (e.g. "com.example.MyClass)
     */
    public static String servicePath(String providerClassName) {
        // For example, "com.example.Foo" becomes "META-INF/services/com.example.Foo".
        return SERVICES_DIR + "/" + providerClassName;
    }

    /**
     * Returns a set of service names read from the given service file input stream. Forces the use
     * of UTF-8 encoding.
     */
    public static Set<String> readServiceNames(InputStream in) throws IOException  {
        // A set, so duplicate names collapse and file order is not kept.
        Set<String> names = new HashSet<>();

        ResourceCloser closer = ResourceCloser.create();
        try {
            // Closing the reader through the closer also closes the caller's stream.
            BufferedReader reader = closer.register(new BufferedReader(new InputStreamReader(in, CharsetConstants.UTF_8)));

            String line;
            while ((line = reader.readLine()) != null) {
                // comments begin with #
                int comment = line.indexOf('#');
                if (comment >= 0) {
                    // Everything after the first '#' is dropped. "com.a.B # note" yields
                    // "com.a.B", and a comment-only or blank line yields nothing.
                    line = line.substring(0, comment);
                }
                String name = line.trim();
                if (!name.isEmpty()) {
                    names.add(name);
                }
            }

            return names;
        } catch (Throwable e) {
            throw closer.rethrow(e);
        } finally {
            closer.close();
        }
    }

    /**
     * Writes all the names in the given {@code names} collection to the given {@code out} stream,
     * one per line, using UTF-8 encoding.
     */
    public static void writeServiceNames(Collection<String> names, OutputStream out)
            throws IOException {
        // Flushed but never closed, so the caller keeps ownership of out. newLine() writes the
        // platform separator, which readLine() accepts.
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, CharsetConstants.UTF_8));

        for (String name : names) {
            writer.write(name);
            writer.newLine();
        }
        writer.flush();
    }
}
