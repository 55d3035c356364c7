/*
 * Implements java.lang.reflect.WildcardType over the upper and lower bound arrays given at
 * construction. The arrays are stored and returned by reference, so callers share them. equals
 * accepts any WildcardType whose bound arrays match element by element. hashCode XORs the two
 * array hashes, so equal bounds give equal hashes.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;

public final class WildcardTypeImpl implements WildcardType {
   public final Type[] upperBounds;
   public final Type[] lowerBounds;

   public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
      this.upperBounds = upperBounds;
      this.lowerBounds = lowerBounds;
   }

   @Override
   public Type[] getUpperBounds() {
      return this.upperBounds;
   }

   @Override
   public Type[] getLowerBounds() {
      return this.lowerBounds;
   }

   @Override
   public boolean equals(Object other) {
      boolean equal;
      // Compares against any WildcardType implementation, not only this class.
      if (other instanceof WildcardType) {
         WildcardType otherType = (WildcardType) other;
         if (Arrays.equals(otherType.getLowerBounds(), this.lowerBounds) && Arrays.equals(otherType.getUpperBounds(), this.upperBounds)) {
            equal = true;
         } else {
            equal = false;
         }
      } else {
         equal = false;
      }

      return equal;
   }

   @Override
   public int hashCode() {
      // Arrays.hashCode gives 0 for a null array, so null bounds still hash without error.
      return Arrays.hashCode(this.lowerBounds) ^ Arrays.hashCode(this.upperBounds);
   }
}
