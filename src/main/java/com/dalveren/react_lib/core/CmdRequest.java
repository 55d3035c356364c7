package com.dalveren.react_lib.core;

/**
 * One command of a server strategy: its id, the command name a handler is registered under, its
 * arguments and the ids of the commands that run after it.
 */
public class CmdRequest {
    public String id;
    public String cmd;
    public Object args;
    public String[] dependencies;
}
