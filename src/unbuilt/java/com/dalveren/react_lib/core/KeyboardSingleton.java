/*
 * Gives out one shared KeyboardSingleton through getInstance, created on first use of the nested
 * Holder. Apart from this access path it adds nothing to KeyboardBase.
 */
package com.dalveren.react_lib.core;

public class KeyboardSingleton extends KeyboardBase {
    public static class Holder {
        public static final KeyboardSingleton INSTANCE = new KeyboardSingleton();

        public static KeyboardSingleton get() {
            return INSTANCE;
        }
    }

    public KeyboardSingleton() {
        // Do nothing
    }

    public static KeyboardSingleton getInstance() {
        return Holder.get();
    }
}
