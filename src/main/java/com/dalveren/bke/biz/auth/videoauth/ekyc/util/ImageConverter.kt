/*
 * Packs camera frames into flat byte arrays. For three-plane images, getYUV420888toNV21 strips row
 * padding from the Y plane with getBufferWithoutPadding and builds a V/U interleaved chroma block,
 * using getUVBufferWithoutPadding or getBufferWithoutPadding depending on the chroma pixel stride.
 * Images whose first plane holds encoded data go through imageToArgbBytes and bitmapToArgbBytes.
 * Errors in the YUV helpers are logged and leave zero-filled or empty arrays.
 */
package com.dalveren.bke.biz.auth.videoauth.ekyc.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.Image
import com.dalveren.react_lib.core.AdapterCore
import java.nio.ByteBuffer

/**
 * description: converts camera images and bitmaps to byte arrays
 */
class ImageConverter {
    companion object {

        /**
         * Copies height rows of width bytes from a buffer whose rows start every rowStride bytes.
         * For example, with width 640 and rowStride 704, row 2 is read from offset 1408. When
         * width equals rowStride, the input buffer itself is returned. With paddingExist, the last
         * row copies one byte fewer, so the final output byte stays zero. A failed read is logged
         * and stops the copy.
         */
        fun getBufferWithoutPadding(
            buffer: ByteBuffer,
            width: Int,
            rowStride: Int,
            height: Int,
            paddingExist: Boolean
        ): ByteBuffer {
            if (width == rowStride) {
                return buffer
            }

            val lengthWithoutPadding = width * height

            val contentWithoutPadding = ByteArray(lengthWithoutPadding)
            var offsetSrc = 0
            var offsetDst = 0

            for (y in 0 until height) {
                offsetSrc = rowStride * y
                try {
                    buffer.position(offsetSrc)
                    val copyLength = if (paddingExist && y == height - 1) {
                        width - 1
                    } else {
                        width
                    }
                    buffer[contentWithoutPadding, offsetDst, copyLength]
                    offsetDst += copyLength
                } catch (e: Exception) {
                    AdapterCore.getLogHandler().e(
                        "IvCameraManager",
                        "getBufferWithoutPadding error ",
                        e
                    )
                    break
                }
            }
            return ByteBuffer.wrap(contentWithoutPadding)
        }

        /**
         * Decodes the first plane's bytes with BitmapFactory into ARGB_8888. Reading the plane
         * advances its buffer to its limit, so a second call on the same Image finds no bytes.
         */
        fun imageToArgbBytes(image: Image, width: Int, height: Int): ByteArray {
            val plane = image.planes[0]
            val buffer = plane.buffer
            val data = ByteArray(buffer.remaining())
            buffer.get(data)
            val imageBitmap: Bitmap = BitmapFactory.Options().also {
                it.inPreferredConfig = Bitmap.Config.ARGB_8888
            }.let {
                BitmapFactory.decodeByteArray(
                    data,
                    0,
                    data.size,
                    it
                )
            }

            return bitmapToArgbBytes(imageBitmap)
        }

        /**
         * Splits each packed int from getPixels into bytes in R, G, B, A order, giving width *
         * height * 4 bytes; 0x80FF2000 becomes FF, 20, 00, 80. The bitmap is recycled, so callers
         * must not reuse it.
         */
        fun bitmapToArgbBytes(imageBitmap: Bitmap): ByteArray {
            val bytes = ByteArray(
                imageBitmap.width * imageBitmap.height * 4
            )
            val colors = IntArray(imageBitmap.width * imageBitmap.height)
            imageBitmap.getPixels(
                colors,
                0,
                imageBitmap.width,
                0,
                0,
                imageBitmap.width,
                imageBitmap.height
            )
            for (i in colors.indices) {
                bytes[4 * i] = (
                    colors[i].toInt() shr 16 and 0xff
                    ).toByte() // r
                bytes[4 * i + 1] = (
                    colors[i].toInt() shr 8 and 0xff
                    ).toByte() // g
                bytes[4 * i + 2] = (
                    colors[i].toInt() and 0xff
                    ).toByte() // b
                bytes[4 * i + 3] = (
                    colors[i].toInt() shr 24 and 0xff
                    ).toByte() // a
            }
            imageBitmap.recycle()
            return bytes
        }

        /**
         * Takes one chroma sample per 2x2 block from index i * rowStride + j * pixelStride,
         * writing buffer2's byte before buffer1's. For a 4x4 frame with rowStride 2 and
         * pixelStride 1, this reads indices 0, 1, 2, 3 and yields 8 bytes. A failed read is logged
         * and leaves the rest zero.
         */
        fun getUVBufferWithoutPadding(
            buffer1: ByteBuffer,
            buffer2: ByteBuffer,
            width: Int,
            height: Int,
            rowStride: Int,
            pixelStride: Int
        ): ByteBuffer {
            val lengthWithoutPadding = width * height / 2
            val contentWithoutPadding = ByteArray(lengthWithoutPadding)
            var index = 0
            var offsetSrc = 0
            try {
                for (i in 0 until height / 2) {
                    offsetSrc = rowStride * i
                    for (j in 0 until width / 2) {
                        val temp = j * pixelStride + offsetSrc
                        contentWithoutPadding[index++] = buffer2[temp]
                        contentWithoutPadding[index++] = buffer1[temp]
                    }
                }
            } catch (e: Exception) {
                AdapterCore.getLogHandler().e(
                    "IvCameraManager",
                    "getUVBufferWithoutPaddingP error ",
                    e
                )
            }
            return ByteBuffer.wrap(contentWithoutPadding)
        }

        /**
         * A 640x480 frame gives 307200 Y bytes followed by 153600 chroma bytes, 460800 in total.
         * Any exception is logged and yields an empty array.
         */
        fun getYUV420888toNV21(image: Image): ByteArray {
            try {
                val width = image.width
                val height = image.height
                val y = image.planes[0].buffer
                val yCorrect = getBufferWithoutPadding(
                    y,
                    width,
                    image.planes[0].rowStride,
                    height,
                    false
                )
                val uv: ByteBuffer
                // with pixel stride 1 the U and V planes are separate and have to be interleaved
                if (image.planes[2].pixelStride == 1) {
                    val u = image.planes[1].buffer
                    val v = image.planes[2].buffer
                    uv = getUVBufferWithoutPadding(
                        u,
                        v,
                        width,
                        height,
                        image.planes[1].rowStride,
                        image.planes[1].pixelStride
                    )
                } else {
                    // Plane 2 is read as V/U rows that are already interleaved, width bytes by
                    // height / 2 rows.
                    val vu = image.planes[2].buffer
                    uv = getBufferWithoutPadding(
                        vu,
                        width,
                        image.planes[2].rowStride,
                        height / 2,
                        true
                    )
                }
                val total = width * height * 3 / 2
                val nv21data = ByteArray(total)
                val yLeft = yCorrect.remaining()
                yCorrect[nv21data, 0, yLeft]
                uv[nv21data, yLeft, uv.remaining()]
                // Fills the byte left empty by the shortened last chroma row with the final byte
                // of plane 1's buffer.
                if (image.planes[2].pixelStride != 1) {
                    nv21data[total - 1] = image.planes[1].buffer[image.planes[1].buffer.capacity() - 1]
                }
                return nv21data
            } catch (e: Exception) {
                AdapterCore.getLogHandler().e(
                    "IvCameraManager",
                    "getYUV420888toNV21 error ",
                    e
                )
            }
            return byteArrayOf()
        }
    }
}
