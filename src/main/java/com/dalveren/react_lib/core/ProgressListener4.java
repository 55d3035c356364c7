/*
 * Reports an integer progress value, a failure exception, or success with a path.
 */
package com.dalveren.react_lib.core;

public interface ProgressListener4
{
    void onError( Exception error );
    void onProgress( int progress );
    void onSuccess( String path );
}
