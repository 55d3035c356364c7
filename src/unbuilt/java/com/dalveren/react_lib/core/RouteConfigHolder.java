/*
 * Mutable holder pairing router options with a list of routes; it starts with fresh options and an
 * empty list. The setters store the given objects as they are, so null can replace either.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.List;

public class RouteConfigHolder {
    public RouterOptions options;
    public List<ZipEntry2> routes;

    public RouteConfigHolder() {
        this.routes = new ArrayList<>();
        this.options = new RouterOptions();
    }

    public RouterOptions getOptions() {
        return options;
    }

    public List<ZipEntry2> getRoutes() {
        return routes;
    }

    public void setOptions(RouterOptions options) {
        this.options = options;
    }

    public void setRoutes(List<ZipEntry2> routes) {
        this.routes = routes;
    }
}
