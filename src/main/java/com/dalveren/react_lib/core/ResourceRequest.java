/*
 * Describes one resource to fetch or store. It is either a URL, whose file name is derived from
 * it, or an explicit name and file with optional parameters, plus an owner attached later.
 */
package com.dalveren.react_lib.core;

import java.io.File;
import java.util.Map;

public class ResourceRequest {
    public String name;
    public File file;
    public Map<String, String> params;
    public ResourceOwner owner;
    public String url;

    /**
     * A web resource by its url, cached under the md5 of the url (the key DefaultDownloader
     * stores the body under).
     */
    public ResourceRequest(String url) {
        this.url = url;
        this.name = HashUtils.md5(url);
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the same url as getUrl; both are null for requests built from a name and file.
     */
    public String getSourceUrl() {
        return url;
    }

    public String getFileName() {
        return name;
    }

    /**
     * Leaves url, params and owner null; getFileName then returns the given name.
     */
    public ResourceRequest(String name, File file) {
        this.name = name;
        this.file = file;
    }

    public ResourceRequest(String name, File file, Map<String, String> params) {
        this.name = name;
        this.file = file;
        this.params = params;
    }

    public File getFile() {
        return file;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getName() {
        return name;
    }

    public ResourceOwner getOwner() {
        return owner;
    }

    public void setOwner(ResourceOwner owner) {
        this.owner = owner;
    }
}
