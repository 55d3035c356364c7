package com.dalveren.react_lib.core;

/**
 * A server strategy: an id and the commands it runs, first command first.
 */
public class BizError {
    public String id;
    public CmdRequest[] commands;
}
