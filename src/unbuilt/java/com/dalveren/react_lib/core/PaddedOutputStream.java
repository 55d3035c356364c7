/*
 * Adds line breaks and repeated key text around elements written by the XML serializer, with the
 * key acting as one level of indentation for each open element. blockCount tracks that depth:
 * openBlock() runs before each start tag and closeBlock() before each end tag. pendingFlush
 * records that text was written since the last tag; the next tag then stays on the same line with
 * no break. A null key gives line breaks only.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.stream.XMLStreamException;

import org.xml.sax.SAXException;

public final class PaddedOutputStream extends XmlStreamSerializer {
  public final EncodedText keyBlock;
  public final int blockSize;
  public int blockCount = 0;
  public boolean pendingFlush = false;

  public PaddedOutputStream(OutputStream os, String key, EncodedText[] charData, CharEscaper escaper) {
    super(os, charData, escaper);

    if (key != null) {
      EncodedText keyByteBuffer = new EncodedText(key);

      keyBlock = new EncodedText();
      // Room for eight copies of the key
      keyBlock.ensureSize(keyByteBuffer.len * 8);
      blockSize = keyByteBuffer.len;
      for (int i = 0; i < 8; i++) {
        System.arraycopy(keyByteBuffer.buf, 0, keyBlock.buf, blockSize * i, blockSize);
      }
    }
    else {
      keyBlock = null;
      blockSize = 0;
    }
  }

  @Override
  public void writeEndTag(QNameEntry eb) throws IOException {
    closeBlock();
    super.writeEndTag(eb);
  }

  @Override
  public void writeStartTag(QNameEntry eb) throws IOException {
    openBlock();
    super.writeStartTag(eb);
  }

  @Override
  public void writeEndTagByIndex(int nodeType, String s) throws IOException {
    closeBlock();
    super.writeEndTagByIndex(nodeType, s);
  }

  @Override
  public void writeText(String attrVal, boolean compact) throws IOException {
    pendingFlush = true;
    super.writeText(attrVal, compact);
  }

  @Override
  public void writeChars(CharSequenceBase chars, boolean compact) throws IOException {
    pendingFlush = true;
    super.writeChars(chars, compact);
  }

  @Override
  public void writeStartTagByIndex(int nodeType, String s) throws IOException {
    openBlock();
    super.writeStartTagByIndex(nodeType, s);
  }

  @Override
  public void endDocument(boolean attrStartClose) throws IOException, SAXException, XMLStreamException {
    writeByte('\n');
    super.endDocument(attrStartClose);
  }

  public final void closeBlock() throws IOException {
    blockCount--;
    // Decrementing first gives the end tag the same depth as its start tag. An element whose start
    // tag is still open, or which holds text, closes on the same line.
    if (!startTagOpen && !pendingFlush) {
      flushBlock();
    }
    pendingFlush = false;
  }

  public final void openBlock() throws IOException {
    closeStartTag();

    if (!pendingFlush) {
      flushBlock();
    }
    // The depth rises only after the break, so a start tag sits at its parent's depth.
    blockCount++;
    pendingFlush = false;
  }

  public final void flushBlock() throws IOException {
    writeByte('\n');
    if (keyBlock == null) {
      return;
    }

    // Example: blockCount 11 writes 11 % 8 = 3 key copies directly, then 11 >> 3 = 1 write of
    // keyBlock.
    int mod = blockCount % 8;
    // Write the remaining
    writeBytesRange(keyBlock.buf, 0, blockSize * mod);
    // Write the full blocks
    for (int i = blockCount >> 3; i > 0; i--) {
      keyBlock.write(this); // Write full block
    }
  }
}
