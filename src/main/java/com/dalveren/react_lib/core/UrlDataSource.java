/*
 * Adapts a URL to the javax.activation DataSource interface and names it by the URL's file part.
 * getContentType opens a connection on first use and caches it. getOutputStream opens a new
 * connection on every call and replaces the cached one. getInputStream uses neither and opens its
 * own stream from the URL.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class UrlDataSource implements javax.activation.DataSource {
    public URL url;
    public URLConnection connection = null;
    public UrlDataSource(URL url) {
        this.url = url;
    }

    @Override
    public String getContentType() {
        // An IOException leaves the connection null, which falls through to the
        // application/octet-stream default below.
        try
        {
            if (this.connection == null)
                this.connection = url.openConnection();
        }
        catch (IOException ioex)
        {
        }

        String contentType = (this.connection != null) ? this.connection.getContentType() : null;

        // If the protocol doesn't define a content-type, set a default
        if(contentType == null)
            contentType = "application/octet-stream";

        return contentType;
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        URLConnection cnx = url.openConnection();
        this.connection = cnx;

        if(this.connection != null) {
            // URLConnection requires doOutput to be true before getOutputStream is called.
            this.connection.setDoOutput(true);
            return this.connection.getOutputStream();
        }

        return null;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return url.openStream();
    }

    @Override
    public String getName() {
        return url.getFile();
    }

    public URL getUrl()
    {
        return this.url;
    }
}
