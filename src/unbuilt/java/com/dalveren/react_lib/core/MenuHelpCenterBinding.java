/*
 * View binding for the help-center menu layout, whose root RelativeLayout contains the
 * question-icon ImageView. The inflate overloads build the layout view and hand it to bind, which
 * finds the icon child and wraps the root. The root view fills both rootLayout and contentLayout.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveren.bke.biz.user.user_common.R;

public final class MenuHelpCenterBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView questionIcon;

    public MenuHelpCenterBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout2) {
        this.rootLayout = relativeLayout;
        this.questionIcon = imageView;
        this.contentLayout = relativeLayout2;
    }

    @NonNull
    public static MenuHelpCenterBinding bind(@NonNull View view) {
        // If the icon child is missing, bind throws a NullPointerException whose message ends with
        // that id's resource name.
        int i = R.id.iv_question;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            // The same root view is passed twice, so contentLayout and getRoot return the same
            // view.
            return new MenuHelpCenterBinding((RelativeLayout) view, imageView, (RelativeLayout) view);
        }
        throw new NullPointerException(NativeCipher.applyKey("381E05041C191056041006031E07121356001C120157021E031E563C334C57", "uwvwuwwvv").concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static MenuHelpCenterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MenuHelpCenterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The view is inflated without attaching, so the parent only supplies layout params; when
        // z is true it is added afterwards, which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.bke_layout_menu_help_center, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
