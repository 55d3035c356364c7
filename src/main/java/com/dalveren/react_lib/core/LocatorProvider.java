package com.dalveren.react_lib.core;

import org.xml.sax.Locator;

/**
 * <p>Provides a {@link Locator}.</p>
 */
public interface LocatorProvider {
    /**
     * The public and abstract modifiers add nothing, since every interface method already has
     * them.
     */
    public abstract Locator getLocator ();
}
