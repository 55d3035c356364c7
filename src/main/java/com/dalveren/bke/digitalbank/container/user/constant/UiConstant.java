/*
 * Groups integer layout constants in nested interfaces: PADDING values rise from 0 to 56, and
 * SCREEN_DP holds two screen sizes.
 */
package com.dalveren.bke.digitalbank.container.user.constant;

public interface UiConstant {
    interface PADDING {
        int PADDING1 = 0;
        int PADDING2 = 12;
        int PADDING3 = 20;
        int PADDING4 = 28;
        int PADDING5 = 32;
        int PADDING6 = 36;
        int PADDING7 = 40;

        int PADDING8 = 56;
    }

    interface SCREEN_DP{
        int SCREEN_DP1 = 667;
        int SCREEN_DP2 = 812;
    }
}
