/*
 * Holds a value of type T tagged with an int type code; the tag is set at construction, while the
 * value starts null and is assigned through the public field. Alongside sit integer codes 0 to 13
 * and eight strings computed through StringDecoder.applyKey during class initialisation.
 */
package com.dalveren.react_lib.core;

public class Token<T> {
  /**
   * Each of these runs StringDecoder.applyKey on its literal pair once during class
   * initialisation; an exception there surfaces as ExceptionInInitializerError when Token is first
   * used.
   */
  public static final String ENCODED_KEY_1 = StringDecoder.applyKey("28280114141F1B11100F282A", "wwuuvvuuu");
  
  public static final String ENCODED_KEY_2 = StringDecoder.applyKey("29280316141F112A2A", "vwwwvvuuu");
  
  public static final String ENCODED_KEY_3 = StringDecoder.applyKey("1D130F28101902182A1A19111E19", "vvvwwvvwu");
  
  public static final String ENCODED_KEY_4 = StringDecoder.applyKey("04041C06", "uvuuuvwww");
  
  public static final String ENCODED_KEY_5 = StringDecoder.applyKey("0313", "wwuwuwwuu");
  
  public static final String ENCODED_KEY_6 = StringDecoder.applyKey("1D181A10", "uwwuvuwwu");
  
  public static final String ENCODED_KEY_7 = StringDecoder.applyKey("0304171805131007", "wvvvvuuuu");
  
  public static final String ENCODED_KEY_8 = StringDecoder.applyKey("1813", "uvuvvuvuu");
  
  /**
   * Each code equals its suffix; nothing here ties type to these values, so the constructor
   * accepts any int.
   */
  public static final int TYPE_CODE_0 = 0;
  
  public static final int TYPE_CODE_1 = 1;
  
  public static final int TYPE_CODE_10 = 10;
  
  public static final int TYPE_CODE_11 = 11;
  
  public static final int TYPE_CODE_12 = 12;
  
  public static final int TYPE_CODE_13 = 13;
  
  public static final int TYPE_CODE_2 = 2;
  
  public static final int TYPE_CODE_3 = 3;
  
  public static final int TYPE_CODE_4 = 4;
  
  public static final int TYPE_CODE_5 = 5;
  
  public static final int TYPE_CODE_6 = 6;
  
  public static final int TYPE_CODE_7 = 7;
  
  public static final int TYPE_CODE_8 = 8;
  
  public static final int TYPE_CODE_9 = 9;
  
  public int type;
  
  public T value;
  
  public Token(int type) {
    this.type = type;
  }
  
  public int getType() {
    return this.type;
  }
}
