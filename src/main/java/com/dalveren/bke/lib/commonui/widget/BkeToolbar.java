package com.dalveren.bke.lib.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * The app's toolbar (R.id.toolbar in the screen layouts); BaseActivity sets it as the support
 * action bar and gives it the back icon.
 */
public class BkeToolbar extends Toolbar {

    public BkeToolbar(Context context) {
        super(context);
    }

    public BkeToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BkeToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
