package com.dalveren.react_lib.core;

/**
 * Adds no members of its own. It only marks handlers beyond BaseHandler.
 */
public interface ExtendedCmdHandler extends BaseHandler {
}
