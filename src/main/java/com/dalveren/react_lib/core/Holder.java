/*
 * Final, stateless class exposing one shared INSTANCE created when the class loads.
 */
package com.dalveren.react_lib.core;

public final class Holder {
   public static final Holder INSTANCE = new Holder();
}
