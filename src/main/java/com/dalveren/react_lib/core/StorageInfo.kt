/*
 * Gson-mapped storage report tagged "storage" through TraceTask, holding the largest files and
 * directories, external and root volume totals and free space, app usage, collection cost, and
 * install and update times.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

internal class StorageInfo : TraceTask("storage") {
    /**
     * Both lists stay null until assigned, so readers must handle a missing list as well as an
     * empty one.
     */
    @SerializedName("topFile")
    var topFiles: ArrayList<FileEntry>? = null

    @SerializedName("topDir")
    var topDirs: ArrayList<FileEntry>? = null

    @SerializedName("externalTotalSize")
    var externalTotalSize: Long = 0

    @SerializedName("lastAppUpdateDate")
    var lastAppUpdateDate: Long = 0

    @SerializedName("externalAvailSize")
    var externalAvailSize: Long = 0

    @SerializedName("rootTotalSize")
    var rootTotalSize: Long = 0

    @SerializedName("rootAvailSize")
    var rootAvailSize: Long = 0

    @SerializedName("appUsedSize")
    var appUsedSize: Long = 0

    @SerializedName("collectCost")
    var collectCost: Long = 0

    @SerializedName("appInstallDate")
    var appInstallDate: Long = 0

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor, and an
     * unset entry has an empty path with zero size and time.
     */
    internal class FileEntry(
        @SerializedName("path")
        var path: String = "",
        @SerializedName("lastModify")
        var lastModify: Long = 0,
        @SerializedName("size")
        var size: Long = 0
    )
}
