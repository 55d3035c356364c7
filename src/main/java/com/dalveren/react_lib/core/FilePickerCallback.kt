/*
 * Reports a file pick's outcome: a list of selected files on success, or one of four integer codes
 * plus a message.
 */
package com.dalveren.react_lib.core

interface FilePickerCallback {

    @Retention(AnnotationRetention.RUNTIME)
    annotation class ErrorCode

    fun onSuccess(files: List<SelectedFile>)

    fun onError(@ErrorCode errorCode: Int, message: String)

    companion object {
        const val ERROR_CODE_1 = 1
        const val ERROR_CODE_2 = 2
        const val ERROR_CODE_3 = 3
        const val ERROR_CODE_4 = 4
    }
}
