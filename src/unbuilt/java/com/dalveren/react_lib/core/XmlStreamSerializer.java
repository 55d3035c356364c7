/*
 * Serializes XML to an OutputStream, collecting bytes in a 1024-byte buffer that is flushed when
 * full and at endDocument. A start tag is left open after beginStartTag, so attributes can follow
 * and an end tag that comes straight after collapses to "/>". Namespace prefixes are kept
 * pre-encoded in nsContexts, one slot per namespace-context position. pushNamespaces rebuilds them
 * on each startElement before any prefixed name is written. startDocument resets the buffer and
 * optionally writes the XML declaration and pending text.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;

import javax.xml.stream.XMLStreamException;

import org.xml.sax.SAXException;

/**
 * Writes XML to an {@link OutputStream} through a fixed-size byte buffer,
 * keeping the byte form of the in-scope namespace prefixes ready for reuse.
 */
public class XmlStreamSerializer extends XmlSerializerBase {

    /**
     * Text written right after the XML declaration when a document starts.
     */
    public String pendingText;

    /**
     * toBytes casts each char to one byte, which suits these ASCII literals; each instance writes
     * from its own clones below.
     */
    public static final byte[] XMLNS_ATTR = toBytes(" xmlns=\"");
    public static final byte[] XMLNS_PREFIX_ATTR = toBytes(" xmlns:");
    public static final byte[] EQUALS_QUOTE = toBytes("=\"");
    public final byte[] xmlnsAttr = XMLNS_ATTR.clone();
    public final byte[] xmlnsPrefixAttr = XMLNS_PREFIX_ATTR.clone();
    public final byte[] equalsQuote = EQUALS_QUOTE.clone();

    /**
     * Slots for the empty prefix point at this zero-length array, so names in the default
     * namespace get no prefix.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];

    // prebound byte forms of namespace prefixes.
    // the byte[] is the prefix + ':' terminator. so "abc:" is
    // represented by {'a','b','c',':'}.
    public ByteChunk[] nsContexts = new ByteChunk[8];
    /**
     * In-use element in {@link #nsContexts}.
     */
    public int nsCount;
    /**
     * Pre-encoded names, indexed by {@code XmlNameKey.height}.
     */
    public final ByteChunk[] nsWriters;

    public static final byte[] END_TAG_START = toBytes("</");
    public static final byte[] EMPTY_TAG_END = toBytes("/>");
    public final byte[] endTagStart = END_TAG_START.clone();
    public final byte[] emptyTagEnd = EMPTY_TAG_END.clone();

    /**
     * For writing out strings and attributes.
     */
    public final ByteChunk textBuffer = new ByteChunk();

    public static final byte[] XML_DECLARATION = toBytes("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
    public final byte[] xmlDeclaration = XML_DECLARATION.clone();

    public final OutputStream out;

    /**
     * bufferPos is the next free index and stays within 0..1024.
     */
    public final byte[] buffer = new byte[1024];
    public int bufferPos;

    /**
     * Set by beginStartTag and cleared once ">" or "/>" is written.
     */
    public boolean startTagOpen = false;

    public CharEscaper escaper = null;

    /**
     * The 8 starting namespace slots are filled with empty chunks, so pushNamespaces can write
     * into them without null checks.
     */
    public XmlStreamSerializer(OutputStream out, ByteChunk[] nsWriters, CharEscaper escaper) {
        this.out = out;
        this.nsWriters = nsWriters;
        for (int i = 0; i < nsContexts.length; i++) {
            nsContexts[i] = new ByteChunk();
        }
        this.escaper = escaper;
    }


    /**
     * Writes the prefix bytes of slot nsIdx (e.g. "ns1:") and then the local name; the slot must
     * already be filled by pushNamespaces.
     */
    public final void writeNameWithPrefix(int nsIdx, String name) throws IOException {
        writeNsBinding(nsIdx);
        textBuffer.appendString(name);
        textBuffer.writeTo(this);
    }

    @Override
    public void endElement(int nsUri, String localName) throws IOException {
        // A start tag still open means the element had no content, so start "a" followed by end
        // "a" gives "<a/>".
        if (startTagOpen) {
            writeAll(emptyTagEnd);
            startTagOpen = false;
            return;
        }
        writeAll(endTagStart);
        writeNameWithPrefix(nsUri, localName);
        writeByte('>');
    }

    @Override
    public void endElement(XmlNameKey nn) throws IOException {
        if (startTagOpen) {
            writeAll(emptyTagEnd);
            startTagOpen = false;
            return;
        }
        writeAll(endTagStart);
        writeElementName(nn);
        writeByte('>');
    }

    @Override
    public void startElement(int nsUri, String localName) throws IOException {
        // Any open parent tag is closed first, then the prefixes are rebuilt before the name needs
        // them; startTagOpen is set only by beginStartTag.
        closeStartTag();
        int nsBase = pushNamespaces();
        writeByte('<');
        writeNameWithPrefix(nsUri, localName);
        writeUndeclaredNamespaces(nsBase);
    }

    @Override
    public void startElement(XmlNameKey nn) throws IOException {
        closeStartTag();
        int nsBase = pushNamespaces();
        writeByte('<');
        writeElementName(nn);
        writeUndeclaredNamespaces(nsBase);
    }

    /**
     * Grows {@link #nsContexts} when needed and rebuilds the byte form of every
     * prefix from the first one that may have changed.
     *
     * @return the index of the first rebuilt prefix
     */
    public final int pushNamespaces() {
        // decls counts the declarations in all scopes, not only the current one.
        int decls = namespaceContext.getCount();
        XmlNamespaceContext.NamespaceScope top =
                namespaceContext.getCurrentScope();
        // Growth takes the larger of decls and double the size: 8 slots with 9 declarations gives
        // 16, and with 20 declarations gives 20; new slots get fresh chunks.
        if (decls > nsContexts.length) {
            int newLen = Math.max(decls, nsContexts.length * 2);
            ByteChunk[] buf = new ByteChunk[newLen];
            System.arraycopy(nsContexts, 0, buf, 0, nsContexts.length);
            for (int i = nsContexts.length; i < buf.length; i++) {
                buf[i] = new ByteChunk();
            }
            nsContexts = buf;
        }
        // Rebuilding starts at the earlier of the old count and the current scope start; with
        // nsCount 5 and a scope starting at 3, slots 3 onward are rebuilt.
        int nsBase = Math.min(nsCount, top.getStart());
        for (int i = nsBase, end = namespaceContext.getCount();
             i < end; i++) {
            String prefix = namespaceContext.getPrefixAt(i);
            ByteChunk chunk = nsContexts[i];
            // An empty prefix becomes a zero-length chunk; any other prefix gets a trailing ':'.
            if (prefix.length() == 0) {
                chunk.data = EMPTY_BYTES;
                chunk.length = 0;
            } else {
                chunk.appendString(prefix);
                chunk.appendChar(':');
            }
        }
        // nsCount now matches the context, so the next push compares against it.
        nsCount = decls;
        return nsBase;
    }

    /**
     * Digits are written backwards from index 11 of textBuffer; 11 bytes hold the 10 digits and
     * the sign of any int. Each remainder is negated on its own instead of negating i, which keeps
     * Integer.MIN_VALUE working. For -305: '5', '0', '3', then '-', giving "-305" from index 7
     * with length 4.
     */
    public final void writeInt(int i) throws IOException {
        closeStartTag();

        boolean minus = i < 0;
        // write to the buffer in the reverse order
        ByteChunk chunk = textBuffer;
        chunk.ensureCapacity(10 + 1);
        byte[] buf = chunk.data;
        int pos = 11;
        do {
            int r = i % 10;
            if (r < 0) {
                r = -r;
            }
            // '0' is 0x30 and r is below 10, so OR-ing gives the digit's ASCII code.
            buf[--pos] = (byte) ('0' | r);
            i /= 10;
        } while (i != 0);
        if (minus) {
            buf[--pos] = '-';
        }
        writeBytesRange(buf, pos, 11 - pos);
    }

    @Override
    public void writeContent(XmlContent content, boolean needsSeparatorBefore) throws IOException {
        closeStartTag();
        if (needsSeparatorBefore) {
            writeByte(' ');
        }
        content.write(this);
    }

    @Override
    public void text(String text, boolean needSP) throws IOException {
        closeStartTag();
        if (needSP) {
            writeByte(' ');
        }
        writeEscaped(text, false);
    }

    @Override
    public void attribute(int nsUri, String localName, String value) throws IOException {
        writeByte(' ');
        if (nsUri == -1) {
            textBuffer.appendString(localName);
            textBuffer.writeTo(this);
        } else {
            writeNameWithPrefix(nsUri, localName);
        }
        writeAll(equalsQuote);
        writeEscaped(value, true);
        writeByte('"');
    }

    @Override
    public void attribute(XmlNameKey key, String value) throws IOException {
        writeByte(' ');
        // width -1 marks an unqualified name, so only the pre-encoded name at height is written.
        if (key.width == -1) {
             nsWriters[key.height].writeTo(this);
        } else {
            writeElementName(key);
        }
        writeAll(equalsQuote);
        writeEscaped(value, true);
        writeByte('"');
    }

    public final void closeStartTag() throws IOException {
        if (startTagOpen) {
            writeByte('>');
            startTagOpen = false;
        }
    }

    /**
     * A custom escaper writes into a StringWriter, which is then copied into textBuffer; without
     * one, textBuffer escapes the text itself. isAttribute selects attribute-value rules.
     */
    public final void writeEscaped(String s, boolean isAttribute) throws IOException {
        if(escaper != null) {

            StringWriter sw = new StringWriter();
            escaper.escape(s.toCharArray(), 0, s.length(), isAttribute, sw);
            textBuffer.appendString(sw.toString());

        } else {
	        textBuffer.appendEscaped(s, isAttribute);
        }

        textBuffer.writeTo(this);
    }

    public void writeBase64(byte[] data, int dataLen) throws IOException {
        closeStartTag();
        int start = 0;
        int len;
        while (dataLen > 0) {
            // Each pass encodes as many input bytes as fit in the free space, at 3 input bytes per
            // 4 output bytes: 1000 free bytes take 750 input bytes. With fewer than 4 bytes free,
            // nothing is encoded, the buffer is flushed, and the next pass starts with an empty
            // buffer.
            len = Math.min((buffer.length - bufferPos) / 4 * 3, dataLen);
            // The encoder returns the buffer position just past its output.
            bufferPos = com.sun.xml.bind.a.ᐟ(data, start, len, buffer, bufferPos);
            if (len < dataLen) {
                flushBuffer();
            }
            start += len;
            dataLen -= len;
        }
    }

    @Override
    public void startDocument(com.sun.xml.bind.v2.runtime.l serializer, boolean fragment, int[] nsUriIndex2prefixIndex, XmlNamespaceContext nsContext) throws IOException, SAXException, XMLStreamException {
        super.startDocument(serializer, fragment, nsUriIndex2prefixIndex, nsContext);
        bufferPos = 0;
        if (!fragment) {
            writeAll(xmlDeclaration);
        }
        if (pendingText != null) {
            textBuffer.appendString(pendingText);
            textBuffer.writeTo(this);
        }
    }

    /**
     * Declarations are written for every position from the current scope's start to the total
     * count.
     */
    public void writeUndeclaredNamespaces(int nsBase) throws IOException {
        XmlNamespaceContext.NamespaceScope top = namespaceContext
                .getCurrentScope();
        for (int i = top.getStart(), end = namespaceContext.getCount();
             i < end; i++) {
            writeAttributeName(i);
        }
    }

    @Override
    public void endDocument(boolean fragment) throws IOException, SAXException, XMLStreamException {
        // The buffer is flushed before the base class finishes the document.
        flushBuffer();
        super.endDocument(fragment);
    }

    public final void writeByte(int b) throws IOException {
        if (bufferPos < buffer.length) {
            // room left in the buffer
            buffer[bufferPos++] = (byte) b;
        } else {
            // buffer full: flush it and start over with this byte
            out.write(buffer);
            // The full 1024-byte buffer is written out and this byte becomes the first byte of the
            // emptied buffer.
            bufferPos = 1;
            buffer[0] = (byte) b;
        }
    }

    public final void writeBytesRange(byte[] data, int start, int len)
            throws IOException {
        // The test is strict, so a range that exactly fills the buffer also goes direct: at
        // bufferPos 1000 with len 24, the 1000 buffered bytes are written, then the 24 bytes,
        // leaving the buffer empty.
        if (bufferPos + len < buffer.length) {
            System.arraycopy(data, start, buffer, bufferPos, len);
            bufferPos += len;
        } else {
            // not enough room: flush the buffer, then write the data directly
            out.write(buffer, 0, bufferPos);
            out.write(data, start, len);
            bufferPos = 0;
        }
    }

    public final void writeAll(byte[] data) throws IOException {
        writeBytesRange(data, 0, data.length);
    }

    /**
     * The slot must have been filled by pushNamespaces for the current element.
     */
    public final void writeNsBinding(int nsIdx) throws IOException {
        nsContexts[nsIdx].writeTo(this);
    }

    public final void writeElementName(XmlNameKey nameKey) throws IOException {
        // width is mapped to a prefix slot through nsUriIndex, which startDocument supplies;
        // height picks the pre-encoded local name.
        writeNsBinding(nsUriIndex[nameKey.width]);
        nsWriters[nameKey.height].writeTo(this);
    }

    /**
     * Writes the namespace declaration attribute at the given index,
     * {@code xmlns="uri"} for an empty prefix, {@code xmlns:prefix="uri"} otherwise.
     */
    public final void writeAttributeName(int idx) throws IOException {
        if (namespaceContext.getPrefixAt(idx).length() == 0) {
            // An empty default-namespace declaration at top level changes nothing, so it is
            // skipped.
            if (namespaceContext.getCurrentScope().isTopLevel()
                    && namespaceContext.getNamespaceAt(idx).length() == 0) {
                return; // this redundant declaration can be omitted
            }
            writeAll(xmlnsAttr);
        } else {
            ByteChunk chunk = nsContexts[idx];
            writeAll(xmlnsPrefixAttr);
            // A slot holding "ns1:" has length 4, so 3 bytes, "ns1", are written.
            writeBytesRange(chunk.data, 0, chunk.length - 1); // trim ':'
            writeAll(equalsQuote);
        }
        writeEscaped(namespaceContext.getNamespaceAt(idx), true);
        writeByte('"');
    }

    public final void flushBuffer() throws IOException {
        // Writes only the filled part of the buffer and empties it.
        out.write(buffer, 0, bufferPos);
        bufferPos = 0;
    }

    /**
     * The text is written only at the next startDocument.
     */
    public void setText(String text) {
        this.pendingText = text;
    }

    @Override
    public void beginStartTag() throws IOException {
        // No bytes are written here; the '>' waits until content, a child element or an end tag
        // follows.
        startTagOpen = true;
    }

    public static byte[] toBytes(String str) {
        byte[] bytes = new byte[str.length()];
        // Each char is cast to a byte, so only the low 8 bits are kept.
        for (int i = str.length() - 1; i >= 0; i--) {
            bytes[i] = (byte) str.charAt(i);
        }
        return bytes;
    }
}
