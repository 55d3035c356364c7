/*
 * Gives fixed answers for facial verification checks: the view argument is ignored, verification
 * is never required and always skipped.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.biz.user.rn.ui.verify.facial.IDBFacialVerifyView;

public final class FacialVerifyStubs {

    public static boolean shouldRequireFacialVerify(IDBFacialVerifyView view) {
        return false;
    }

    public static boolean shouldSkipFacialVerify(IDBFacialVerifyView view) {
        return true;
    }
}
