package com.dalveren.bke.lib.net.resp;

/**
 * Private constructor keeps INSTANCE the only object, so identity checks against getInstance()
 * hold.
 */
public class VoidObject {
    /**
     * As this class has no semantic intent or purpose, use java singleton pattern
     */
    private VoidObject() {
    }

    public static VoidObject getInstance() {
        return INSTANCE;
    }

    private static final VoidObject INSTANCE = new VoidObject();
}
