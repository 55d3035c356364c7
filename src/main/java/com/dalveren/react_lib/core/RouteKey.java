package com.dalveren.react_lib.core;

/**
 * A navigation key as the navigator receives it ("path?query"). Native routes are named by
 * "/group/page" paths (the @Route2 paths of the router map); every other path names a React page.
 * The type picks the route group of the HandlerRegistry (MainRouter: 0 native, 1 React).
 */
public class RouteKey {

    public static final int TYPE_NATIVE = 0;
    public static final int TYPE_REACT = 1;

    public final String key;
    public final String path;
    public final String query;

    public RouteKey(String key) {
        this.key = key == null ? "" : key;
        int index = this.key.indexOf('?');
        this.path = index < 0 ? this.key : this.key.substring(0, index);
        this.query = index < 0 ? "" : this.key.substring(index + 1);
    }

    public String getKey() {
        return key;
    }

    public String getPath() {
        return path;
    }

    public String getQuery() {
        return query;
    }

    public int getType() {
        return path.startsWith("/") ? TYPE_NATIVE : TYPE_REACT;
    }

    /**
     * The last segment of the path: "bank/Home" names the module "Home".
     */
    public String getModuleName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
