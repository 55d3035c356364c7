package com.dalveren.react_lib.core;

import io.sentry.config.PropertiesProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/** PropertiesProvider的封装，提供常用的类型转换 */
public final class SentryPropertiesUtils {

  /**
   * @param propertiesProvider 属性提供对象
   * @param key 属性key值
   * @return key对应的boolean值，如果对应的值不存在返回null
   */
  public static @Nullable Boolean getBooleanProperty(PropertiesProvider propertiesProvider, @NotNull String key) {
    final String valueStr = propertiesProvider.getProperty(key);
    // Any text other than "true" (ignoring case) becomes false. Only a missing key gives null.
    final Boolean value = valueStr != null ? Boolean.valueOf(valueStr) : null;
    return value;
  }

  /**
   * @param propertiesProvider 属性提供对象
   * @param key 属性key值
   * @return key对应的double值，如果对应的值不存在返回null
   */
  public static @Nullable Double getDoubleProperty(PropertiesProvider propertiesProvider, @NotNull String key) {
    final String valueStr = propertiesProvider.getProperty(key);
    // Text that is not numeric throws NumberFormatException, with no fallback to null.
    final Double value = valueStr != null ? Double.valueOf(valueStr) : null;
    return value;
  }

  /**
   * @param propertiesProvider 属性提供对象
   * @param key 属性key值
   * @param defaultValue 当key对应的值不存在时，返回的默认值
   * @return key对应的String值，如果对应的值不存在返回defaultValue
   */
  public static @NotNull String getStringProperty(
      PropertiesProvider propertiesProvider, @NotNull String key, @NotNull String defaultValue) {
    final String value = propertiesProvider.getProperty(key);
    return value != null ? value : defaultValue;
  }

  /**
   * @param propertiesProvider 属性提供对象
   * @param key 属性key值
   * @return key对应的list值，如果对应的值不存在返回空List
   */
  public static @NotNull List getListProperty(PropertiesProvider propertiesProvider, @NotNull String key) {
    final String valueStr = propertiesProvider.getProperty(key);
    // Split on commas without trimming, so "a, b" gives "a" and " b". Neither list can be resized.
    final List value = valueStr != null ? Arrays.asList(valueStr.split(",")) : Collections.emptyList();
    return value;
  }
}
