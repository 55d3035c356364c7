/*
 * Contract for a view whose background colour can be read and set, and whose border width, colour,
 * style and radius can be set per position, with cleanup for the implementation's state.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

public interface BorderView {
   int getBackgroundColor();

   void setBackgroundColor(int color);

   void setBorderWidth(int position, float width);

   void setBorderStyle(@Nullable String style);

   void setBorderRadius(float radius);

   void setBorderRadius(float radius, int position);

   int getBorderColor(int position);

   void setBorderColor(int position, float rgb, float alpha);

   void cleanup();
}
