/*
 * Maps a class to a schema class in a concurrent cache. lookup fetches the registered schema and
 * builds a ClassBinding from it through the factory. It returns null when nothing is registered
 * for the class.
 */
package com.dalveren.react_lib.core;

import org.simpleframework.xml.util.ConcurrentCache;

public class ClassRegistry2 {
    public final ObjectCache<Class> classCache = new ConcurrentCache();
    public final ClassBindingFactory factory = new ClassBindingFactory();

    public ClassBinding lookup(Class value) throws Exception {
        Class result = this.classCache.fetch(value);
        if (result != null) {
            return create(result);
        }
        return null;
    }

    public void register(Class value, Class schema) throws Exception {
        this.classCache.cache(value, schema);
    }

    public final ClassBinding create(Class type) throws Exception {
        return this.factory.getInstance(type);
    }
}
