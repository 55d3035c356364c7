package com.dalveren.react_lib.core;

/**
 * Final with no members, so only the implicit constructor exists.
 */
public final class Utils
{
}
