package com.dalveren.react_lib.core;

import java.util.HashMap;

/**
 * A generated table of routes (path -> page class name) that OkRouter loads by class name.
 */
public interface RouteLoader {

    void load(HashMap<String, String> routeTable);
}
