package com.dalveren.react_lib.core;

import com.sun.xml.bind.marshaller.CharacterEscapeHandler;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public class CharsetEscaper implements CharacterEscapeHandler
{

  /**
   * A CharsetEncoder must not be used by several threads at once, so neither should one escaper
   * instance.
   */
  private final CharsetEncoder encoder;

  /**
   * Create using a character set name.
   * @param name The name of a character set.
   */
  public CharsetEscaper(String name) {
    // Charset.forName throws for unknown or unsupported names, so a bad name fails here rather
    // than during escaping.
    Charset set = Charset.forName(name);
    encoder = set.newEncoder();
  }

  @Override
  public void escape(char[] cbuf, int start, int length,
          boolean inAttribute, Writer out)
    throws IOException {
    // &, < and > are always escaped, and double quotes only inside attributes. Characters the
    // charset cannot encode are written as decimal references, for example é under US-ASCII
    // becomes &#233;.
    int end = start+length;
    for (int i=start;i<end;i++) {
      switch (cbuf[i]) {
        case '&': {
          out.write("&amp;");
          break;
        }
        case '<': {
          out.write("&lt;");
          break;
        }
        case '>': {
          out.write("&gt;");
          break;
        }
        case '"': {
          if (inAttribute) {
            out.write("&quot;");
          } else {
            out.write('"');
          }
          break;
        }
        default: {
          // Characters the charset cannot encode become numeric character references
          if (encoder.canEncode(cbuf[i])) {
            out.write(cbuf[i]);
          } else {
            out.write("&#");
            out.write(Integer.toString((int)cbuf[i]));
            out.write(';');
          }
        }
      }
    }
  }

}
