/*
 * Declares nothing of its own; it only exposes ExtendedCmdHandler's contract under another
 * interface name.
 */
package com.dalveren.react_lib.core;

public interface ComponentContract extends ExtendedCmdHandler{
}
