/*
 * Splits arbitrary names into words and rejoins them as Java-safe identifiers. splitWords skips
 * separator characters and asks findTokenEnd where each word stops. It then capitalizes each word
 * and escapes any character that cannot appear in a Java identifier. normalizeName joins the words
 * as UPPER_SNAKE_CASE, while toCamelCase and toCamelCaseArray concatenate them. Word boundaries
 * come from PRECEDENCE_TABLE, built once in the static block by calling tableEntry for every pair
 * of the five classes that charClass returns, and all case changes use the English locale so
 * results do not depend on the device locale.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IdentifierNames {
   public static final int RADIX_2 = 2;
   public static final int RADIX_3 = 3;
   public static final int RADIX_4 = 4;
   /**
    * ACTION_NONE, ACTION_MATCH, ACTION_REDUCE and ACTION_SHIFT have the values 0 to 3, the same
    * codes tableEntry returns.
    */
   public static final byte ACTION_MATCH = 1;
   public static final byte ACTION_REDUCE = 2;
   public static final byte ACTION_SHIFT = 3;
   public static final int CLASS_ZERO = 0;
   public static final byte ACTION_NONE = 0;
   public static final int CLASS_ONE = 1;
   // Action for every pair of adjacent character classes, indexed by before * 5 + after
   public static final byte[] PRECEDENCE_TABLE = new byte[25];

   static {
      // charClass only returns 0 to 4, so these 25 entries cover every index findTokenEnd can
      // form.
      for(int a = 0; a < 5; ++a) {
         for(int b = 0; b < 5; ++b) {
            PRECEDENCE_TABLE[a * 5 + b] = tableEntry(a, b);
         }
      }

   }

   /**
    * Copies protoLine from startPos onward. Identifier characters are kept, and each other char
    * becomes '_' plus its code as four lowercase hex digits. The padding branches supply the
    * leading zeros: a space (32, hex 20) becomes _0020, while a char above 4095 already has four
    * digits and gets none.
    */
   public static void appendEscaped(StringBuilder protoSplitLines, String protoLine, int startPos) {
      int pos = startPos;

      for(int len = protoLine.length(); pos < len; ++pos) {
         char c_pos = protoLine.charAt(pos);
         if (Character.isJavaIdentifierPart(c_pos)) {
            protoSplitLines.append(c_pos);
         } else {
            protoSplitLines.append('_');
            if (c_pos <= 15) {
               protoSplitLines.append("000");
            } else if (c_pos <= 255) {
               protoSplitLines.append("00");
            } else if (c_pos <= 4095) {
               protoSplitLines.append('0');
            }

            protoSplitLines.append(Integer.toString(c_pos, 16));
         }
      }

   }

   /**
    * Codes are 0 (split only at a separator, both sides class 4), 1 (both uppercase: split if a
    * lowercase letter follows), 2 (split here) and 3 (continue). A digit next to a non-digit
    * splits, lowercase followed by anything else splits, and a letter next to a non-letter splits.
    * Uppercase followed by lowercase gives 3, so "Foo" stays one word while "fooBar" splits before
    * B.
    */
   public static byte tableEntry(int beforeClass, int afterClass) {
      if (beforeClass == 4 && afterClass == 4) {
         return 0;
      } else if (!sameValue(beforeClass == 3, afterClass == 3)) {
         return 2;
      } else if (beforeClass == 1 && afterClass != 1) {
         return 2;
      } else if (!sameValue(beforeClass <= 2, afterClass <= 2)) {
         return 2;
      } else if (!sameValue(beforeClass == 2, afterClass == 2)) {
         return 2;
      } else {
         return (byte)(beforeClass == 0 && afterClass == 0 ? 1 : 3);
      }
   }

   /**
    * Returns the same string when every char is already an identifier part, including the empty
    * string. Otherwise it copies the valid prefix and escapes from the first invalid char on, so
    * "a b" becomes "a_0020b".
    */
   public static String toJavaIdentifier(String protoLine) {
      int pos = 0;

      for(int len = protoLine.length(); pos < len; ++pos) {
         if (!Character.isJavaIdentifierPart(protoLine.charAt(pos))) {
            StringBuilder protoSplitLines = new StringBuilder(protoLine.substring(0, pos));
            appendEscaped(protoSplitLines, protoLine, pos);
            return protoSplitLines.toString();
         }
      }

      return protoLine;
   }

   /**
    * The ASCII range is only a fast path; Character.isDigit also accepts non-ASCII Unicode digits.
    */
   public static boolean isAsciiDigit(char c) {
      return c >= '0' && c <= '9' || Character.isDigit(c);
   }

   public static boolean isLowerCaseChar(char c) {
      return c >= 'a' && c <= 'z' || Character.isLowerCase(c);
   }

   public static boolean isUpperCaseChar(char c) {
      return c >= 'A' && c <= 'Z' || Character.isUpperCase(c);
   }

   /**
    * Boolean equality: true when both arguments are true or both are false.
    */
   public static boolean sameValue(boolean firstVal, boolean secondVal) {
      return firstVal && secondVal || !firstVal && !secondVal;
   }

   /**
    * Only strings starting with a lowercase letter change: the first char is uppercased and the
    * rest lowercased, so "fOO" becomes "Foo" but "FOO" is returned as is. An empty string throws
    * at charAt(0).
    */
   public String capitalize(String protoLine) {
      boolean isLowerCase = isLowerCaseChar(protoLine.charAt(0));
      if (!isLowerCase) {
         return protoLine;
      } else {
         StringBuilder withUpperCase = new StringBuilder(protoLine.length());
         withUpperCase.append(this.toUpperChar(protoLine.charAt(0))).append(this.toLowerCaseEn(protoLine.substring(1)));
         return withUpperCase.toString();
      }
   }

   /**
    * Maps Character.getType to 0 for uppercase, 1 for lowercase, 2 for titlecase, modifier and
    * other letters, 3 for decimal digits, and 4 for marks, punctuation and everything else.
    */
   public int charClass(char protoLine) {
      switch(Character.getType(protoLine)) {
         case 1:
            return 0;
         case 2:
            return 1;
         case 3:
         case 4:
         case 5:
            return 2;
         case 6:
         case 7:
         case 8:
         default:
            return 4;
         case 9:
            return 3;
      }
   }

   /**
    * Returns the index where the word that begins at start ends, or -1 when it runs to the end of
    * input. start must be a valid index. For "HTTPServer", at 'S' both sides are uppercase and 'e'
    * follows, so it returns 4 and the word is "HTTP".
    */
   public final int findTokenEnd(String input, int start) {
      int length = input.length();
      int prevClass = this.charClass(input.charAt(start));

      for(int pos = start + 1; pos < length; ++pos) {
         char c = input.charAt(pos);
         int cclass = this.charClass(c);
         byte precedence = PRECEDENCE_TABLE[prevClass * 5 + cclass];
         switch(precedence) {
            case 0:
               // Two class-4 characters stay in one word unless the current one is a separator.
               if (this.isWordSeparator(c)) {
                  return pos;
               }
               break;
            case 1:
               // The bounds check keeps charAt(pos + 1) in range; a trailing capital stays in the
               // current run.
               if (pos < length - 1 && isLowerCaseChar(input.charAt(pos + 1))) {
                  return pos;
               }
               break;
            case 2:
               return pos;
            case 3:
            default:
               break;
         }

         // The class is only carried forward when the word continues.
         prevClass = cclass;
      }

      return -1;
   }

   public String normalizeName(String protoLine) {
      List<String> words = this.splitWords(protoLine);
      return this.toUpperSnakeCase(words);
   }

   public final String toLowerCaseEn(String protoLine) {
      return protoLine.toLowerCase(Locale.ENGLISH);
   }

   public final String toUpperCaseEn(String protoLine) {
      return protoLine.toUpperCase(Locale.ENGLISH);
   }

   /**
    * Returns a String because uppercasing one char in English can yield more than one char.
    */
   public final String toUpperChar(char protoLine) {
      return String.valueOf(protoLine).toUpperCase(Locale.ENGLISH);
   }

   public boolean isLetterChar(char protoLine) {
      boolean isAlphabetUpperCase = protoLine >= 'A' && protoLine <= 'Z';
      boolean isAlphabetLowerCase = protoLine >= 'a' && protoLine <= 'z';
      return isAlphabetUpperCase || isAlphabetLowerCase || Character.isLetter(protoLine);
   }

   /**
    * The ASCII characters - . : _ and four non-ASCII code points count as separators; splitWords
    * skips runs of them between words.
    */
   public boolean isWordSeparator(char protoLine) {
      return protoLine == '-' || protoLine == '.' || protoLine == ':' || protoLine == '_' || protoLine == 183 || protoLine == 903 || protoLine == 1757 || protoLine == 1758;
   }

   /**
    * Because findTokenEnd never returns start itself, each word has at least one char. For
    * "fooBar-baz" it finds "foo", "Bar" and "baz" and stores [Foo, Bar, Baz]. Empty input gives an
    * empty list.
    */
   public List<String> splitWords(String protoLine) {
      List<String> tokens = new ArrayList<>();
      int startPos = 0;
      int len = protoLine.length();

      while(startPos < len) {
         while(startPos < len && this.isWordSeparator(protoLine.charAt(startPos))) {
            ++startPos;
         }

         if (startPos >= len) {
            break;
         }

         int endPos = this.findTokenEnd(protoLine, startPos);
         String token = endPos == -1 ? protoLine.substring(startPos) : protoLine.substring(startPos, endPos);
         token = this.capitalize(token);
         token = toJavaIdentifier(token);
         tokens.add(token);
         // Without the break below, a startPos of -1 would pass the loop test and index from -1.
         startPos = endPos;
         if (endPos == -1) {
            break;
         }
      }

      return tokens;
   }

   /**
    * When the flag is true the first token is appended unchanged; when false it is lowercased.
    * Later tokens are never altered.
    */
   public String toCamelCase(List<String> tokens, boolean lowercaseFirst) {
      StringBuilder camelName = new StringBuilder();
      if (!tokens.isEmpty()) {
         camelName.append(lowercaseFirst ? tokens.get(0) : this.toLowerCaseEn(tokens.get(0)));

         for(int i = 1; i < tokens.size(); ++i) {
            camelName.append(tokens.get(i));
         }
      }

      return camelName.toString();
   }

   /**
    * With makeCapitals set, the caller's array is overwritten in place from index 1; index 0 is
    * only lowercased when lowercaseFirst is false.
    */
   public String toCamelCaseArray(String[] tokens, boolean lowercaseFirst, boolean makeCapitals) {
      if (makeCapitals) {
         for(int i = 1; i < tokens.length; ++i) {
            tokens[i] = this.capitalize(tokens[i]);
         }
      }

      StringBuilder camelName = new StringBuilder();
      if (tokens.length > 0) {
         camelName.append(lowercaseFirst ? tokens[0] : this.toLowerCaseEn(tokens[0]));

         for(int i = 1; i < tokens.length; ++i) {
            camelName.append(tokens[i]);
         }
      }

      return camelName.toString();
   }

   /**
    * Each token is uppercased in English and tokens are joined with '_', so [Foo, Bar, Baz]
    * becomes FOO_BAR_BAZ. An empty list gives "".
    */
   public String toUpperSnakeCase(List<String> tokens) {
      StringBuilder upperSnake = new StringBuilder();
      if (!tokens.isEmpty()) {
         upperSnake.append(this.toUpperCaseEn(tokens.get(0)));

         for(int i = 1; i < tokens.size(); ++i) {
            upperSnake.append('_');
            upperSnake.append(this.toUpperCaseEn(tokens.get(i)));
         }
      }

      return upperSnake.toString();
   }
}
