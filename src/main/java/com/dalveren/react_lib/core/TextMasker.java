/*
 * Hides runs of digits in text by replacing each match with a fixed seven-asterisk mask.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextMasker implements StringTransformer {
   public static final String SIX_DIGIT_PATTERN = "\\W\\d{6}";
   public static final String PHONE_PATTERN = "(0|062|0062)?8\\d{7,12}";
   public static final String DEFAULT_TAG = "default";
   public static final String MASK = "*******";
   public Pattern pattern;

   public TextMasker() {
      try {
         // Matches either a non-word character followed by six digits, or 8 plus 7 to 12 digits
         // with an optional 0, 062 or 0062 prefix. The non-word character is masked too:
         // PIN:123456 becomes PIN*******.
         this.pattern = Pattern.compile("\\W\\d{6}|(0|062|0062)?8\\d{7,12}");
      } catch (Exception e) {
      }

   }

   @Override
   @NonNull
   public String transform(@NonNull String text) {
      // pattern is null only if compilation failed, and then text passes through unchanged.
      if (this.pattern == null) {
         return text;
      } else {
         Matcher matcher = this.pattern.matcher(text);
         // replaceAll resets the matcher and replaces every match, not only the one find located.
         // Text without a match is returned as the same instance.
         return matcher.find() ? matcher.replaceAll("*******") : text;
      }
   }
}
