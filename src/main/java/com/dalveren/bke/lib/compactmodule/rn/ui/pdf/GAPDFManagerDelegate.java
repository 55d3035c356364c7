/*
 * Dispatches React Native commands and property updates for the PDF view to the view manager's
 * typed methods. receiveCommand acts only on clearFiles and does nothing for any other command
 * name. setProperty casts params to a map and forwards every other property to the base delegate.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.pdf;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

public class GAPDFManagerDelegate<T extends View, U extends
        BaseViewManagerInterface<T> & GAPDFManagerInterface<T>>
        extends BaseViewManagerDelegate<T, U> {
    public GAPDFManagerDelegate(U viewManager) {
        super(viewManager);
    }
    @Override
    public void receiveCommand(T view, String command, @Nullable ReadableArray args) {
        switch (command) {
            case "clearFiles":
                mViewManager.clearFiles(view);
                break;
            }
    }
    
    @Override
    public void setProperty(T view, String propName, @Nullable Object value) {
        switch (propName) {
            case "params":
                // A null value is forwarded as a null map, which the interface marks as nullable.
                mViewManager.setParams(view, (ReadableMap) value);
                break;
            default:
                super.setProperty(view, propName, value);
        }
    }
}
