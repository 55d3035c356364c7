/*
 * Declares the navigation operations: opening a named page in a context or activity, with an
 * optional Bundle of parameters or a request code for a result, closing or finishing pages,
 * parsing incoming params and asking whether a page name is handled. Only navigate has a body, and
 * it forwards its arguments unchanged to openPage.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public interface PageNavigator {
    void closePage(Context main, String showcase);
    void finishPage(Activity curActivity);
    Object parseParams(Bundle params);
    void openActivityForResult(Activity activity, String s, int PLF_TURN_CREATE, Bundle params);
    void openActivityPage(Activity activity, String s, Bundle params);
    void openPage(Context context, String pageName, Bundle navigationParams);
    void openPageInActivity(Activity context, String pageName);
    void startPageForResult(Context context, String pageName, int requestCode, Bundle navigationParams);
    boolean isSupported(String pageName);

    /**
     * openPage under the name most callers use.
     */
    default void navigate(Context context, String pageName, Bundle navigationParams) {
        openPage(context, pageName, navigationParams);
    }
}
