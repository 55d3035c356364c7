/*
 * One shared, mutable set of default dialog styles: colours, icon resources and gravities. The
 * single static instance is created lazily. getDefaults always returns an instance, while
 * getOrCreate(false) returns only one that already exists.
 */
package com.dalveren.react_lib.core;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.dalveren.materialdialogs.GravityEnum;

public class DialogDefaults {

  public boolean autoDismiss = false;
  @ColorInt public int titleColor = 0;
  @ColorInt public int contentColor = 0;
  @ColorInt public ColorStateList positiveColors = null;
  @ColorInt public ColorStateList negativeColors = null;
  @ColorInt public ColorStateList neutralColors = null;
  @ColorInt public int itemColor = 0;
  @ColorInt public int backgroundColor = 0;
  public Drawable backgroundDrawable = null;
  @ColorInt public int dividerColor = 0;
  @ColorInt public int selectedColor = 0;

  @DrawableRes public int positiveButtonIcon = 0;
  @DrawableRes public int negativeButtonIcon = 0;
  @DrawableRes public int neutralButtonIcon = 0;
  @DrawableRes public int listItemIcon = 0;
  @DrawableRes public int checkIcon = 0;

  /**
   * Title, content, list items and actions default to START; buttons default to END.
   */
  public GravityEnum titleGravity = GravityEnum.START;
  public GravityEnum contentGravity = GravityEnum.START;
  public GravityEnum buttonGravity = GravityEnum.END;
  public GravityEnum itemGravity = GravityEnum.START;
  public GravityEnum actionGravity = GravityEnum.START;

  public static DialogDefaults instance;

  /**
   * With create false and no instance yet, returns null. With create true, the first call builds
   * the instance and later calls return the same one.
   */
  public static DialogDefaults getOrCreate(boolean create) {
    if (DialogDefaults.instance == null && create) {
      DialogDefaults.instance = new DialogDefaults();
    }
    return DialogDefaults.instance;
  }

  public static DialogDefaults getDefaults() {
    return DialogDefaults.getOrCreate(true);
  }
}
