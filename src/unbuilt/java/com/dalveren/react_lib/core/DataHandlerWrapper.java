/*
 * MIME content handler that wraps one data object and its MIME type, passing transfer and write
 * operations to a delegate handler when one is given. Without a delegate it offers a single data
 * flavor built from the object's class and MIME type. It returns the object only for that flavor
 * and writes only byte arrays or strings to a stream. getContent returns the wrapped object
 * whether or not a delegate is set.
 */
package com.dalveren.react_lib.core;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import javax.activation.UnsupportedDataTypeException;

public class DataHandlerWrapper implements MimeContentHandler {
    public DataFlavor[] flavors = null;
    public Object data;
    public String mimeType;
    public MimeContentHandler delegate;

    public DataHandlerWrapper(MimeContentHandler delegate, Object obj, String mimeType) {
        this.data = obj;
        this.mimeType = mimeType;
        this.delegate = delegate;
    }

    @Override
    public synchronized DataFlavor[] getTransferDataFlavors() {
        // Flavors are built once and cached; synchronized keeps two callers from building the
        // array at the same time, and every caller receives the same array reference.
        if (flavors == null) {
            if (delegate != null) {
                flavors = delegate.getTransferDataFlavors();
            } else {
                flavors = new DataFlavor[1];
                // data must be non-null here, because its class becomes the flavor's
                // representation class.
                flavors[0] = new MimeDataFlavor(data.getClass(), mimeType, mimeType);
            }
        }
        return flavors;
    }

    @Override
    public void writeTo(Object o, String mimeType, OutputStream os) throws IOException {
        // The mimeType argument reaches only the delegate; the error below reports the wrapper's
        // own mimeType field instead.
        if (delegate != null) {
            delegate.writeTo(o, mimeType, os);
        } else if (o instanceof byte[]) {
            os.write((byte[]) o);
        } else if (o instanceof String) {
            // Without a charset the writer uses the platform default encoding. It is flushed but
            // not closed, so the caller's stream stays open.
            OutputStreamWriter osw = new OutputStreamWriter(os);
            osw.write((String) o);
            osw.flush();
        } else {
            throw new UnsupportedDataTypeException("no object DCH for MIME type " + this.mimeType);
        }
    }

    @Override
    public Object getTransferData(DataFlavor df, ContentResource sp) throws UnsupportedFlavorException, IOException {
        if (delegate != null) {
            return delegate.getTransferData(df, sp);
        }
        // Only a flavor equal to the first cached flavor returns the data; any other flavor throws
        // UnsupportedFlavorException.
        if (df.equals(getTransferDataFlavors()[0])) {
            return data;
        } else {
            throw new UnsupportedFlavorException(df);
        }
    }

    @Override
    public Object getContent(ContentResource sp) {
        return data;
    }

    public MimeContentHandler getDelegate() {
        return delegate;
    }

}
