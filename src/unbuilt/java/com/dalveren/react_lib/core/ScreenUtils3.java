/*
 * Static helpers for Android display queries and window changes: size, density, rotation,
 * orientation, lock state, full-screen flags, screen-off timeout and activity screenshots. Methods
 * that take no Activity or Context read the application context from ModuleRegistry3, so that
 * context must exist before they are called. Activity-based methods act on that activity's window.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

/**
 * 获取屏幕的尺寸的相关工具类
 */
public final class ScreenUtils3
{
  public ScreenUtils3()
  {
    // Always throws, so the class is used only through its static methods.
    throw new UnsupportedOperationException( "u can't instantiate me..." );
  }


  /**
   * 获得屏幕宽度
   *
   * @return 屏幕宽度
   */
  public static int getScreenWidth()
  {
    WindowManager wm =
      ( WindowManager ) ModuleRegistry3.getContext().getSystemService( Context.WINDOW_SERVICE );
    Point outPoint = new Point();
    // getRealSize gives the full display size in pixels, including the areas taken by system bars.
    wm.getDefaultDisplay().getRealSize( outPoint );
    return outPoint.x;
  }

  /**
   * 获得屏幕高度
   *
   * @return 屏幕高度
   */
  public static int getScreenHeight()
  {
    WindowManager wm =
      ( WindowManager ) ModuleRegistry3.getContext().getSystemService( Context.WINDOW_SERVICE );
    Point outPoint = new Point();
    wm.getDefaultDisplay().getRealSize( outPoint );
    return outPoint.y;
  }

  /**
   * 获得屏幕密度
   *
   * @return 屏幕密度
   */
  public static float getDensity()
  {
    // Resources.getSystem() reflects the system's display metrics, independent of any application
    // context.
    return Resources.getSystem().getDisplayMetrics().density;
  }

  /**
   * 获得屏幕密度DPI
   *
   * @return 屏幕密度DPI
   */
  public static int getDensityDpi()
  {
    return Resources.getSystem().getDisplayMetrics().densityDpi;
  }


  /**
   * 获得屏幕尺寸
   *
   * @return 屏幕尺寸
   */
  @NonNull
  public static Point getScreenSize()
  {
    WindowManager wm =
      ( WindowManager ) ModuleRegistry3.getContext().getSystemService( Context.WINDOW_SERVICE );
    Point outPoint = new Point();
    wm.getDefaultDisplay().getRealSize( outPoint );
    return outPoint;
  }

  /**
   * 获取屏幕的锁屏时间
   *
   * @return 屏幕超时时间，获取失败时返回 -123
   */
  public static int getScreenOffTimeout()
  {
    final ContentResolver cr = ModuleRegistry3.getContext().getContentResolver();
    try
    {
      // The platform stores this setting in milliseconds.
      return android.provider.Settings.System.getInt( cr, Settings.System.SCREEN_OFF_TIMEOUT );
    }
    catch ( android.provider.Settings.SettingNotFoundException e )
    {
      LogUtils.logDebug( e.toString() );
    }
    // -123 is returned when the setting is absent; the exception is only logged.
    return -123;
  }

  /**
   * 判断是否锁屏
   *
   * @return {@code true}: 是<br>{@code false}: 否
   */
  public static boolean isKeyguardLocked()
  {
    KeyguardManager km =
      ( KeyguardManager ) ModuleRegistry3.getContext().getSystemService( Context.KEYGUARD_SERVICE );
    // True whenever the keyguard restricts input, which the platform treats as a locked screen.
    return km.inKeyguardRestrictedInputMode();
  }

  /**
   * 获取Activity的截屏
   *
   * @param activity activity
   * @return Bitmap
   */
  public static Bitmap captureScreen( @NonNull Activity activity )
  {
    return captureScreen( activity, false );
  }


  /**
   * 获取Activity的截屏
   *
   * @param activity  activity
   * @param isDeleteStatusBar 是否删除状态栏
   * @return Bitmap
   */
  public static Bitmap captureScreen( @NonNull Activity activity, boolean isDeleteStatusBar )
  {
    // 获取屏幕
    View decorView = activity.getWindow().getDecorView();
    // Enables the decor view's drawing cache so that getDrawingCache renders the window contents;
    // a null bitmap makes the method return null.
    decorView.setDrawingCacheEnabled( true );
    decorView.setWillNotCacheDrawing( false );
    Bitmap bmp = decorView.getDrawingCache();
    if ( bmp == null )
    {
      return null;
    }
    DisplayMetrics dm = new DisplayMetrics();
    // The crop size comes from the display metrics of the activity's window manager, not from the
    // bitmap's own size.
    activity.getWindowManager().getDefaultDisplay().getMetrics( dm );
    if ( isDeleteStatusBar )
    {
      // 状态栏
      Resources resources = activity.getResources();
      // Looks up the platform status bar height by name. The crop then starts that many pixels
      // down and is that much shorter: a 1920-pixel height with a 72-pixel bar yields 1848 rows
      // starting at y=72.
      int resourceId =
        resources.getIdentifier( "status_bar_height", "dimen", "android" );
      int statusBarHeight = resources.getDimensionPixelSize( resourceId );

      bmp =
        Bitmap.createBitmap(
          bmp, 0, statusBarHeight, dm.widthPixels, dm.heightPixels - statusBarHeight );
    }
    else
    {
      bmp =
        Bitmap.createBitmap( bmp, 0, 0, dm.widthPixels, dm.heightPixels );
    }
    // 销毁缓存信息
    decorView.destroyDrawingCache();
    return bmp;
  }

  /**
   * 判断是否横屏
   *
   * @param context 上下文
   * @return {@code true}: 是<br>{@code false}: 否
   */
  public static boolean isLandscape( Context context )
  {
    // A null context yields false rather than throwing.
    if( null == context )
      return false;
    return context.getResources().getConfiguration().orientation
      == Configuration.ORIENTATION_LANDSCAPE;
  }


  /**
   * 判断是否竖屏
   *
   * @return {@code true}: 是<br>{@code false}: 否
   */
  public static boolean isPortrait()
  {
    return ModuleRegistry3.getContext().getResources().getConfiguration().orientation
      == Configuration.ORIENTATION_PORTRAIT;

  }

  /**
   * 获取屏幕方向
   *
   * @param activity activity
   * @return 屏幕方向
   */
  public static int getScreenRotation( @NonNull Activity activity )
  {
    // Converts Surface rotation constants to degrees; any other value falls back to 0.
    switch ( activity.getWindowManager().getDefaultDisplay().getRotation() )
    {
    case Surface.ROTATION_0:
      return 0;
    case Surface.ROTATION_90:
      return 90;
    case Surface.ROTATION_180:
      return 180;
    case Surface.ROTATION_270:
      return 270;
    default:
      return 0;
    }
  }

  /**
   * 判断是否是平板
   *
   * @return {@code true}: 是<br>{@code false}: 否
   */
  public static boolean isTablet()
  {
    // Masks out the screen size bucket; large and any larger bucket count as a tablet.
    return ( ModuleRegistry3.getContext().getResources().getConfiguration().screenLayout
      & Configuration.SCREENLAYOUT_SIZE_MASK )
      >= Configuration.SCREENLAYOUT_SIZE_LARGE;
  }

  /**
   * 设置横屏
   *
   * @param activity activity
   */
  public static void setLandscape( @NonNull Activity activity )
  {
    // Both orientation setters only set the requested orientation and do not read or check the
    // current one.
    activity.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
  }

  /**
   * 设置竖屏
   *
   * @param activity activity
   */
  public static void setPortrait( @NonNull Activity activity )
  {
    activity.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
  }

  /**
   * 判断是否全屏
   *
   * @param activity activity
   * @return {@code true}: 是<br>{@code false}: 否
   */
  public static boolean isFullScreen( @NonNull Activity activity )
  {
    final int fullScreenFlag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
    // True only when the FULLSCREEN bit is set in the window's layout flags.
    return ( activity.getWindow().getAttributes().flags & fullScreenFlag ) == fullScreenFlag;
  }

  /**
   * 切换全屏
   *
   * @param activity activity
   */
  public static void toggleFullScreen( @NonNull Activity activity )
  {
    Window window = activity.getWindow();
    // Toggles FULLSCREEN together with LAYOUT_NO_LIMITS, while setFullScreen and clearFullScreen
    // change FULLSCREEN alone. Which branch runs depends on FULLSCREEN only.
    if ( ( window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN )
      == WindowManager.LayoutParams.FLAG_FULLSCREEN )
    {
      window.clearFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN
        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS );
    }
    else
    {
      window.addFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN
        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS );
    }
  }

  /**
   * 设置全屏
   *
   * @param activity activity
   */
  public static void setFullScreen( @NonNull Activity activity )
  {
    activity.getWindow()
      .addFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );
  }

  /**
   * 取消全屏
   *
   * @param activity activity
   */
  public static void clearFullScreen( @NonNull Activity activity )
  {
    activity.getWindow()
      .clearFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );
  }

	/**
	 * 设置屏幕的锁屏时间
	 * 需添加权限 {@code <uses-permission android:name="android.permission.WRITE_SETTINGS"/>}
	 */
	@RequiresPermission( "android.permission.WRITE_SETTINGS" )
	public static void setScreenOffTimeout( Context context, int timeOutSecond )
	{
	 // A null context makes this a silent no-op.
	 if ( null == context )
		return ;
	 // The value is passed to the setting unchanged.
	 Settings.System.putInt( context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, timeOutSecond );
	}

}
