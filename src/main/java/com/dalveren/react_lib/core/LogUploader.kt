/*
 * Receives byte data as a DataCallback and uploads each chunk on ExecutorsManager.dataService, so
 * onData returns without waiting. Any Exception from the upload is printed and dropped.
 */
package com.dalveren.react_lib.core

import com.dalveren.shopeetracker.manager.ExecutorsManager

class LogUploader : DataCallback {
    override fun onData(data: ByteArray) {
        ExecutorsManager.dataService.execute { uploadLog(data) }
    }

    companion object {
        private fun uploadLog(data: ByteArray) {
            try {
                ActionDataUserAction(data).syncLog()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
