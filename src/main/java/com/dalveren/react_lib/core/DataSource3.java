package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.InputStream;

/**
 * The source of data.
 */
public interface DataSource3 {

    /**
     * Returns the name of this DataSource.
     *
     * @return the name of this DataSource
     */
    String getName();

    /**
     * Returns an InputStream that contains the sources for this DataSource.
     *
     * @return the InputStream for the sources of this DataSource
     * @throws IOException if the DataSource cannot be opened
     */
    InputStream open() throws IOException;
}
