/*
 * Hamcrest string matcher that accepts a value when it ends with the expected text. An empty
 * expected string accepts every value, because String.endsWith("") is always true.
 */
package com.dalveren.react_lib.core;
import org.hamcrest.Factory;
import org.hamcrest.Matcher;

public class EndsWithFilter extends StringMatcher {

   public EndsWithFilter(String expected) {
      super(expected);
   }

   @Factory
   public static Matcher<String> endingWith(String str) {
      return new EndsWithFilter(str);
   }

   @Override
   public String getRelation() {
      return "ending with";
   }

   @Override
   public boolean matchesString(String value) {
      return value.endsWith(this.expected);
   }
}
