/*
 * Mutable pair of public string fields, both null until assigned.
 */
package com.dalveren.react_lib.core;

public class KeyValuePair {
    public String key;
    public String value;
}
