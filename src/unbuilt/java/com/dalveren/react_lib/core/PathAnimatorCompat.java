package com.dalveren.react_lib.core;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.Path;
import android.util.Property;

/**
 * Factory methods for object animators, delegating to {@link PathAnimatorHelper}.
 */
@TargetApi(14)
public class PathAnimatorCompat {

  /**
   * Creates an animator that moves two float properties of the target along a path.
   *
   * @param <T>       the target type
   * @param target    the object to animate
   * @param propertyX the property for the x coordinate
   * @param propertyY the property for the y coordinate
   * @param path      the path to animate on
   * @return an ObjectAnimator for the target
   */
  public static <T> ObjectAnimator ofFloatPath(T target, Property<T, Float> propertyX, Property<T, Float> propertyY, Path path) {
    // Every factory here passes its arguments unchanged to the helper method of the same name.
    // This class performs no checks of its own.
    return PathAnimatorHelper.ofFloatPath(target, propertyX, propertyY, path);
  }

  /**
   * Creates an animator that moves two integer properties of the target along a path.
   *
   * @param <T>       the target type
   * @param target    the object to animate
   * @param propertyX the property for the x coordinate
   * @param propertyY the property for the y coordinate
   * @param path      the path to animate on
   * @return an ObjectAnimator for the target
   */
  public static <T> ObjectAnimator ofIntPath(T target, Property<T, Integer> propertyX, Property<T, Integer> propertyY, Path path) {
    return PathAnimatorHelper.ofIntPath(target, propertyX, propertyY, path);
  }

  /**
   * Creates an animator that moves two named properties of the target along a path.
   *
   * @param target        the object to animate
   * @param propertyXName the property name for the x coordinate
   * @param propertyYName the property name for the y coordinate
   * @param path          the path to animate on
   * @return an ObjectAnimator for the target
   */
  public static ObjectAnimator ofPath(Object target, String propertyXName, String propertyYName, Path path) {
    return PathAnimatorHelper.ofPath(target, propertyXName, propertyYName, path);
  }

  /**
   * Creates an animator that moves two named properties of the target along a path.
   *
   * @param target        the object to animate
   * @param propertyXName the property name for the x coordinate
   * @param propertyYName the property name for the y coordinate
   * @param path          the path to animate on
   * @return an ObjectAnimator for the target
   */
  public static ObjectAnimator ofPathAlt(Object target, String propertyXName, String propertyYName, Path path) {
    // Takes the same arguments as ofPath but calls a different helper method, so the two need not
    // behave alike.
    return PathAnimatorHelper.ofPathAlt(target, propertyXName, propertyYName, path);
  }

  /**
   * Creates an animator for an integer property of the target.
   *
   * @param <T>      the target type
   * @param target   the object to animate
   * @param property the property to animate
   * @param values   the values to animate through
   * @return an ObjectAnimator for the target
   */
  public static <T> ObjectAnimator ofIntProperty(T target, Property<T, Integer> property, int... values) {
    // The values array is passed on as given. This class does not check for an empty array or
    // treat a single value in any special way.
    return PathAnimatorHelper.ofIntProperty(target, property, values);
  }

  /**
   * Creates an animator for a named integer property of the target.
   *
   * @param target        the object to animate
   * @param propertyNameX the property name
   * @param values        the values to animate through
   * @return an ObjectAnimator for the target
   */
  public static ObjectAnimator ofInt(Object target, String propertyNameX, int... values) {
    return PathAnimatorHelper.ofInt(target, propertyNameX, values);
  }

}
