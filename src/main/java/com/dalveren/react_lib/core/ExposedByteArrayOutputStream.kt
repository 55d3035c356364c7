/*
 * Returns the backing array without copying; only its first size() bytes are written data.
 */
package com.dalveren.react_lib.core

import java.io.ByteArrayOutputStream

// 暴露的可以直接获取底层字节数组的ByteArrayOutputStream
class ExposedByteArrayOutputStream(expectedSize: Int) :
    ByteArrayOutputStream(expectedSize) {

    fun getBuffer(): ByteArray {
        // 直接返回底层数组，可能导致外部不正常的修改
        return buf
    }
}
