package com.dalveren.react_lib.core;

/**
 * Colours of the fingerprint dialog (touchid CustomFingerDialog); 0 keeps the layout's colour.
 */
public class FingerDialogTheme {
    private final int cancelTextColor;
    private final int iconTintColor;

    public FingerDialogTheme(int cancelTextColor, int iconTintColor) {
        this.cancelTextColor = cancelTextColor;
        this.iconTintColor = iconTintColor;
    }

    public int getCancelTextColor() {
        return cancelTextColor;
    }

    public int getIconTintColor() {
        return iconTintColor;
    }
}
