/*
 * Static helpers that read display and graphics properties of the device; each helper returns a
 * fallback value instead of throwing. Screen width and height come from the default display's real
 * size, density comes from the system Resources, and three integer settings are read through
 * SettingsReader with -1 as the default. The refresh rate is rounded to one decimal place. The
 * OpenGL ES vendor, renderer and version strings are read by briefly creating an offscreen 1x1 EGL
 * context and tearing it down again, and only when ConfigManager allows it. The private
 * constructor throws, so the class is never instantiated.
 */
package com.dalveren.shpssdk.deviceinfo;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.config.ConfigManager;

import java.math.BigDecimal;

public final class DeviceInfo2 {

    private DeviceInfo2() {
        // Throwing here also blocks reflective construction; ReflectionUtils.newDefaultInstance
        // would receive the wrapped exception and return null.
        throw new UnsupportedOperationException(XorHexCodec.decodeXor("005516171B5002571F1B0601171B031F1602105518135B5958","uuuvuwvwv"));
    }

    /**
     * 获取屏幕宽
     *
     * @param context context
     * @return width
     */
    public static int getScreenWidth(Context context) {
        try {
            // The service name comes from XorHexCodec.decodeXor. A null context, a null service or
            // a non-WindowManager result all throw inside the try, so the method returns 0.
            WindowManager wm = (WindowManager)
                    context.getSystemService(XorHexCodec.decodeXor("021E19111901","uwwuvvvvv"));
            Point point = new Point();
            // getRealSize reports the full display, including areas under the system bars, in the
            // current rotation, so width and height swap in landscape.
            wm.getDefaultDisplay().getRealSize(point);
            return point.x;
        } catch (Throwable e) {
            ErrorReporter.logWarningThrowable(e);
            // 0 marks failure, since a real display never reports zero width.
            return 0;
        }
    }

    /**
     * 获取屏幕高
     *
     * @param context context
     * @return height
     */
    public static int getScreenHeight(Context context) {
        try {
            WindowManager wm = (WindowManager) context
                    .getSystemService(XorHexCodec.decodeXor("021F19111A02","uvwuuuuvv"));
            Point point = new Point();
            wm.getDefaultDisplay().getRealSize(point);
            return point.y;
        } catch (Throwable e) {
            ErrorReporter.logWarningThrowable(e);
            return 0;
        }
    }

    /**
     * 获取设备像素
     *
     * @return dp value
     */
    public static int getDensityDpi() {
        try {
            // Resources.getSystem() needs no Context, so it gives the system-wide density rather
            // than any per-app override.
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            return displayMetrics.densityDpi;
        } catch (Throwable e) {
            ErrorReporter.logWarningThrowable(e);
            return 0;
        }
    }

    public static int getIntSettingA(ContentResolver contentResolver) {
        String key = XorHexCodec.decodeXor("041604131218281813112A021F1A13180201","wuvvwvwwu");
        // -1 is passed as the default. None of the three setting getters has a try block, so
        // anything SettingsReader throws, or a NullPointerException from unboxing a null result,
        // reaches the caller.
        return SettingsReader.getInt(contentResolver, key, -1).intValue();
    }

    public static int getIntSettingB(ContentResolver contentResolver) {
        String key = XorHexCodec.decodeXor("04140410131B2A14071E101E0118100605","wwvuvuuvu");
        return SettingsReader.getInt(contentResolver, key, -1).intValue();
    }

    public static int getIntSettingC(ContentResolver contentResolver) {
        String key = XorHexCodec.decodeXor("0614041312182915071C101E02191305042A18181213","uwvvwvvwu");
        return SettingsReader.getInt(contentResolver, key, -1).intValue();
    }

    /**
     * 获取刷新率
     *
     * @param context Context
     * @return refresh rate
     */
    public static float getRefreshRate2(Context context) {
        // -1 stays the result when the context or the service is null, or when any call throws.
        float refreshRate = -1;
        try {
            if (context != null) {
                WindowManager windowManager = (WindowManager) context.getSystemService(XorHexCodec.decodeXor("001F18121901","wvvvvvwvv"));
                if (windowManager != null) {
                    refreshRate = windowManager.getDefaultDisplay().getRefreshRate();
                    BigDecimal bigDecimal = BigDecimal.valueOf(refreshRate);
                    // BigDecimal.valueOf widens the float to double first, so 59.94f (59.93999…)
                    // rounds half-up to 59.9, and 60.0 stays 60.0.
                    return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return refreshRate;
    }

    public static String[] getGlesInfo() {
        String[] glesInfo = new String[3];
        // Every skipped case returns the same three-element array of nulls, so callers must handle
        // null entries.
        if (!ConfigManager.getInstance().isReportEnabled()) {
            return glesInfo;
        }
        // On API level 29 the query runs only in debug mode.
        if (android.os.Build.VERSION.SDK_INT == 29 && !ConfigManager.getInstance().isDebugMode()) {
            return glesInfo;
        }
        try{
            String mBrand=Build.BRAND;
            // A null brand is compared as an empty string. Together with the next check, it skips
            // the query on API level 28 for the brand matched here.
            boolean brand = TextUtils.equals(mBrand != null ? mBrand.toLowerCase() : "", XorHexCodec.decodeXor("1905051A","vuuuvuvvu"));
            int SDK_INT = android.os.Build.VERSION.SDK_INT;
            if(brand && SDK_INT == 28){
                return glesInfo;
            }
            EGLDisplay eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            if (eglDisplay != null && eglDisplay != EGL14.EGL_NO_DISPLAY) {
                int[] major = new int[2];
                // The same array receives both outputs, the EGL major version in index 0 and the
                // minor version in index 1.
                if (!EGL14.eglInitialize(eglDisplay, major, 0, major, 1)) {
                    // glesGetInfo failed
                    return glesInfo;
                }

                EGLConfig eglCfg = null;
                // Requests an ES2-renderable RGB888 configuration with no alpha, depth or stencil
                // buffers and no caveat, which is the minimum needed for a context whose strings
                // can be queried.
                int[] attrib_list = {
                        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                        EGL14.EGL_RED_SIZE, 8,
                        EGL14.EGL_GREEN_SIZE, 8,
                        EGL14.EGL_BLUE_SIZE, 8,
                        EGL14.EGL_ALPHA_SIZE, 0,
                        EGL14.EGL_DEPTH_SIZE, 0,
                        EGL14.EGL_STENCIL_SIZE, 0,
                        EGL14.EGL_CONFIG_CAVEAT, EGL14.EGL_NONE,
                        EGL14.EGL_NONE
                };
                int[] num_config = new int[1];
                EGLConfig[] configs = new EGLConfig[1];
                // At most one configuration is requested, and num_config reports how many were
                // written.
                if (!EGL14.eglChooseConfig(eglDisplay, attrib_list, 0, configs, 0, 1, num_config, 0)) {
                    // glesGetInfo eglChooseConfig failed
                    EGL14.eglTerminate(eglDisplay);
                    return glesInfo;
                }
                // eglChooseConfig can succeed with zero matches, so the count is checked before
                // configs[0] is used.
                if (num_config[0] > 0) {
                    eglCfg = configs[0];
                }
                if (eglCfg == null) {
                    EGL14.eglTerminate(eglDisplay);
                    return glesInfo;
                }
                int[] context_attr = {
                        EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                        EGL14.EGL_NONE
                };
                // Client version 2 matches the GLES20 calls made below.
                EGLContext context = EGL14.eglCreateContext(eglDisplay, eglCfg, EGL14.EGL_NO_CONTEXT, context_attr, 0);
                if (context == null || context == EGL14.EGL_NO_CONTEXT) {
                    // glesGetInfo eglCreateContext failed
                    EGL14.eglTerminate(eglDisplay);
                    return glesInfo;
                }

                int[] attr = {
                        EGL14.EGL_WIDTH, 1,
                        EGL14.EGL_HEIGHT, 1,
                        EGL14.EGL_NONE
                };
                // glGetString needs a current context, so a 1x1 offscreen pbuffer surface is
                // created and bound with the context.
                EGLSurface surface = EGL14.eglCreatePbufferSurface(eglDisplay, eglCfg, attr, 0);
                EGL14.eglMakeCurrent(eglDisplay, surface, surface, context);

                // The array order is fixed: vendor in 0, renderer in 1, version in 2.
                glesInfo[0] = GLES20.glGetString(GLES20.GL_VENDOR);
                glesInfo[1] = GLES20.glGetString(GLES20.GL_RENDERER);
                glesInfo[2] = GLES20.glGetString(GLES20.GL_VERSION);

                EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
                // The context is unbound before the surface and context are destroyed, and the
                // display is terminated last.
                EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, EGL14.EGL_NO_CONTEXT);
                EGL14.eglDestroySurface(eglDisplay, surface);
                EGL14.eglDestroyContext(eglDisplay, context);
                EGL14.eglTerminate(eglDisplay);
            }
        } catch (Throwable e) {
            // An exception after some strings were read returns the partly filled array.
            e.printStackTrace();
        }
        return glesInfo;
    }

}
