/*
 * Result message that carries a toast description, read and written by Gson under the key "toast";
 * the setter returns this for chaining.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class ToastParams extends ResultMessage {

    @SerializedName("toast")
    private ToastInfo toast;

    public ToastInfo getToast() {
        return toast;
    }

    public ToastParams setToast(ToastInfo toast) {
        this.toast = toast;
        return this;
    }
}
