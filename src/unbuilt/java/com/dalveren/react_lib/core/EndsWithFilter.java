package com.dalveren.react_lib.core;

/**
 * Case-sensitive suffix match against the expected string.
 */
public class EndsWithFilter extends StringMatcher {

   public EndsWithFilter(String expected) {
      super(expected);
   }

   @FactoryMethod
   public static ObjectMatcher<String> endingWith(String str) {
      return new EndsWithFilter(str);
   }

   @Override
   public String getRelation() {
      // Wording used when describing this matcher.
      return "ending with";
   }

   @Override
   public boolean matchesString(String value) {
      return value.endsWith(this.expected);
   }
}
