/*
 * Abstract view-manager base whose name is supplied at runtime through setName; getName returns
 * that stored value, or null if setName was never called.
 */
package com.dalveren.bke.lib.react.module;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.dalveren.react_lib.core.NullnessQualifier3;

public abstract class BaseViewManager<T extends View> extends SimpleViewManager<T> {

    private String name;

    public void setName(String name) {
        this.name = name;
    }

    @Override
    @NullnessQualifier3
    public String getName() {
        return name;
    }
}
