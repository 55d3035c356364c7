/*
 * Holds a static scene that setScene records along with the extend-login-time choice;
 * extendLoginTimeFlag reports that scene only while a login-time warning is pending.
 */
package com.dalveren.bke.digitalbank.container.user.helper;

import com.dalveren.react_lib.core.MaxLoginTimeControl;

public class ExtendLoginTimeHelper {
    private static int sScene;
    public static int extendLoginTimeFlag() {
        if (MaxLoginTimeControl.getInstance().isWarningPending()) {
            return sScene;
        } else {
            // With no pending warning this returns 0, even if setScene has stored a scene.
            return 0;
        }
    }

    public static void setScene(int scene, boolean extendLoginTime) {
        sScene = scene;
        MaxLoginTimeControl.getInstance().setNeedExtendLoginTime(extendLoginTime);
    }
}
