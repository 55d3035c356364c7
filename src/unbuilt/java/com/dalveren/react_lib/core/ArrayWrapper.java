package com.dalveren.react_lib.core;

import java.lang.reflect.Array;

/**
 * The <code>ArrayWrapper</code> object wraps the holder of an array
 * field and creates the array on demand from its component type and
 * length.
 */
public class ArrayWrapper implements ValueReader {

   /**
    * This is the length of the array that this wraps.
    */
   public final int length;

   /**
    * This is the component type of the array that is wrapped.
    */
   public  final Class componentType;

   /**
    * This represents the holder of the array that is wrapped.
    */
   public  final InputElement holder;

   /**
    * Constructor for the <code>ArrayWrapper</code> object. The length
    * and component type are taken from the holder.
    *
    * @param holder this is the field contact to be read from
    */
   public ArrayWrapper(InputElement holder) {
      // Length and component type are read once, so later changes on the holder do not change
      // arrays created here.
      this.length = holder.getLength();
      this.componentType = holder.getType();
      this.holder = holder;
   }

   /**
    * This is used to acquire the array that this wraps. If the holder
    * has no value a new array instance is created and set on it.
    *
    * @return this returns the array this wraps or creates
    */
   @Override
   public Object read() throws Exception {
      // An existing value is returned as it is, even if its length differs from length.
      if(holder.hasValue()) {
         return holder.getValue();
      }
      // A negative length makes this throw NegativeArraySizeException. Elements start as zero,
      // false or null.
      Object array = Array.newInstance(componentType, length);

      if(holder != null) {
         holder.setValue(array);
      }
      return array;
   }

   /**
    * This sets the given array on the holder, if there is one.
    *
    * @param array the array for this wrapper to reference
    *
    * @return the given array
    */
   @Override
   public Object write(Object array) {
      if(holder != null) {
         holder.setValue(array);
      }
      return array;
   }

   /**
    * This is used to get the component type for this array.
    *
    * @return this returns the component type for this array
    */
   @Override
   public Class getType() {
      // This is the component type, not the array class: int for an int[].
      return componentType;
   }

   /**
    * This tells whether the holder has a value.
    *
    * @return returns true if the holder has a value
    */
    @Override
    public boolean hasValue() {
        return holder.hasValue();
    }
}
