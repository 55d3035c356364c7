package com.dalveren.react_lib.core;

/** One entry of the safe mode list SafeModeManager holds. */
public class SafeModeItem {
}
