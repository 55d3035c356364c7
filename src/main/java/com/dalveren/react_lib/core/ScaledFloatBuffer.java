/*
 * Base for buffers holding a fixed-length float array alongside x/y scale, non-negative padding
 * and a position counter; subclasses supply bind for a target of type T.
 */
package com.dalveren.react_lib.core;

public abstract class ScaledFloatBuffer<T> {
   public float scaleX = 1.0F;
   public float scaleY = 1.0F;
   public int paddingX = 0;
   public int paddingY = 0;
   public int position = 0;
   /**
    * Length is fixed at construction, so getValueCount never changes.
    */
   public final float[] values;

   public ScaledFloatBuffer(int valueCount) {
      this.values = new float[valueCount];
   }

   public void setScale(float x, float y) {
      this.scaleX = x;
      this.scaleY = y;
   }

   public int getValueCount() {
      return this.values.length;
   }

   public abstract void bind(T target);

   public void setPaddingX(int paddingX) {
      // Negative input is clamped, e.g. setPaddingX(-3) stores 0.
      this.paddingX = paddingX >= 0 ? paddingX : 0;
   }

   public void setPaddingY(int paddingY) {
      this.paddingY = paddingY >= 0 ? paddingY : 0;
   }

   public void reset() {
      // Only rewinds position; values, scale and padding keep their current contents.
      this.position = 0;
   }
}
