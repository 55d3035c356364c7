/*
 * Wraps a ContentResource as a JAXP StreamSource and decides once, in the constructor, between
 * character and byte access. When the content type names a charset, getReader returns a lazily
 * created reader and getInputStream returns null. Otherwise the roles are reversed. Each getter
 * opens the resource once and caches the result.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.activation.MimeType;
import javax.activation.MimeTypeParseException;
import javax.xml.transform.stream.StreamSource;

/**
 * Exposes a {@link ContentResource} as a {@link StreamSource}: as a reader when its content
 * type names a charset, else as an input stream.
 */
public final class DataSourceStreamSource extends StreamSource {

  public final ContentResource dataSource;

  /**
   * Character encoding from content type
   */
  public final String charset;

  public DataSourceStreamSource(ContentWrapper wrapper) throws MimeTypeParseException {
    this(wrapper.getResource());
  }

  /**
   * A malformed content type makes the MimeType parse throw MimeTypeParseException out of this
   * constructor.
   */
  public DataSourceStreamSource(ContentResource dataSource) throws MimeTypeParseException {
    this.dataSource = dataSource;

    String contentType = dataSource.getContentType();
    // A missing content type leaves the charset null, which selects byte-stream mode.
    if (contentType == null) {
      charset = null;
    } else {
      MimeType mimeType = new MimeType(contentType);
      // This is null when the type has no charset parameter. For example, "text/xml;
      // charset=UTF-8" gives "UTF-8", and "application/xml" gives null.
      charset = mimeType.getParameter("charset");
    }
  }

  public ContentResource getDataSource() {
    return dataSource;
  }

  @Override
  public void setInputStream(InputStream inputStream) {
    // The stream is always taken from the data source, so the setters reject any replacement.
    throw new UnsupportedOperationException();
  }

  public InputStream inputStream;

  @Override
  public InputStream getInputStream() {
    try {
      if (charset != null) {
        // In charset mode, callers must use getReader instead.
        return null;
      } else {
        // The stream is opened on first use and cached, so repeated calls return the same stream
        // and do not reopen the resource.
        if (inputStream == null) {
          this.inputStream = dataSource.getInputStream();
        }
        return inputStream;
      }
    } catch (IOException e) {
      // IOException is rethrown unchecked because the overridden getter cannot declare it.
      throw new RuntimeException(e);
    }
  }

  @Override
  public void setReader(Reader reader) {
    throw new UnsupportedOperationException();
  }

  public Reader reader;

  @Override
  public Reader getReader() {
    try {
      if (charset == null) {
        return null;
      } else {
        if (reader == null) {
          // An unknown charset name makes InputStreamReader throw UnsupportedEncodingException, an
          // IOException, which the catch below wraps.
          this.reader = new InputStreamReader(dataSource.getInputStream(), charset);
        }
        return reader;
      }
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }
}
