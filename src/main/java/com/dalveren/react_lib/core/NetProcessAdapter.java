package com.dalveren.react_lib.core;

/**
 * The app's net-process slot of AdapterCore; the reporter's members keep their default behaviour.
 */
public class NetProcessAdapter implements LiveChatReporter {
}
