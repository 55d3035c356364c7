/*
 * Receives start and finish events with a path, percent progress, and error or warning exceptions.
 */
package com.dalveren.react_lib.core;

public interface ProgressCallback {
    void onStarted(String path);
    
    void onFinished(String path);
    
    void onProgress(int percent);
    
    void onError(Exception e);
    
    void onWarning(Exception e);
}
