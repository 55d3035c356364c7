/*
 * Holds the string of a text or CDATA node and writes it as XML. In CDATA mode the text is wrapped
 * in CDATA markers unchanged; otherwise &, < and > are replaced by entities. Each constructor
 * calls init, which sets event type 4, before data and mode are assigned. The cdata, ignorable and
 * readOnly flags are also reported through the ChartDataSource bar getters.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.Writer;

public class CDataSection extends BaseXmlEvent implements ChartDataSource {

    public String data;
    public boolean cdata = false;
    public boolean ignorable = false;
    public boolean readOnly = false;

    public CDataSection() {
        init();
    }

    @Override
    public void writeTo2(Writer writer) throws IOException {

        if (cdata) {

            // The data goes between the markers with no escaping.
            writer.write("<![CDATA[");
            writer.write(getData());
            writer.write("]]>");

        } else {

            // Data must be set before writing, since a null string fails on length().
            String s = getData();
            int len = s.length();

            // Empty data writes nothing.
            if (len > 0) {

                int start = 0;
                // Finds the first character that needs escaping so that plain text can be written
                // in a single call.
                while (start < len) {
                    char c = s.charAt(start);
                    if (c == '&' || c == '<' || c == '>') {
                        break;
                    }
                    ++start;
                }

                if (start == len) { // all characters ok
                    writer.write(s);
                } else {

                    // Writes the untouched prefix, then escapes from the first special character
                    // on, e.g. "a<b" becomes "a&lt;b".
                    if (start > 0) {
                        writer.write(s, 0, start);
                    }

                    // Characters after the first special one are written one at a time; only &, <
                    // and > are replaced, while quotes pass through unchanged.
                    while (start < len) {
                        char c = s.charAt(start);
                        switch (c) {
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
                            writer.write(c);
                        }

                        ++start;
                    }
                }
            }
        }
    }

    public CDataSection(String data) {
        init();
        setData(data);
    }

    public CDataSection(String data, boolean cdata) {
        init();
        setData(data);
        // The flag is set after the data and selects how writeTo2 writes it.
        this.cdata = cdata;
    }

    @Override
    public String getData() {
        return data;
    }

    /**
     * The three bar getters return the node flags ignorable, cdata and readOnly respectively.
     */
    @Override
    public boolean isDrawBarShadowEnabled() {
        return ignorable;
    }

    @Override
    public boolean isDrawValueAboveBar() {
        return cdata;
    }

    /**
     * Throws NullPointerException when no data has been set; hasData reports whether any is
     * present.
     */
    public char[] toCharArray() {
        return data.toCharArray();
    }

    @Override
    public boolean isHighlightFullBarEnabled() {
        return readOnly;
    }

    public boolean hasData() {
        return data != null;
    }

    public void init() {
        setEventType(4);
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setIgnorable(boolean ignorable) {
        this.ignorable = ignorable;
    }
}
