/*
 * Simple XML transform that converts between Long values and their decimal text, parsing with
 * Long.valueOf and writing with toString.
 */
package com.dalveren.react_lib.core;

import org.simpleframework.xml.transform.Transform;

public class LongStringConverter implements Transform<Long> {

   @Override
   public Long read(String value) {
      return Long.valueOf(value);
   }

   @Override
   public String write(Long value) {
      return value.toString();
   }
}
