/*
 * Gson model for a JSON list of directories, each with a path, a removeAll flag and a list of item
 * names.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DirectoryConfig {

    /**
     * The JSON key is spelled "directorys", so input must use that spelling; a missing key leaves
     * the list null.
     */
    @SerializedName("directorys")
    public List<Directory> directories;

    public static class Directory {

        @SerializedName("path")
        public String path;

        @SerializedName("removeAll")
        public boolean removeAll;

        @SerializedName("items")
        public List<String> items;
    }
}
