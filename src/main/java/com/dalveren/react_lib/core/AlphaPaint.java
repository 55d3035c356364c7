/*
 * Paint that clamps any alpha to 0..255. Below API level R it writes the alpha straight into the
 * color's top byte instead of calling Paint.setAlpha. The mode constructors install a
 * PorterDuffXfermode, and setTextLocales has an empty body, so locale changes are ignored.
 */
package com.dalveren.react_lib.core;
import androidx.core.math.MathUtils;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

public class AlphaPaint extends Paint {

    public AlphaPaint() {
        super();
    }

    public AlphaPaint(int flags) {
        super(flags);
    }

    @Override
    public void setAlpha(int a) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Example: color 0x80FF0000 with a = 300 clamps to 255, keeps 0xFF0000 and yields
            // 0xFFFF0000.
            int color = getColor() & 0x00FFFFFF | (MathUtils.clamp(a, 0, 255) << 24);
            setColor(color);
        } else {
            super.setAlpha(MathUtils.clamp(a, 0, 255));
        }
    }

    public AlphaPaint(PorterDuff.Mode mode) {
        super();
        this.setXfermode(new PorterDuffXfermode(mode));
    }

    public AlphaPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        this.setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setTextLocales(@NonNull LocaleList locales) {

    }
}
