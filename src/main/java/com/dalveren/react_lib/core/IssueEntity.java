package com.dalveren.react_lib.core;

/**
 * One entry of the remote quick-fix config: a number and the md5 of a known error's description
 * (the safe mode list SafeModeManager holds).
 */
public class IssueEntity {
    public int intValue;
    public String md5;
}
