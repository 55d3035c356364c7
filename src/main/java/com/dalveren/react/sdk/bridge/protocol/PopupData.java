package com.dalveren.react.sdk.bridge.protocol;

import com.dalveren.react_lib.core.Jsonable;

/**
 * The popup JS asks GADialog.showPopup for, parsed from its JSON argument.
 */
public class PopupData extends Jsonable {
    private String title;
    private String content;
    private String cancelText;
    private String okText;
    private boolean autoDismiss;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getOkText() {
        return okText;
    }

    public boolean isAutoDismiss() {
        return autoDismiss;
    }
}
