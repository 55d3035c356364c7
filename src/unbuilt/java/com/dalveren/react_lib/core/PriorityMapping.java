/*
 * Two-way mapping between the data transport Priority and small integers: DEFAULT is 0, VERY_LOW 1
 * and HIGHEST 2. The static block fills the HashMap first and derives the SparseArray from it, so
 * both directions hold the same three pairs. toValue throws IllegalStateException for any Priority
 * not put in the map; fromValue throws IllegalArgumentException for any other int.
 */
package com.dalveren.react_lib.core;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

public final class PriorityMapping {
   public static SparseArray<Priority> priorityByValue = new SparseArray<>();
   public static HashMap<Priority, Integer> valueByPriority;

   static {
      (valueByPriority = new HashMap<>()).put(Priority.DEFAULT, 0);
      valueByPriority.put(Priority.VERY_LOW, 1);
      valueByPriority.put(Priority.HIGHEST, 2);

      for (Priority priority : valueByPriority.keySet()) {
         // HashMap order is unspecified, and SparseArray.append still places keys correctly when
         // they arrive out of order.
         priorityByValue.append(valueByPriority.get(priority).intValue(), priority);
      }

   }

   public static int toValue(@NonNull Priority priority) {
      Integer result = valueByPriority.get(priority);
      if (result == null) {
         throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
      } else {
         return result;
      }
   }

   @NonNull
   public static Priority fromValue(int value) {
      Priority result = priorityByValue.get(value);
      if (result == null) {
         throw new IllegalArgumentException("Unknown Priority for value " + value);
      } else {
         return result;
      }
   }
}
