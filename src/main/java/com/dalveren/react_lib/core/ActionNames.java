/*
 * Holds the string keys that name actions, from alert and toast to push, pop, jump and relaunch,
 * as shared public constants so senders and receivers compare the same literals. Some keys differ
 * only by an RN suffix, so reset and resetRN, or update and updateRN, are separate actions.
 */
package com.dalveren.react_lib.core;

public class ActionNames {

    public static final String ACTION_ALERT = "alert";
    public static final String ACTION_CACHE = "cache";
    public static final String ACTION_DOWNLOAD = "download";
    public static final String ACTION_EXIT = "exit";
    public static final String ACTION_FETCH = "fetch";
    public static final String ACTION_FILE = "file";
    public static final String ACTION_JUMP = "jump";
    public static final String ACTION_LOGOUT = "logout";
    public static final String ACTION_POP = "pop";
    public static final String ACTION_PUSH = "push";
    public static final String ACTION_RELAUNCH = "relaunch";
    public static final String ACTION_REPORT = "report";
    public static final String ACTION_RESET = "reset";
    public static final String ACTION_RESET_RN = "resetRN";
    public static final String ACTION_TOAST = "toast";
    public static final String ACTION_UPDATE = "update";
    public static final String ACTION_UPDATE_RN = "updateRN";
    public static final String ACTION_UPLOAD = "upload";
    public static final String ACTION_XLOG = "xlog";
}
