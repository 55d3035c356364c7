/*
 * Opens a URL's input stream as a privileged action. An IOException from run reaches doPrivileged
 * callers wrapped in PrivilegedActionException.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.net.URL;
import java.security.PrivilegedExceptionAction;

public class UrlStreamAction implements PrivilegedExceptionAction {
    public final URL url;

    public UrlStreamAction(URL url) throws IOException {
        this.url = url;
    }

    @Override
    public Object run() throws IOException {
        return url.openStream();
    }
};
