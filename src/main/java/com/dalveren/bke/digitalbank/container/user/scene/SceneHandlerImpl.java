/*
 * Makes forgot-password handling use the new scene unconditionally, because useNewForgotPwdScene
 * always returns true.
 */
package com.dalveren.bke.digitalbank.container.user.scene;

import com.dalveren.react_lib.core.ForgotPwdSceneSwitch;

public class SceneHandlerImpl implements ForgotPwdSceneSwitch {
    @Override
    public boolean useNewForgotPwdScene() {
        return true;
    }
}
