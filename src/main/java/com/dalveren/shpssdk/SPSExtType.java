package com.dalveren.shpssdk;

/** An extended risk result: a type key, its level and the collected value. */
public class SPSExtType {
    private final int type;
    private final int level;
    private final String value;

    public SPSExtType(int type, int level, String value) {
        this.type = type;
        this.level = level;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public String getValue() {
        return value;
    }
}
