package com.dalveren.react_lib.core;

import net.lingala.zip4j.headers.HeaderSignature;

/**
 * Provides the generic data that can be found in any zip header record.
 */
public abstract class BaseRecord {

    /** The header signature */
    public HeaderSignature signature;

    /**
     * Gets the header signature.
     *
     * @return the header signature.
     */
    public HeaderSignature getSignature() {
        return signature;
    }

    /**
     * Sets the header signature.
     *
     * @param signature the header signature.
     */
    public void setSignature(HeaderSignature signature) {
        // The field is public, so callers and subclasses can also set it directly without going
        // through this setter.
        this.signature = signature;
    }
}
