/*
 * Declares the navigation calls a navigator module offers: push, jump, going back to a page, appRL
 * targets by app id, and pop with a result code and extras string.
 */
package com.dalveren.bke.biz.base.rn.module.navigator;

public interface IDBNavigatorModule {
    void pushWithBackPage(String switchStatus,String webPage,String rnPageName);

    void push(int type, String bundleName, String componentName, int taskFlag, String extras);

    void jump(int type, String url);

    void backToPage(int type, String bundleName, String componentName, int taskFlag, String extras);

    void pushAppRL(int type, String appId, String appRL);

    void pop(int resultCode, String extras);

    void navigateAppRL(int type, String appId, String appRL);
}
