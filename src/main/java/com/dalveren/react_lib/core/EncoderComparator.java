package com.dalveren.react_lib.core;
import org.apache.commons.codec.StringEncoder;

import java.util.Comparator;

import org.apache.commons.codec.EncoderException;

/**
 * Orders objects by their encoded forms from a commons-codec StringEncoder, not by the objects
 * themselves.
 */
public class EncoderComparator implements Comparator {
   public final StringEncoder encoder;

   @Deprecated
   public EncoderComparator() {
      this.encoder = null;
   }

   public EncoderComparator(StringEncoder encoder) {
      this.encoder = encoder;
   }

   @Override
   public int compare(Object o1, Object o2) {
      try {
         // The first encoded result must be Comparable, and an EncoderException makes the pair
         // compare as equal (0).
         return ((Comparable)this.encoder.encode(o1)).compareTo(this.encoder.encode(o2));
      } catch (EncoderException e) {
         return 0;
      }
   }
}
