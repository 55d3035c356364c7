/*
 * Gson-mapped holder of a download's URL and file name, both nullable.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

class FileDownloadInfo(@SerializedName("url") val url: String?, @SerializedName("fileName") val fileName: String?)
