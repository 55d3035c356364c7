package com.dalveren.react_lib.core;

import com.dalveren.bke.biz.base.multirn.origin.navigate.DBNavigateModule;

/**
 * Hooks for DBNavigateModule that each return a fixed default.
 */
public final class NavigateHelper2 {
    
    /**
     * Handles a navigation request.
     * 
     * @param interceptor The navigation interceptor
     * @param requestCode The request code
     * @param remindWord The remind word
     * @param pageName The page name
     * @param backPress The back press count
     * @param params The navigation parameters
     * @return Always returns false
     */
    public static boolean handleNavigation(DBNavigateModule.NavigateInterceptor interceptor, int requestCode, String remindWord, String pageName, int backPress, String params) {
        // Every argument is ignored, and callers always get false whatever the interceptor or
        // request.
        return false;
    }
    
    /**
     * Gets a navigation parameter.
     * 
     * @param interceptor The navigation interceptor
     * @param paramName The parameter name
     * @return Always returns an empty string
     */
    public static String getNavigateParam(DBNavigateModule.NavigateInterceptor interceptor, String paramName) {
        // Returns "" for every name and never null, so an absent parameter cannot be told apart
        // from an empty one.
        return "";
    }
    
    /**
     * Handles a callback.
     * 
     * @param interceptor The navigation interceptor
     * @param callbackName The callback name
     * @param result The result string
     * @param data The data string
     * @return Always returns false
     */
    public static boolean handleCallback(DBNavigateModule.NavigateInterceptor interceptor, String callbackName, String result, String data) {
        // Arguments are ignored, and false is returned for every callback.
        return false;
    }
}
