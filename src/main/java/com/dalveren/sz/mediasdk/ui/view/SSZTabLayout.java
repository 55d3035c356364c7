/*
 * Gives every added tab a custom single-line, centred TextView coloured from the tab_text_color
 * state list, so the label's colour follows its selected state.
 */
package com.dalveren.sz.mediasdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.dalveren.sz.mediasdk.R;

public class SSZTabLayout extends TabLayout {
    public SSZTabLayout(@NonNull Context context) {
        super(context);
    }

    public SSZTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SSZTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        TextView labelView = new TextView(getContext());
        labelView.setText(tab.getText());
        labelView.setSingleLine();
        labelView.setTextColor(getResources().getColorStateList(R.color.tab_text_color));
        labelView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        labelView.setGravity(Gravity.CENTER);
        // Copies the initial selection onto the label so its colour state is right from the start.
        labelView.setSelected(setSelected);
        tab.setCustomView(labelView);
        // The custom view is set before super.addTab so the tab is added with the label already in
        // place.
        super.addTab(tab, position, setSelected);
    }
}
