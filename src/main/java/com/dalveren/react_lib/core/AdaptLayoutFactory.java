package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** A media screen's view factory: it takes AppCompat's place, so views are made by the activity's AppCompat delegate. */
public class AdaptLayoutFactory implements LayoutInflater.Factory2 {
    public final AppCompatActivity activity;
    public final Resources resources;

    public AdaptLayoutFactory(AppCompatActivity activity, Resources resources) {
        this.activity = activity;
        this.resources = resources;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return activity.getDelegate().createView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }
}
