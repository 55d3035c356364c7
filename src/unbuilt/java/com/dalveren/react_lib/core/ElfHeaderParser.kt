/*
 * Reads an ELF file header from a BinaryFileReader into one ElfHeader. isAvailable calls
 * parseHeader, which first checks the identification bytes for the magic, word size and byte
 * order, then sets the reader's byte order from them. It then reads the remaining fields in ELF
 * header order, with 4- or 8-byte widths chosen by fileFormat. Any failure is logged and returns
 * false.
 */
package com.dalveren.react_lib.core

import java.io.IOException

class ElfHeaderParser(override var reader: BinaryFileReader) : FileReaderBase(reader) {
    /**
     * Word size taken from the identification bytes: 32, 64, or 0 before parsing or when
     * unrecognised.
     */
    var fileFormat = 0L
    private val header = ElfHeader()


    /**
     * Returns the same mutable instance on every call, so it reflects the latest parse attempt,
     * including a partial one.
     */
    fun getHeader(): ElfHeader {
        return header
    }

    override fun isAvailable(): Boolean {
        return if (hasNext()) parseHeader() else false
    }

    fun hasElfMagic(): Boolean {
        return isElfMagic(header.ident)
    }

    /**
     * Must start at the beginning of the file, since identification is read first. An IOException
     * midway returns false with the earlier fields already set.
     */
    fun parseHeader(): Boolean {
        if (!parseIdentification()) {
            ApmLogger.error(TAG, "Faile to parse header indent of elf")
            return false
        }

        try {
            header.type = reader.readUnsignedShort()
            val machine = reader.readUnsignedShort()
            // The name is resolved after the word size is known, because 64-bit mips gets a
            // different name.
            header.machine = getMachineName(machine, fileFormat)
            header.version = reader.readUnsignedInt()

            // entry point and header offsets are 4 bytes wide in ELF32 and 8 bytes wide in ELF64
            when (fileFormat) {
                32L -> {
                    header.entry = reader.readUnsignedInt()
                    header.programHeaderOffset = reader.readUnsignedInt()
                    header.sectionHeaderOffset = reader.readUnsignedInt()
                }
                64L -> {
                    header.entry = reader.readLongValue()
                    header.programHeaderOffset = reader.readLongValue()
                    header.sectionHeaderOffset = reader.readLongValue()
                }
                else -> {
                    ApmLogger.error(TAG, "File format error")
                    return false
                }
            }


            header.flags = reader.readUnsignedInt()
            header.headerSize = reader.readUnsignedShort()
            header.programHeaderEntrySize = reader.readUnsignedShort()
            header.programHeaderCount = reader.readUnsignedShort()
            header.sectionHeaderEntrySize = reader.readUnsignedShort()
            header.sectionHeaderCount = reader.readUnsignedShort()
            header.sectionNameIndex = reader.readUnsignedShort()
        } catch (e: IOException) {
            ApmLogger.logErrorWithThrowable(TAG, e)
            return false
        }

        return true
    }

    fun parseIdentification(): Boolean {
        if (!reader.readFully(header.ident)) {
            ApmLogger.error(TAG, "Fail to parse elf identification")
            return false
        }

        if (!isElfMagic(header.ident)) {
            ApmLogger.error(TAG, "Not a elf file")
            return false
        }

        fileFormat = toFileFormat(header.ident[4])
        if (0L == fileFormat) {
            ApmLogger.error(TAG, "File format error: 0x" + header.ident[4])
            return false
        }

        // Example: ident[5] == 1 gives 1, ident[5] == 2 gives 0, and anything else gives -1, which
        // stops parsing.
        val endian = toEndian(header.ident[5])
        if (-1L == endian) {
            ApmLogger.error(TAG, "Endian error: 0x" + header.ident[5])
            return false
        }

        // Must come before every multi-byte read in parseHeader, or the following fields would be
        // decoded with the wrong byte order.
        reader.setByteOrder(endian)

        return true
    }


    // ELF data encoding: 1 = little-endian, 2 = big-endian
    fun toEndian(endian: Byte): Long {
        return if (endian.toInt() == 1) 1L else if (endian.toInt() == 2) 0L else -1L
    }

    fun toFileFormat(format: Byte): Long {
        // Example: byte 2 yields 64L, which selects the 8-byte entry and offset reads, and byte 1
        // yields 32L.
        return if (format.toInt() == 1) 32L else if (format.toInt() == 2) 64L else 0L
    }

    fun isElfMagic(array: ByteArray): Boolean {
        // Guards the indexing below against arrays shorter than the four magic bytes.
        if (array.size < 4) {
            return false
        }

        return 0x7f == array[0].toInt() &&
                'E' == array[1].toInt().toChar() &&
                'L' == array[2].toInt().toChar() &&
                'F' == array[3].toInt().toChar()
    }

    fun getMachineName(machine: Long, format: Long): String {
        // Example: a code the table maps to "mips" in a 64-bit file becomes "mips64", and a code
        // missing from the table gives "Unknown".
        var name = ElfMachineTable.Name_Of_ELF_E_MACHINE[machine]
        if (null == name) {
            name = "Unknown"
        }
        if (64L == format && "mips" == name) {
            name = "mips64"
        }
        return name
    }

    companion object {
        const val TAG = "ElfHeaderParser"
    }
}
