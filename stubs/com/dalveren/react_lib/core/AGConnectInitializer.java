// Stand-in for the vendor's app-services SDK init (AppGallery Connect, not served): nothing to set up here.
package com.dalveren.react_lib.core;

import android.content.Context;

public final class AGConnectInitializer {
    public static void initialize(Context context) {
    }
}
