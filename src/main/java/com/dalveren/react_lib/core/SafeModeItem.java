package com.dalveren.react_lib.core;

/** One entry of the safe mode list SafeModeManager holds: the md5 of a known error's description. */
public class SafeModeItem {

    public String md5;
}
