/*
 * Reads an ELF file to get its build identifier and CPU architecture. The constructor opens the
 * file through BinaryFileReader and builds the header parser. parse then checks the header, parses
 * the section table, derives the build id from the sections and finally resolves the architecture,
 * so each step depends on the one before it. Results are stored in buildId and arch, and close
 * releases the reader.
 */
package com.dalveren.react_lib.core

import java.io.IOException

class ElfParser {

    val fileName: String

    private var reader: BinaryFileReader

    var elfHeader: ElfHeaderParser? = null

    var sectionTable: ElfSectionParser? = null

    internal var arch: String = "Unknown"

    internal var buildId: String = ""

    constructor(fileName: String) {
        this.fileName = fileName
        reader = BinaryFileReader(fileName)
        // If the file cannot be opened, elfHeader stays null and parse fails at the header check.
        if (reader.open()) {
            elfHeader = ElfHeaderParser(reader)
        }
    }

    @Throws(IOException::class)
    fun parse(): Boolean {
        if (!isElfHeaderValid()) {
            ApmLogger.error(TAG, "Failed to parse elf header")
            return false
        }
        if (!parseSectionTable()) {
            ApmLogger.error(TAG, "Failed to parse section table")
            return false
        }
        if (!parseBuildId()) {
            ApmLogger.error(TAG, "Failed to parse SHA-1")
            return false
        }
        // The architecture is optional: a failure here only logs a warning, and parse still
        // returns true.
        if (!parseArch()) {
            ApmLogger.warn(TAG, "Failed to parse arch")
        }
        return true
    }

    private fun parseSectionTable(): Boolean {
        if (elfHeader == null) return false

        sectionTable = ElfSectionParser(
            reader, elfHeader!!.fileFormat,
            elfHeader!!.header.sectionHeaderOffset,
            elfHeader!!.header.sectionHeaderCount,
            elfHeader!!.header.sectionNameIndex
        )

        return sectionTable?.parse() ?: false
    }

    @Throws(IOException::class)
    private fun parseBuildId(): Boolean {
        // first try reading SHA-1 from .note.gnu.build-id section
        reader.rewind()
        val buildIdArray = ByteArray(16)
        // Without a parsed section table there is nothing to search, so the build id step fails.
        val sections = sectionTable?.sectionsByName ?: return false
        val noteSection = sections[".note.gnu.build-id"]
        val textSection = sections[".text"]

        if (noteSection != null) {
            if (!readBuildIdNote(noteSection, buildIdArray)) {
                return false
            }
        } else {
            // if SHA-1 was not found in .note.gnu.build-id section
            // construct one by XORing <= 4k bytes of .text section
            // (128 bit SHA-1 uses 16 bytes)
            if (textSection == null) return false
            mixTextSection(textSection, buildIdArray)
        }

        buildId = toHexString(buildIdArray)
        return true
    }

    @Throws(IOException::class)
    private fun readBuildIdNote(section: ElfSectionHeader, uuid: ByteArray): Boolean {
        val noteHeader = section.offsetValue
        // Offsets are absolute: parseBuildId rewinds the reader first, so skipping offsetValue
        // lands at the start of the note.
        reader.skipBytes(noteHeader)
        // The note header holds name size, descriptor size and type. The name is padded to a
        // multiple of 4, so a name size of 5 skips 8 bytes and a size of 4 skips 4.
        val nameSize = reader.readUnsignedInt()
        val descSize = reader.readUnsignedInt()
        val noteType = reader.readUnsignedInt()
        if (3L != noteType) {
            ApmLogger.warn(TAG, "GNU note type is not GNU_NOTE_TYPE_BUILD_ID(3).")
            return false
        }

        // Skip GNU note name.
        // Name is stored in 4-byte boundary, so align size to 4-byte boundary and skip.
        reader.skipBytes(nameSize + 3 and -0x4)

        // If descriptor size is greater than 16 bytes, skip the leading extra bytes
        if (descSize > 16) {
            // Only the last 16 bytes are kept. For example, a 20-byte descriptor skips 4 bytes and
            // reads the final 16.
            reader.skipBytes(descSize - 16L)
        }

        // read SHA-1 hash
        return reader.readFully(uuid)
    }

    @Throws(IOException::class)
    private fun mixTextSection(section: ElfSectionHeader, uuid: ByteArray): Boolean {
        // read at most 4k bytes of .text section and XOR them to 16 bytes
        val size = if (section.size <= 4096) section.size else 4096
        // Moves to the start of .text; the amount folded is capped at 4096 bytes.
        reader.skipBytes(section.offsetValue)
        // xor every 16 bytes into one
        var index = 0L
        while (index < size) {
            // Each 16-byte block is XORed into the buffer position by position, so 4096 bytes are
            // folded in 256 rounds.
            for (i in 0..15) {
                val value = reader.readByte()
                uuid[i] = (uuid[i].toInt() xor value.toInt()).toByte()
            }
            index += 16
        }
        return true
    }

    private fun toHexString(array: ByteArray): String {
        val output = StringBuilder()
        for (b in array) {
            // Masking maps the signed byte to 0..255, and values below 16 get a leading zero, so
            // each byte gives two hex digits: -1 becomes "ff" and 5 becomes "05".
            val word = (b.toInt() and 0xff)
            if (word < 16) {
                output.append('0')
            }
            output.append(Integer.toHexString(word))
        }
        return output.toString()
    }

    private fun parseArch(): Boolean {
        if (elfHeader == null) return false

        arch = elfHeader!!.header.machineName
        // Any machine name other than armeabi is kept as it is. armeabi is replaced only when a
        // .ARM.attributes section exists and ArmAttributeParser returns a value.
        if (arch != "armeabi") {
            return true
        }

        // if arch is 'armeabi' then
        // decode .ARM.attributes section to confirm arch
        if (sectionTable == null) return false

        val section = sectionTable!!.sectionsByName?.get(".ARM.attributes")
        if (section != null) {
            val armParser = ArmAttributeParser(reader, section.offsetValue)
            val armArch = armParser.parse()
            if (armArch != null) {
                arch = armArch
            }
        }

        return true
    }

    fun close() {
        reader.close()
    }

    private fun isElfHeaderValid(): Boolean {
        // A null header, left by a failed open, counts as invalid.
        return elfHeader?.isValid() ?: false
    }

    companion object {
        private const val TAG = "ElfParser"
    }
}
