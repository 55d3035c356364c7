package com.dalveren.react_lib.core;

/**
 * Asks the main screen to preload a web page, posted by the RN web-preload module.
 */
public class PreloadWebUrlEvent {

    public String url;

    public PreloadWebUrlEvent(String url) {
        this.url = url;
    }
}
