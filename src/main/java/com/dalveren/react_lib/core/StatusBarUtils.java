/*
 * Static helpers that tune an Activity window's system bars. They switch the status bar icons
 * between light and dark through View system UI flags and two reflective vendor hooks, paint the
 * status bar with a color darkened by blendColorAlpha, measure the status bar height, and push
 * views below the bar with extra top padding or margin. getStatusBarHeight falls back to
 * getSystemDimen, which falls back to a fixed dp value. A view tag records the offset already
 * applied to each view, so repeated calls add only the difference.
 */
package com.dalveren.react_lib.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.dalveren.bke.lib.commonui.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    @TargetApi(23)
    public static void clearLightStatusBar(Activity activity) {
        if (null == activity || null == activity.getWindow()) {
            return;
        }
        // 状态栏白字，兼容MIUI和Flyme
        setMiuiDarkIcons(activity, false);
        setMeizuDarkIcons(activity, false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Replaces the whole visibility mask with LAYOUT_FULLSCREEN alone. This drops
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, so the icons turn light while content still draws
            // behind the bar.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public static void setFullScreenFlags(Activity activity) {
        if (activity != null) {
            // Overwrites any existing visibility flags with stable layout, dark status icons and
            // content drawn behind the status bar.
            activity.getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @TargetApi(23)
    public static void setTransparentBars(Activity activity) {
        if (null == activity || null == activity.getWindow()) {
            return;
        }

        // 设置状态栏黑字，兼容MIUI和Flyme
        setMiuiDarkIcons(activity, true);
        setMeizuDarkIcons(activity, true);

        // When a navigation bar is reported, translucent navigation is cleared before the bar is
        // painted opaque white.
        boolean hideNavigationBar = MediaUtils.hasNavigationBar(activity);
        if (hideNavigationBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        activity.getWindow().setNavigationBarColor(Color.parseColor("#ffffffff"));

        // The flags depend on the API level. Below M nothing is applied and the current visibility
        // stays. From M the status icons go dark and content lays out behind the bar, and from O
        // the navigation bar icons go dark as well.
        int flags = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |=
                    (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        if (flags != 0) {
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    public static void setStatusBarColorDefault(Activity activity, @ColorInt int color) {
        setStatusBarColor(activity, color, 112);
    }

    /**
     * 带透明度沉浸，或者说直接修改颜色透明度
     */
    public static void setStatusBarColor(
            Activity activity, @ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        if (null != activity && null != activity.getWindow()) {
            Window win = activity.getWindow();
            // System bar backgrounds must be drawn and translucent status cleared for
            // setStatusBarColor to take effect.
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            win.setStatusBarColor(blendColorAlpha(color, alpha));
        }
    }

    /**
     * Darkens the color toward black and forces full opacity: a = 1 - alpha/255, and each channel
     * is multiplied by a and rounded. For DEFAULT_COLOR 0xee4d2d with alpha 112, a is about 0.561,
     * so red 238 becomes 133, green 77 becomes 43 and blue 45 becomes 25, giving 0xFF852B19. Alpha
     * 255 gives opaque black. Alpha 0 returns the input unchanged, including its own alpha byte.
     */
    public static int blendColorAlpha(@ColorInt int color, int alpha) {
        if (alpha == 0) {
            return color;
        } else {
            float a = 1 - alpha / 255f;
            int red = color >> 16 & 0xff;
            int green = color >> 8 & 0xff;
            int blue = color & 0xff;
            red = (int) (red * a + 0.5);
            green = (int) (green * a + 0.5);
            blue = (int) (blue * a + 0.5);
            return 0xff << 24 | red << 16 | green << 8 | blue;
        }
    }

    /**
     * Returns the height only while content is laid out behind the status bar, as
     * setTransparentBars and setFullScreenFlags arrange; otherwise it returns 0.
     */
    public static int getStatusBarHeightIfTranslucent(Activity activity) {
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        if ((flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) {
            return StatusBarUtils.getStatusBarHeight(activity);
        }
        return 0;
    }

    /**
     * Grows each view by the status bar height and adds the same top padding, so its content stays
     * below the bar. The tag immersion_fits_layout_overlap holds the offset already applied, and
     * only the difference is added. A 56px view first given 24 becomes 80px with 24 more padding,
     * a second call with 24 does nothing, and a later call with 30 adds 6.
     */
    public static void applyTopPadding(Activity activity, int statusBarHeight, View... views) {
        if (activity == null) {
            return;
        }
        // A negative height is treated as 0, which removes an offset applied earlier.
        if (statusBarHeight < 0) {
            statusBarHeight = 0;
        }
        for (View v : views) {
            if (v == null) {
                continue;
            }
            Integer preHeight = (Integer) v.getTag(R.id.immersion_fits_layout_overlap);
            if (preHeight == null) {
                preHeight = 0;
            }
            if (preHeight != statusBarHeight) {
                v.setTag(R.id.immersion_fits_layout_overlap, statusBarHeight);
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                if (lp == null) {
                    lp =
                            new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT
                        && lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                    final ViewGroup.LayoutParams params = lp;
                    final int finalStatusBarHeight = statusBarHeight;
                    final Integer finalPreHeight = preHeight;
                    params.height += (finalStatusBarHeight - finalPreHeight);
                    v.setPadding(
                            v.getPaddingLeft(),
                            v.getPaddingTop() + finalStatusBarHeight - finalPreHeight,
                            v.getPaddingRight(),
                            v.getPaddingBottom());
                    v.setLayoutParams(params);
                } else {
                    // 高度未确定时，等布局完成后再按实际高度调整
                    final ViewGroup.LayoutParams params = lp;
                    final int finalStatusBarHeight = statusBarHeight;
                    final Integer finalPreHeight = preHeight;
                    // Wrap-content and match-parent heights are unknown until layout, so the
                    // change is posted. The measured height, minus the old offset plus the new
                    // one, then becomes a fixed height. The tag is already updated, so a second
                    // call made before the post runs sees the new offset.
                    v.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    params.height = v.getHeight() - finalPreHeight + finalStatusBarHeight;
                                    v.setPadding(
                                            v.getPaddingLeft(),
                                            v.getPaddingTop() + finalStatusBarHeight - finalPreHeight,
                                            v.getPaddingRight(),
                                            v.getPaddingBottom());
                                    v.setLayoutParams(params);
                                }
                            });
                }
            }
        }
    }

    /**
     * Uses the same tag bookkeeping as applyTopPadding but adds the difference to the top margin
     * instead. The view's layout params must be MarginLayoutParams or null, since they are cast
     * without a check.
     */
    public static void applyTopMargin(Activity activity, int statusBarHeight, View... views) {
        if (activity == null) {
            return;
        }
        if (statusBarHeight < 0) {
            statusBarHeight = 0;
        }
        for (View v : views) {
            if (v == null) {
                continue;
            }
            Integer preHeight = (Integer) v.getTag(R.id.immersion_fits_layout_overlap);
            if (preHeight == null) {
                preHeight = 0;
            }
            if (preHeight != statusBarHeight) {
                v.setTag(R.id.immersion_fits_layout_overlap, statusBarHeight);
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                if (lp == null) {
                    lp =
                            new ViewGroup.MarginLayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) lp;
                margin.setMargins(
                        margin.leftMargin,
                        margin.topMargin + statusBarHeight - preHeight,
                        margin.rightMargin,
                        margin.bottomMargin);
                v.setLayoutParams(margin);
            }
        }
    }

    public static void adjustToolbar(Activity activity, Toolbar toolbar) {
        if (toolbar == null) {
            return;
        }
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Pads the toolbar only when content is drawn behind the status bar.
        if ((flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) {
            applyTopPadding(
                    activity, StatusBarUtils.getStatusBarHeight(activity), toolbar);
        }
    }

    // 获取状态栏兼容
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform status_bar_height dimension by name. getIdentifier returns 0 when
        // it is absent, which skips straight to the reflective fallback, as does a failing lookup.
        int resourceId =
                context.getResources().getIdentifier(STATUS_BAR_HEIGHT_RES, "dimen", "android");
        if (resourceId > 0) {
            try {
                return context.getResources().getDimensionPixelSize(resourceId);
            } catch (Exception e) {
                AdapterCore.getLogHandler().w(TAG, "getStatusBarHeight has exception", e);
            }
        }
        return getSystemDimen(context, "status_bar_height");
    }

    /**
     * MIUI 沉浸
     */
    public static void setMiuiDarkIcons(Activity activity, boolean darkmode) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlageField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // When dark, the flag is passed as both value and mask; otherwise 0 is passed with the
            // flag as mask. Either way, only that one bit of the extra flags changes.
            extraFlageField.invoke(
                    activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "setMIUIStatusBarDarkIcon is throw: " + e);
        }
    }

    /**
     * 设置Meizu沉浸
     */
    public static void setMeizuDarkIcons(@NonNull Activity activity, boolean dark) {
        try {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            Field darkFlag =
                    WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // getInt(null) reads the bit as a static field, while the flag word comes from this
            // window's attributes. The bit is set or cleared, and setAttributes writes the
            // attributes back so the window applies them.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(params);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(params, value);
            activity.getWindow().setAttributes(params);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "setMeizuStatusBarDarkIcon is throw: " + e);
        }
    }

    public static int getSystemDimen(Context context, String status_bar_height) {
        try {
            // Reads the named field of the internal dimen class as a resource id through its
            // string form. Any failure is logged and answered with 24dp from M onward, or 25dp
            // before M, converted to pixels.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object obj = clazz.newInstance();
            Field field = clazz.getField(status_bar_height);
            int id = Integer.parseInt(field.get(obj).toString());
            return context.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "getSystemComponentDimen is throw: ", e);
            return DisplayUtils.dpToPxSystem(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 24.0F : 25.0F);
        }
    }

    public static final String TAG = "ImmersionBarUtils";
    public static final String STATUS_BAR_HEIGHT_RES = "status_bar_height";

    public static final int DEFAULT_COLOR = 0xee4d2d;
    public static final int LIGHT_GRAY_COLOR = 0xe5e5e5;
    public static final int DEFAULT_ALPHA = 112;
}
