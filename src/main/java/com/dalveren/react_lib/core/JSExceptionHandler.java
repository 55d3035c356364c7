/*
 * Callback interface with one method that receives an Exception to handle.
 */
package com.dalveren.react_lib.core;

public interface JSExceptionHandler {
    void handleException(Exception e);
}
