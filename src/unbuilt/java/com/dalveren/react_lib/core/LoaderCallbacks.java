/*
 * Receiver for a loading process: start and ready signals, a name, detail rows, byte values and
 * metadata, plus an accessor for the resulting LoadResult.
 */
package com.dalveren.react_lib.core;

public interface LoaderCallbacks {

        public void onLoadName( String name );

        public void onLoadStart(  );

        public void onLoadReady(  );

        public void onLoadDetails( String label, String value, String path, String part, String fixable );

        public void onLoadBytes( String key, byte[] value );

        public void onLoadMeta( String label, String name, String value );

        public LoadResult getLoadResult();
}
