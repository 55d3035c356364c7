package com.dalveren.react_lib.core;


/**
 * Arguments of the jump and push commands: the target route.
 */
public class JumpCommand {
    public String target;
}
