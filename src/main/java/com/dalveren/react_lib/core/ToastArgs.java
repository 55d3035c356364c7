package com.dalveren.react_lib.core;

/**
 * Arguments of the toast command: plain long toast or status toast, and the localized text.
 */
public class ToastArgs {
    public boolean plain;
    public String statusType;
    public Object cmdName;
}
