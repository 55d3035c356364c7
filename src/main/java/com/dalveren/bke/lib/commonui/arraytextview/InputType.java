package com.dalveren.bke.lib.commonui.arraytextview;

/**
 * The input type of a secure text field (the platform's {@link android.text.InputType} flags),
 * as the text layout receives it to decide whether its characters are drawn masked.
 */
public final class InputType {

    public final int flags;

    public InputType(int flags) {
        this.flags = flags;
    }

    /** A text or number password variation. */
    public static boolean isPasswordType(InputType inputType) {
        if (inputType == null) {
            return false;
        }
        int cls = inputType.flags & android.text.InputType.TYPE_MASK_CLASS;
        int variation = inputType.flags & android.text.InputType.TYPE_MASK_VARIATION;
        if (cls == android.text.InputType.TYPE_CLASS_TEXT) {
            return variation == android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
                    || variation == android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    || variation == android.text.InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
        }
        return cls == android.text.InputType.TYPE_CLASS_NUMBER
                && variation == android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD;
    }
}
