package com.dalveren.react_lib.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * AdapterCore's fallback web adapter while none is adapted: no web plugins.
 */
public class WebDefaultHandler implements WebAdapter {
    @Override
    public List<Object> getPlugins(Context context) {
        return new ArrayList<>();
    }
}
