/*
 * Declares one callback, loginSuccessSwitch, which receives a tab type as a string.
 */
package com.dalveren.bke.biz.base.rn.module.navigator;

public interface SwitchMainTabInterface {
    void loginSuccessSwitch(String switchTabType);
}
