package com.dalveren.react_lib.core;

/**
 * Carries the tab list JSON that the RN tab module was given (setTabData) to the main screen.
 */
public class TabChangeEvent2 {

    public String data;

    public TabChangeEvent2(String data) {
        this.data = data;
    }
}
