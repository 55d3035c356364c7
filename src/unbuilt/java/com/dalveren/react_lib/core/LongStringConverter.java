package com.dalveren.react_lib.core;

public class LongStringConverter implements Converter<Long> {

   @Override
   public Long fromString(String value) {
      // Throws NumberFormatException for null or non-numeric text.
      return Long.valueOf(value);
   }

   @Override
   public String format(Long value) {
      // Throws NullPointerException for a null value.
      return value.toString();
   }
}
