/*
 * Converts between a string and an array of the configured component type for the Simple XML
 * Transform interface: read splits the text into chars and write joins the array elements back
 * into text. For primitive char the char array is passed through directly; for any other component
 * type each element is copied or appended one at a time through reflection.
 */
package com.dalveren.react_lib.core;

import org.simpleframework.xml.transform.Transform;

import java.lang.reflect.Array;

public class CharArrayConverter implements Transform {
   public final Class componentType;

   public CharArrayConverter(Class componentType) {
      this.componentType = componentType;
   }

   @Override
   public Object read(String text) throws Exception {
      char[] value = text.toCharArray();
      int count = value.length;
      if (this.componentType == Character.TYPE) {
         return value;
      } else {
         // For a boxed Character component type, Array.set autoboxes each char into a new array of
         // the same length.
         return this.newArray(value, count);
      }
   }

   @Override
   public String write(Object data) throws Exception {
      int length = Array.getLength(data);
      if (this.componentType == Character.TYPE) {
         char[] value = (char[])data;
         return new String(value);
      } else {
         return this.joinElements(data, length);
      }
   }

   public final Object newArray(char[] data, int length) throws Exception {
      Object array = Array.newInstance(this.componentType, length);

      for(int i = 0; i < length; ++i) {
         Array.set(array, i, data[i]);
      }

      return array;
   }

   public final String joinElements(Object array, int length) throws Exception {
      StringBuilder builder = new StringBuilder(length);

      for(int i = 0; i < length; ++i) {
         Object value = Array.get(array, i);
         // Null elements are skipped, so an array holding 'a', null, 'b' writes "ab".
         if (value != null) {
            builder.append(value);
         }
      }

      return builder.toString();
   }
}
