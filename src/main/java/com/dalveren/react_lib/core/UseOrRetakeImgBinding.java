package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.auth.auth_ktp.R;

/** Views of layout bke_layout_ktp_use_or_retake_img (the retake / use-photo row and the OCR tips). */
public final class UseOrRetakeImgBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout llTipsContent;
    public final ImageView ivTipsIcon;
    public final ImageView ivTipsArrow;
    public final TextView tvTipsTitle;
    public final TextView errorTips;

    private UseOrRetakeImgBinding(ConstraintLayout root) {
        rootView = root;
        llTipsContent = root.findViewById(R.id.llTipsContent);
        ivTipsIcon = root.findViewById(R.id.ivTipsIcon);
        ivTipsArrow = root.findViewById(R.id.ivTipsArrow);
        tvTipsTitle = root.findViewById(R.id.tvTipsTitle);
        errorTips = root.findViewById(R.id.errorTips);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static UseOrRetakeImgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bke_layout_ktp_use_or_retake_img, parent, attachToParent);
        return new UseOrRetakeImgBinding((ConstraintLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
    }
}
