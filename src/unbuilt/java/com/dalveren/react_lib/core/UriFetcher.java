/*
 * Declares a fetch that turns a Uri into a TaskRunner of bolts.a.
 */
package com.dalveren.react_lib.core;

import android.net.Uri;

public interface UriFetcher {
    TaskRunner<bolts.a> fetch(Uri uri);
}
