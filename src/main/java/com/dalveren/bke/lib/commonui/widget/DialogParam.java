/*
 * Holds the content and behaviour of a dialog as a chainable parameter object. It carries the
 * title, the message, left and right button texts with their click listeners, an icon as a
 * Drawable or a URL, whether the dialog can be cancelled, and a cancel listener. builder() is the
 * only way to get an instance because the constructor is private. Each setter returns the same
 * instance, and the getters hand the values back to whatever shows the dialog.
 */
package com.dalveren.bke.lib.commonui.widget;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogParam {
    @Nullable
    private String title;
    @Nullable
    private String message;
    @Nullable
    private View.OnClickListener leftListener;
    @Nullable
    private String leftButtonText;
    @Nullable
    private View.OnClickListener rightListener;
    @Nullable
    private String rightButtonText;
    /**
     * Stays false until setCancelable is called.
     */
    private boolean cancelable;
    /**
     * drawable and drawableUrl are public fields; drawableUrl has no setter and is assigned
     * directly.
     */
    @Nullable
    public Drawable drawable;
    @Nullable
    public String drawableUrl;
    private DialogInterface.OnCancelListener cancelListener;

    private DialogParam() {
    }

    /**
     * Returns a new, empty instance on every call, so no state is shared between callers.
     */
    public static DialogParam builder() {
        return new DialogParam();
    }


    @Nullable
    public Drawable getDrawable() {
        return drawable;
    }

    @Nullable
    public String getDrawableUrl() {
        return drawableUrl;
    }


    @Nullable
    public String getLeftButtonText() {
        return leftButtonText;
    }

    @Nullable
    public View.OnClickListener getLeftListener() {
        return leftListener;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @Nullable
    public String getRightButtonText() {
        return rightButtonText;
    }

    @Nullable
    public View.OnClickListener getRightListener() {
        return rightListener;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public DialogParam setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * 设置空白处能否取消
     */
    public DialogParam setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * 图标
     */
    public DialogParam setDrawable(@Nullable Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    /**
     * 左按钮文字
     */
    public DialogParam setLeftButtonText(@Nullable String leftButtonText) {
        this.leftButtonText = leftButtonText;
        return this;
    }

    /**
     * 左按钮监听器
     */
    public DialogParam setLeftListener(@Nullable View.OnClickListener leftListener) {
        this.leftListener = leftListener;
        return this;
    }

    /**
     * 设置消息
     */
    public DialogParam setMessage(@NonNull String message) {
        this.message = message;
        return this;
    }

    /**
     * 右按钮文字
     */
    public DialogParam setRightButtonText(@Nullable String rightButtonText) {
        this.rightButtonText = rightButtonText;
        return this;
    }

    /**
     * 右按钮监听器
     */
    public DialogParam setRightListener(@NonNull View.OnClickListener rightListener) {
        this.rightListener = rightListener;
        return this;
    }

    /**
     * 设置标题
     */
    public DialogParam setTitle(@Nullable String title) {
        this.title = title;
        return this;
    }
}
