/*
 * Holds typed references to the views of one inflated layout: a root ConstraintLayout with a NIK
 * input and its layout, a verify button, an input container, a selection icon, and a DOB row with
 * hint and date texts. The inflate overloads inflate the layout and end in bind, or a caller can
 * pass an already inflated view to bind directly. bind looks up every child by id and builds the
 * binding only when all nine are found.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

public final class BkeNikDobVerifyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final BkeTextInputLayout nikLayout;

    @NonNull
    public final Button verifyButton;

    @NonNull
    public final TextInputEditText nikInput;

    @NonNull
    public final FrameLayout inputContainer;

    @NonNull
    public final ImageView selectionIcon;

    @NonNull
    public final LinearLayout dobLayout;

    @NonNull
    public final RelativeLayout dobDateLayout;

    @NonNull
    public final TextView dobHintText;

    @NonNull
    public final TextView dobDateText;

    /**
     * Stores the views without checking them. The parameters linearLayout, relativeLayout,
     * textView and textView1 go into dobLayout, dobDateLayout, dobHintText and dobDateText in that
     * order, so the argument order in bind must match.
     */
    public BkeNikDobVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull BkeTextInputLayout nikLayout,
            @NonNull Button verifyButton, @NonNull TextInputEditText nikInput, @NonNull FrameLayout inputContainer,
            @NonNull ImageView selectionIcon, @NonNull LinearLayout linearLayout,
            @NonNull RelativeLayout relativeLayout, @NonNull TextView textView,
            @NonNull TextView textView1) {
        this.root = rootView;
        this.nikLayout = nikLayout;
        this.verifyButton = verifyButton;
        this.nikInput = nikInput;
        this.inputContainer = inputContainer;
        this.selectionIcon = selectionIcon;
        this.dobLayout = linearLayout;
        this.dobDateLayout = relativeLayout;
        this.dobHintText = textView;
        this.dobDateText = textView1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BkeNikDobVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BkeNikDobVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater still uses parent to build the root's layout params, but attaching is done
        // separately below. parent must be non-null whenever attachToParent is true, because
        // addView is called on it directly.
        View root = inflater.inflate(R.layout.bke_layout_nikdob_verify_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BkeNikDobVerifyBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. When a lookup returns null, the nested checks fall
        // through with id still holding the first missing view's id, which the exception below
        // reports.
        int id = R.id.bke_verify_nik_number;
        BkeTextInputLayout nikLayout = ViewBindings.findChildViewById(rootView, id);
        if (nikLayout != null) {
            id = R.id.btn_verify_nikdob;
            Button verifyButton = ViewBindings.findChildViewById(rootView, id);
            if (verifyButton != null) {
                id = R.id.et_verify_nik_number;
                TextInputEditText nikInput = ViewBindings.findChildViewById(rootView, id);
                if (nikInput != null) {
                    id = R.id.input_container;
                    FrameLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
                    if (inputContainer != null) {
                        id = R.id.iv_selection;
                        ImageView selectionIcon = ViewBindings.findChildViewById(rootView, id);
                        if (selectionIcon != null) {
                            id = R.id.ll_vrify_nikdob;
                            LinearLayout dobLayout = ViewBindings.findChildViewById(rootView, id);
                            if (dobLayout != null) {
                                id = R.id.rl_verify_dob_select_date;
                                RelativeLayout dobDateLayout = ViewBindings.findChildViewById(rootView, id);
                                if (dobDateLayout != null) {
                                    id = R.id.tv_dob_date_hint;
                                    TextView dobHintText = ViewBindings.findChildViewById(rootView, id);
                                    if (dobHintText != null) {
                                        id = R.id.tv_verify_dob_date;
                                        TextView dobDateText = ViewBindings.findChildViewById(rootView, id);
                                        if (dobDateText != null) {
                                            // Reached only when all nine lookups succeed. The cast
                                            // means a root that is not a ConstraintLayout fails
                                            // with ClassCastException even if every child exists.
                                            return new BkeNikDobVerifyBinding((ConstraintLayout) rootView, nikLayout,
                                                    verifyButton, nikInput, inputContainer, selectionIcon, dobLayout,
                                                    dobDateLayout, dobHintText, dobDateText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Turns the numeric id of the first missing view into its resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        // The message is the NativeCipher.applyKey result for these fixed arguments with the
        // resource name appended, so a missing view surfaces here rather than as a null field.
        throw new NullPointerException(NativeCipher.applyKey("3B1C06041F181255071304001E04131155031F100257011F011D553F314F57", "vuuwvvuuu").concat(resourceName));
    }
}
