/*
 * Callback pair for a start and a stop notification.
 */
package com.dalveren.react_lib.core;

public interface ChangeListener
{
    void onStart();
    
    void onStop();
}
