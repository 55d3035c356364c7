/*
 * Escapes a slice of a char array into a Writer for XML output: markup characters become entities,
 * characters above 127 become decimal character references, and everything else is copied
 * unchanged. One shared, stateless INSTANCE serves all callers.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.Writer;

public class XmlEscaper2 implements CharSink2 {
   public static final CharSink2 INSTANCE = new XmlEscaper2();

   @Override
   public void write(char[] value, int offset, int count, boolean splitAttribute, Writer writer) throws IOException {
      // Walks value from offset up to offset + count; a count of zero writes nothing.
      for(int off = offset; off < offset + count; ++off) {
         switch(value[off]) {
            case '\"':
               // A quote is entity-escaped only when splitAttribute is true; otherwise it is
               // written as-is.
               if (splitAttribute) {
                  writer.write("&quot;");
               } else {
                  writer.write(34);
               }
               break;
            case '&':
               writer.write("&amp;");
               break;
            case '<':
               writer.write("&lt;");
               break;
            case '>':
               writer.write("&gt;");
               break;
            default:
               // non-ASCII characters are written as numeric character references
               if (value[off] > 127) {
                  // For example 'é' (233) becomes "&#233;", where 59 is ';'.
                  writer.write("&#");
                  writer.write(Integer.toString(value[off]));
                  writer.write(59);
               } else {
                  // ASCII characters other than the four handled above, apostrophe included, pass
                  // through unescaped.
                  writer.write(value[off]);
               }
         }
      }

   }
}
