/*
 * Unchecked exception SpearServiceLoader throws for a null service class or a duplicate factory.
 */
package com.dalveren.android.spear;

class SpearException extends RuntimeException {
    public SpearException(String message) {
        super(message);
    }
}
