/*
 * Declares a string-keyed bitmap cache with size queries, plus EMPTY, an implementation that
 * stores nothing.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;

/**
 * 图片缓存封装类
 */

public interface ImageCache {

  void put(String key, Bitmap bitmap);

  void remove(String key);

  Bitmap get(String key);

  void clear();

  int size();

  int maxSize();

  /**
   * put, remove and clear are ignored, get always returns null and both sizes are 0.
   */
  ImageCache EMPTY =
      new ImageCache() {
        @Override
        public void put(String s, Bitmap bitmap) {

        }

        @Override
        public void remove(String s) {

        }

        @Override
        public Bitmap get(String s) {
          return null;
        }

        @Override
        public void clear() {

        }

        @Override
        public int size() {
          return 0;
        }

        @Override
        public int maxSize() {
          return 0;
        }
      };
}
