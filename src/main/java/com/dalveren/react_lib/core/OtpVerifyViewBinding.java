/*
 * Holds typed references to the children of a verification layout rooted in a ConstraintLayout: a
 * Button, a KeyboardDigitalNumView, a LinearLayout, three TextViews and a VerifyCodeEditText.
 * inflate creates the layout from the compact-module resources and hands the root to bind. bind
 * finds each child by id in a fixed order and throws a NullPointerException naming the first
 * missing id. All fields are final and set once by the constructor, so a binding always refers to
 * the views it was bound from.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;
import com.dalveren.bke.lib.compactmodule.R;

public final class OtpVerifyViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button resendButton;

    @NonNull
    public final KeyboardDigitalNumView keyboardView;

    @NonNull
    public final LinearLayout resendLayout;

    @NonNull
    public final TextView cannotReceiveText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final VerifyCodeEditText codeInput;

    /**
     * The three TextView parameters have the same type, so their order (cannot-receive,
     * description, title) is checked only by position; swapping arguments compiles but wires the
     * wrong views.
     */
    public OtpVerifyViewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button button, @NonNull KeyboardDigitalNumView keyboardDigitalNumView, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull VerifyCodeEditText verifyCodeEditText) {
        this.rootView = constraintLayout;
        this.resendButton = button;
        this.keyboardView = keyboardDigitalNumView;
        this.resendLayout = linearLayout;
        this.cannotReceiveText = textView;
        this.descriptionText = textView2;
        this.titleText = textView3;
        this.codeInput = verifyCodeEditText;
    }

    @NonNull
    public static OtpVerifyViewBinding bind(@NonNull View view) {
        // viewId always holds the id currently being looked up; if a lookup returns null, it keeps
        // that id for the exception at the end.
        int viewId = R.id.bt_resend_des;
        Button button = (Button) ViewBindings.findChildViewById(view, viewId);
        if (button != null) {
            viewId = R.id.keyboardView;
            KeyboardDigitalNumView keyboardDigitalNumView = (KeyboardDigitalNumView) ViewBindings.findChildViewById(view, viewId);
            if (keyboardDigitalNumView != null) {
                viewId = R.id.ll_resend;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                if (linearLayout != null) {
                    viewId = R.id.tv_verifycode_cannot_receive;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (textView != null) {
                        viewId = R.id.tv_verifycode_des;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, viewId);
                        if (textView2 != null) {
                            viewId = R.id.tv_verifycode_title;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, viewId);
                            if (textView3 != null) {
                                // This is the last of the seven lookups; the binding is built only
                                // after every child has been found.
                                viewId = R.id.verify_code_view;
                                VerifyCodeEditText verifyCodeEditText = (VerifyCodeEditText) ViewBindings.findChildViewById(view, viewId);
                                if (verifyCodeEditText != null) {
                                    // The root is cast to ConstraintLayout; a root of another type
                                    // throws ClassCastException instead of the missing-view
                                    // exception.
                                    return new OtpVerifyViewBinding((ConstraintLayout) view, button, keyboardDigitalNumView, linearLayout, textView, textView2, textView3, verifyCodeEditText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the keyboard view is absent, viewId is still R.id.keyboardView, and
        // getResourceName appends its "package:id/keyboardView" form to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static OtpVerifyViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached with the parent only supplying layout params, so the
        // manual addView below is the only attach step.
        View inflate = layoutInflater.inflate(R.layout.bke_layout_otp_verify_view, viewGroup, false);
        if (attachToParent) {
            // viewGroup must not be null when attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static OtpVerifyViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // There is no parent, so the root has no container layout params and is not attached.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

}
