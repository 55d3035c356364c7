/*
 * Loads classes by name, preferring the current thread's context class loader and falling back to
 * the loader that loaded this class when the context loader is null.
 */
package com.dalveren.react_lib.core;

public class ClassLoaderProvider {


    public Class loadClass(String name ) throws Exception {
        ClassLoader currentClassLoader = null ;
        currentClassLoader= getThreadContextClassLoader() ;
        if( currentClassLoader  ==null ){
        currentClassLoader= getDefaultClassLoader() ; }
        // A ClassNotFoundException from the chosen loader propagates; the other loader is not
        // tried after a failure.
        return currentClassLoader.loadClass( name ) ;
    }

    public static ClassLoader getDefaultClassLoader( ) throws Exception {
        return ClassLoaderProvider.class.getClassLoader() ;
    }

    public static ClassLoader getThreadContextClassLoader() throws Exception {
        return java.lang.Thread.currentThread().getContextClassLoader() ;
    }
}
