/*
 * Interface that adds nothing to ScriptOptions, which it extends.
 */
package com.dalveren.react_lib.core;

public interface LiveChatListener extends ScriptOptions {
}
