/*
 * Gson model for web page data: a title plus navigation bar buttons, which may arrive under either
 * "messages" or "navigationOptions".
 */
package com.dalveren.bke.biz.base.webview.rn;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dalveren.react_lib.core.NativeCipher;

public class NavAppWebDataModule {

    /**
     * Computed once, when the class loads, through NativeCipher.
     */
    public static final String NAVIGATION_KEY = NativeCipher.applyKey("12140214","vuvuuwvww");

    @SerializedName("webTitle")
    public String webTitle;


    @SerializedName("messages")
    public NavigationBarInfo[] navigationBarInfos;

    @SerializedName("navigationOptions")
    public NavigationBarInfo[] navigationOptions;


    @Nullable
    public NavigationBarInfo[] getNavigationBarInfos() {

        // "messages" wins whenever it is present, even as an empty array; the result is null only
        // when both keys are absent.
        return navigationBarInfos == null ? navigationOptions: navigationBarInfos;
    }

    public String getWebTitle() {
        return webTitle;
    }
}
