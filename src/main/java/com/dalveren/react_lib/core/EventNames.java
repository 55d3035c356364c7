/*
 * Holds string constants used as event names for upload, delete, the back and clear popups, and
 * compression outcomes; as interface fields they are implicitly public static final.
 */
package com.dalveren.react_lib.core;

public interface EventNames {
    String UPLOAD_CLICK = "upload_click";
    String DELETE = "delete";

    String BACK_POPUP_IMPRESSION = "back_popup_impression";
    String BACK_CONFIRM = "back_confirm";
    String BACK_CANCEL = "back_cancel";

    String CLEAR_POPUP_IMPRESSION = "clear_popup_impression";
    String CLEAR_CONFIRM = "clear_confirm";
    String CLEAR_CANCEL = "clear_cancel";

    String COMPRESS_SUCCESS = "compress_success";
    String COMPRESS_FAIL = "compress_fail";
}
