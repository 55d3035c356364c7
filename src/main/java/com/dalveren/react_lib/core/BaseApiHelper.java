package com.dalveren.react_lib.core;

/**
 * The base of a view model's request helpers (models). BaseViewModel creates one per class on
 * first use and calls release() when the view model is cleared.
 */
public class BaseApiHelper {

    public BaseApiHelper() {
    }

    /** Ends the helper's pending work; the helper is not used afterwards. */
    public void release() {
    }
}
