package com.dalveren.react_lib.core;

/**
 * Adds no members of its own. It only marks handlers beyond CmdHandler.
 */
public interface ExtendedCmdHandler extends CmdHandler {
}
