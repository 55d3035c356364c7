/*
 * Reads the section header table of an ELF file and keeps three named sections. isAvailable moves
 * the reader to offset, then parseSections reads sectionNumber headers back to back. Fields are 32
 * or 64 bits wide depending on fileFormat. Names are resolved through the section-name string
 * table. Only .ARM.attributes, .note.gnu.build-id and .text are stored in sectionsByName.
 */
package com.dalveren.react_lib.core

import java.io.IOException
import java.util.HashMap
import java.util.Vector

class ElfSectionParser(
    override var reader: BinaryFileReader,
    private val fileFormat: Long,
    private val offset: Long,
    private val sectionNumber: Long,
    private val sectionHeaderStringTableIndex: Long
) : FileReaderBase(reader) {

    /**
     * Stays null until isAvailable parses successfully; if any header fails, it becomes an empty
     * map.
     */
    var sectionsByName: HashMap<String, ElfSectionHeader?>? = null

    private fun parseSections(): HashMap<String, ElfSectionHeader?> {
        val sectionHeaders = Vector<ElfSectionHeader?>()
        // Each header is read from the reader's current position, so the headers must lie
        // contiguously after offset.
        for (index in 0 until sectionNumber) {
            sectionHeaders.add(parseSectionHeader())
        }
        val sectionsByName = HashMap<String, ElfSectionHeader?>()
        // A header that failed to parse yields an empty map.
        if (sectionHeaders.contains(null)) {
            return sectionsByName
        }
        // sectionHeaderStringTableIndex must be below sectionNumber; that header's offset and size
        // locate the name strings.
        val nameTableHeader = sectionHeaders[sectionHeaderStringTableIndex.toInt()]!!
        val nameContentStrings = ElfStringParser(reader, nameTableHeader.offsetValue, nameTableHeader.sizeValue)
        if (!nameContentStrings.isAvailable()) {
            return sectionsByName
        }
        for (header in sectionHeaders) {
            // nameIndexValue is an offset into the string table; a header whose name is empty is
            // skipped.
            val name = nameContentStrings.readString(header!!.nameIndexValue)
            if (name.isEmpty()) {
                continue
            }
            if (name == ".ARM.attributes" || name == ".note.gnu.build-id" || name == ".text") {
                header.name = name
                sectionsByName[name] = header
            }
        }
        return sectionsByName
    }

    private fun parseSectionHeader(): ElfSectionHeader? {
        val header = ElfSectionHeader()
        try {
            // nameIndex, type, link and info are always 4 bytes; the other six fields widen to 8
            // for 64-bit, so one header takes 40 bytes in 32-bit and 64 bytes in 64-bit.
            header.nameIndex = reader.readUnsignedInt()
            header.type = reader.readUnsignedInt()
            if (fileFormat == 32L) {
                header.flag = reader.readUnsignedInt()
                header.address = reader.readUnsignedInt()
                header.offset = reader.readUnsignedInt()
                header.size = reader.readUnsignedInt()
            } else if (fileFormat == 64L) {
                header.flag = reader.readLongValue()
                header.address = reader.readLongValue()
                header.offset = reader.readLongValue()
                header.size = reader.readLongValue()
            } else {
                // Any fileFormat other than 32 or 64 yields null, which leaves sectionsByName
                // empty.
                Logger8.error(TAG, "File format error")
                return null
            }
            header.link = reader.readUnsignedInt()
            header.info = reader.readUnsignedInt()
            if (fileFormat == 32L) {
                header.addressAlign = reader.readUnsignedInt()
                header.entrySize = reader.readUnsignedInt()
            } else if (fileFormat == 64L) {
                header.addressAlign = reader.readLongValue()
                header.entrySize = reader.readLongValue()
            } else {
                Logger8.error(TAG, "File format error")
                return null
            }
            return header
        } catch (e: IOException) {
            // A read failure is logged and turned into null, which also leaves sectionsByName
            // empty.
            Logger8.logThrowable(TAG, e)
            return null
        }
    }

    override fun isAvailable(): Boolean {
        // Parsing runs only when data remains and skipping to offset succeeds; otherwise
        // sectionsByName keeps its previous value.
        if (hasNext() && reader.skipBytes(offset)) {
            sectionsByName = parseSections()
        }
        return true
    }

    companion object {
        private const val TAG = "ElfSectionParser"
    }
}
