/*
 * AWT panel that shows text read from a ContentWrapper in a read-only, vertically scrolling text
 * area. load opens the source's stream, and readStream copies it into the text field and the text
 * area.
 */
package com.dalveren.react_lib.core;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.TextArea;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class TextViewerPanel extends Panel implements OutputWriter {
    public TextArea textArea = null;
    public File file = null;
    public String text = null;
    public ContentWrapper source = null;
    public boolean loaded = false;

    public TextViewerPanel() {
        setLayout(new GridLayout(1,1));
        // 24 rows by 80 columns, the same size getTextAreaSize asks for.
        textArea = new TextArea("", 24, 80, TextArea.SCROLLBARS_VERTICAL_ONLY);
        textArea.setEditable(false);
        add(textArea);
    }


    @Override
    public void load(String tag, ContentWrapper source) throws IOException {
        this.source = source;
        InputStream is = source.openStream();
        // readStream closes the stream, so load does not.
        readStream(is);
    }

    public void onAddNotify() {
        super.addNotify();
        invalidate();
    }

    public void readStream(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int result = 0;
        try {
            // Reads 1 KB chunks until read returns -1 at end of stream.
            while ((result = is.read(buffer)) > 0) {
                baos.write(buffer, 0, result);
            }
        } finally {
            is.close();
        }
        // Decodes with the platform default charset.
        text = baos.toString();
        textArea.setText(text);
    }

    public Dimension getTextAreaSize() {
        return textArea.getMinimumSize(24, 80);
    }
}
