/*
 * Adjusts an activity's status bar: transparency, background colour, and whether its icons are
 * dark. Dark icons are set through reflection helpers for MIUI and Flyme, chosen by
 * RomTypeChecker; otherwise, from API 23, the platform light-status-bar flag is used. The
 * reflection helpers swallow any exception and return true only when every reflective step
 * succeeds.
 */
package com.dalveren.react_lib.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils3 {

	/**
	 * Clears translucent mode, lets content lay out behind the bar, and paints it transparent; the
	 * bar colour shows only while system bar backgrounds are drawn and translucency is off.
	 */
	@TargetApi(19)
	public static void setTransparentStatusBar(Activity activity) {
		Window window = activity.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// setSystemUiVisibility replaces all flags, so any visibility flags set earlier are
		// dropped here.
		window.getDecorView().setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.TRANSPARENT);
	}

	/**
	 * Toggles a vendor bit in the private meizuFlags field of the window attributes; the bit comes
	 * from a static field, so getInt is given null.
	 */
	public static boolean setMeizuDarkIcon(Activity activity, boolean dark) {
		boolean result = false;
		Window window = activity.getWindow();
		if (window != null) {
			try {
				WindowManager.LayoutParams lp = window.getAttributes();
				Field darkFlag = WindowManager.LayoutParams.class
								.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
				Field meizuFlags = WindowManager.LayoutParams.class
								.getDeclaredField("meizuFlags");
				darkFlag.setAccessible(true);
				meizuFlags.setAccessible(true);
				int bit = darkFlag.getInt(null);
				int value = meizuFlags.getInt(lp);
				// OR sets the bit and AND with its complement clears it, so other bits in the
				// field are left as they were.
				if (dark) {
					value |= bit;
				} else {
					value &= ~bit;
				}
				meizuFlags.setInt(lp, value);
				// The changed LayoutParams must be written back with setAttributes before the
				// window applies them.
				window.setAttributes(lp);
				result = true;
			} catch (Exception ignored) {

			}
		}
		return result;
	}

	/**
	 * Dark mode passes the flag as both arguments and light mode passes 0 and then the flag.
	 * setExtraFlags is looked up on the window's runtime class, so a window without it throws, and
	 * the method returns false.
	 */
	public static boolean setMiuiDarkIcon(Activity activity, boolean darkMode) {
		boolean result = false;
		Window window = activity.getWindow();
		if (window != null) {

			Class clazz = window.getClass();
			try {
				Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
				Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
				// The field is static, so the object passed to getInt is ignored.
				int darkModeFlag = field.getInt(layoutParams);
				Method extraFlagField = clazz
								.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE);

				if (darkMode) {
					extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
				} else {
					extraFlagField.invoke(window, 0, darkModeFlag);
				}
				result = true;
			} catch (Exception ignored) {

			}

		}
		return result;
	}


	/**
	 * statusBarColor is a colour resource id, resolved through the activity's resources, not a
	 * colour value.
	 */
	public static void setStatusBarColor(final Activity activity, final int statusBarColor) {
		activity.getWindow().setStatusBarColor(activity.getResources().getColor(statusBarColor));
	}

	public static void setLightStatusBar(final Activity activity,
																			 final boolean dark) {
		// ROM-specific helpers are tried first, and their return values are ignored. Otherwise API
		// 23+ sets the light-status-bar flag when dark is true, which replaces all visibility
		// flags, including layout flags set earlier. When dark is false only that flag is cleared.
		if (RomTypeChecker.isMiui()) {
			setMiuiDarkIcon(activity, dark);
		} else if (RomTypeChecker.isFlyme()) {
			setMeizuDarkIcon(activity, dark);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			if (dark) {
				window.getDecorView().setSystemUiVisibility(
								View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			} else {
				View decorView = window.getDecorView();
				decorView.setSystemUiVisibility(
								decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			}
		}
	}


	/**
	 * Sets the bar colour from a resource id first and then makes the same icon choice as
	 * setLightStatusBar; on API 23 and above a dark request likewise overwrites all visibility
	 * flags.
	 */
	public static void setStatusBarStyle(Activity activity, boolean dark, int color) {
		setStatusBarColor(activity, color);
		if (RomTypeChecker.isMiui()) {
			setMiuiDarkIcon(activity, dark);
		} else if (RomTypeChecker.isFlyme()) {
			setMeizuDarkIcon(activity, dark);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			if (dark) {
				window.getDecorView().setSystemUiVisibility(
								View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			} else {
				View decorView = window.getDecorView();
				decorView.setSystemUiVisibility(
								decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			}
		}


	}


}
