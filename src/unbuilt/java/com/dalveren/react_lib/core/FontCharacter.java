/*
 * Immutable glyph description holding shape groups, size, width, style and font family. Its hash
 * depends only on character, family and style, so glyphs differing in size, width or shapes hash
 * alike; computeHash yields the same value from those three inputs without an instance.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class FontCharacter {

  public final List<ShapeGroup> shapes;
  public final char character;
  public final double size;
  public final double width;
  public final String style;
  public final String fontFamily;

  public FontCharacter(List<ShapeGroup> shapes, char character, double size,
      double width, String style, String fontFamily) {
    this.shapes = shapes;
    this.character = character;
    this.size = size;
    this.width = width;
    this.style = style;
    this.fontFamily = fontFamily;
  }

  /**
   * Example: 'a' (97) gives 97 * 31 plus the family hash, then that times 31 plus the style hash,
   * with int overflow wrapping; a null family or style throws.
   */
  public static int computeHash(char character, String fontFamily, String style) {
    int result = character;
    result = 31 * result + fontFamily.hashCode();
    result = 31 * result + style.hashCode();
    return result;
  }

  @Override public int hashCode() {
    return computeHash(character, fontFamily, style);
  }

  public List<ShapeGroup> getShapes() {
    return shapes;
  }

  public double getWidth() {
    return width;
  }
}
