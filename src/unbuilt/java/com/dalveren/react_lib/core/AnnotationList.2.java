/*
 * Keyed collection of annotation values whose get, put and remove return node type T. It iterates
 * over its String keys.
 */
package com.dalveren.react_lib.core;

import java.util.Iterator;

public abstract interface AnnotationList<T extends AnnotationNode> extends Iterable<String> {
   T get(String key);

   T put(String key, String value);

   T remove(String key);

   T getNode();

   String getName();

   @Override
   Iterator<String> iterator();
}
