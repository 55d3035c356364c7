/*
 * Instance methods that forward file existence, construction and length to java.io.File; because
 * they are not static, subclasses can override them.
 */
package com.dalveren.react_lib.core;

import java.io.File;

public class FileOps {


    public boolean fileExists(File file) {
        return file.exists();
    }

    public File newFile(String uri) {
        return new File(uri);
    }

    public long fileLength(File file) {
        return file.length();
    }

}
