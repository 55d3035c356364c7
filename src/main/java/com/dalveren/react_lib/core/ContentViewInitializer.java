/*
 * Callback for setting up a content view from saved instance state.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;

public interface ContentViewInitializer {

    void initContentView(Bundle savedInstanceState);
}
