package com.dalveren.react_lib.core;

/**
 * Body of a strategy request, as RemoteApi declares it (its converter writes this type's fields):
 * the scene's type (e.g. "java_crash", "CRASH") and its description.
 */
public class StrategyRequest {
    public String type;
    public String detail;
}
