/*
 * Base for simple React Native view managers of any View subtype, whose exposed name is stored by
 * setName and returned by getName, null until set.
 */
package com.dalveren.bke.lib.react.rename.module;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.dalveren.react_lib.core.NullnessQualifier3;

public abstract class BaseViewManager<T extends View> extends SimpleViewManager<T> {
    private String name;

    @Override
    @NullnessQualifier3
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
