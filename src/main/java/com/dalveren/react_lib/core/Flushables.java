/*
 * Flushes a Flushable and either rethrows an IOException or logs it at WARNING; flushUnchecked
 * always takes the logging path.
 */
package com.dalveren.react_lib.core;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;

import java.io.Flushable;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

@J2ktIncompatible
@GwtIncompatible
@GraphMarkerA
public final class Flushables {
    public static final Logger LOGGER = Logger.getLogger(Flushables.class.getName());

    public static void flush(Flushable flushable, boolean swallowIOException) throws IOException {
        try {
            flushable.flush();
        } catch (IOException e) {
            if (swallowIOException) {
                LOGGER.log(Level.WARNING, "IOException thrown while flushing Flushable.", e);
            } else {
                throw e;
            }
        }
    }

    @Beta
    public static void flushUnchecked(Flushable flushable) {
        try {
            flush(flushable, true);
        } catch (IOException impossible) {
            LOGGER.log(Level.SEVERE, "IOException should not have been thrown.", impossible);
        }
    }
}
