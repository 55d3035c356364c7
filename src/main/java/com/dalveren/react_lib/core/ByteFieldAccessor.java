/*
 * Reads and writes the byteValue field of a ValueHolder3 bean, registered with the Accessor base
 * for the Byte type.
 */
package com.dalveren.react_lib.core;

import com.sun.xml.bind.v2.runtime.reflect.Accessor;

public class ByteFieldAccessor extends Accessor {
   public ByteFieldAccessor() {
      super(Byte.class);
   }

   @Override
   public Object get(Object bean) {
      return ((ValueHolder3)bean).byteValue;
   }

   /**
    * A null value stores BooleanDefaults.byteDefault, and any non-Byte value fails the cast.
    */
   @Override
   public void set(Object bean, Object value) {
      ((ValueHolder3)bean).byteValue = value == null ? BooleanDefaults.byteDefault : (Byte)value;
   }
}
