/*
 * Routes React Native props and commands to a view manager that also implements
 * PerformanceViewManagerInterface, handling four performance props itself and one command.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

public class PerformanceViewManagerDelegate<T extends View, U extends BaseViewManagerInterface<T> & PerformanceViewManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
    public PerformanceViewManagerDelegate(U viewManager) {
        super(viewManager);
    }

    @Override
    public void setProperty(T view, String propName, @Nullable Object value) {
        switch (propName) {
        case "lcpTime":
            // A null value means the prop was cleared, so numbers reset to 0, the boolean to false
            // and the path to null.
            mViewManager.setLcpTime(view, value == null ? (double) 0 : (double) value);
            break;
        case "pagePath":
            mViewManager.setPagePath(view, value == null ? null : (String) value);
            break;
        case "navigationStart":
            mViewManager.setNavigationStart(view, value == null ? (double) 0 : (double) value);
            break;
        case "interactive":
            mViewManager.setInteractive(view, value == null ? false : (boolean) value);
            break;
        default:
            // Any other prop goes to the base delegate so standard view props keep working.
            super.setProperty(view, propName, value);
        }
    }

    @Override
    public void receiveCommand(T view, String commandName, ReadableArray args) {
        switch (commandName) {
        case "reportExtraPerformanceData":
            // The payload is the first argument as a string; any other command name is ignored.
            mViewManager.reportExtraPerformanceData(view, args.getString(0));
            break;
        }
    }
}
