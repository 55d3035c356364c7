package com.dalveren.react_lib.core;

/**
 * One entry of the remote quick-fix config: a number and a text value.
 */
public class IssueEntity {
    public int intValue;
    public String stringValue;
}
