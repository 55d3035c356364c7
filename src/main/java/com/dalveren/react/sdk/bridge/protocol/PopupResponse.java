package com.dalveren.react.sdk.bridge.protocol;

import com.dalveren.react_lib.core.Jsonable;

/**
 * The answer to GADialog.showPopup: the action code of the button the user chose.
 */
public class PopupResponse extends Jsonable {
    private final int action;

    private PopupResponse(int action) {
        this.action = action;
    }

    public static class Builder {
        private int action;

        public Builder action(int action) {
            this.action = action;
            return this;
        }

        public PopupResponse build() {
            return new PopupResponse(action);
        }
    }
}
