package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import java.io.IOException;

public final class Mp4Sniffer {
    public static final int[] KNOWN_BRANDS = {
            1769172845, // "isom"
            1769172786, // "iso2"
            1769172787, // "iso3"
            1769172788, // "iso4"
            1769172789, // "iso5"
            1769172790, // "iso6"
            1769172793, // "iso9"
            1635148593, // "avc1"
            1752589105, // "hvc1"
            1751479857, // "hev1"
            1635135537, // "av01"
            1836069937, // "mp41"
            1836069938, // "mp42"
            862401121, // "3g2a"
            862401122, // "3g2b"
            862417462, // "3gr6"
            862417718, // "3gs6"
            862414134, // "3ge6"
            862414646, // "3gg6"
            1295275552, // "M4V "
            1295270176, // "M4A "
            1714714144, // "f4v "
            1801741417, // "kddi"
            1295275600, // "M4VP"
            1903435808, // "qt  "
            1297305174, // "MSNV"
            1684175153, // "dby1"
            1769172332, // "isml"
            1885955686, // "piff"
    };

    /**
     * Probe limit when the length is unknown (-1) or larger; a 1000-byte input probes 1000 bytes,
     * a 10000-byte one probes 4096.
     */
    public static final int MAX_PROBE_SIZE = 4096;
    // "heic"
    public static final int HEIC_BRAND = 1751476579;
    // "qt  "
    public static final int QT_BRAND = 1903435808;

    /**
     * True only for fragmented files, which have a moof or mvex atom.
     */
    public static boolean isMp4(ExtractorInput input) throws IOException {
        return checkFileType(input, true, false);
    }

    public static boolean isMp4Basic(ExtractorInput input) throws IOException {
        return checkFileType(input, false, false);
    }

    /**
     * Requires an unfragmented file; isMp4 only makes the HEIC brand count as known.
     */
    public static boolean isMp4Extended(ExtractorInput input, boolean isMp4) throws IOException {
        return checkFileType(input, false, isMp4);
    }

    /**
     * True only when ftyp lists a known brand and whether a moof or mvex atom was found equals
     * isMp4Fixed.
     */
    public static boolean checkFileType(
            ExtractorInput input, boolean isMp4Fixed, boolean allowNewBrandsMp4) throws IOException {
        long inputLength = input.getLength();
        int bytesToSearch =
                inputLength != -1 && inputLength <= MAX_PROBE_SIZE
                        ? (int) inputLength
                        : MAX_PROBE_SIZE;

        ParsableByteArray scratchBuffer = new ParsableByteArray(64);

        boolean compatible = false;
        int bytesSearched = 0;
        // Set when a moof or mvex atom is found, i.e. the file is fragmented.
        boolean isMP4 = false;
        while (bytesSearched < bytesToSearch) {
            // Read the atom size and type.
            int headerSize = 8;
            scratchBuffer.reset(headerSize);
            // Running out of input before a full 8-byte header ends the search.
            if (!input.peekFully(scratchBuffer.getData(), 0, headerSize, true)) {
                break;
            }
            long atomSize = scratchBuffer.readUnsignedInt();
            int atomType = scratchBuffer.readInt();

            if (atomSize == 1) {
                // The atom has an extended size. We have the 32 bit size, so read the 64 bit size.
                headerSize = 16;
                // The 64-bit size fills bytes 8 to 15 of the same buffer, and the limit of 16 lets
                // it be read after the first 8 bytes.
                input.peekFully(scratchBuffer.getData(), 8, 8);
                scratchBuffer.setLimit(16);
                atomSize = scratchBuffer.readUnsignedLongToLong();
            } else {
                if (atomSize == 0) {
                    // The atom extends to the end of the file.
                    long endPosition = input.getLength();
                    if (endPosition != -1) {
                        // With an unknown length the size stays 0 and fails the header-size check
                        // below.
                        atomSize = endPosition - input.getPosition() + headerSize;
                    }
                }
            }

            if (atomSize < headerSize) {
                // The file is invalid because the atom size is too small for its header.
                return false;
            }
            bytesSearched += headerSize;

            if (atomType == 1836019574) { // "moov"
                // We have seen the moov atom. We increase the search size so that its contents are searched too.
                bytesToSearch += (int) atomSize;
                if (inputLength != -1 && bytesToSearch > inputLength) {
                    // Make sure we don't probe past the end of the file.
                    bytesToSearch = (int) inputLength;
                }
                continue;
            }

            if ((atomType == 1836019558 || atomType == 1836475768)) { // "moof" or "mvex"
                isMP4 = true;
                break;
            }

            // An atom whose body would reach the limit stops the loop, and the result keeps
            // whatever compatible already holds.
            if (bytesSearched + (atomSize - headerSize) >= bytesToSearch) {
                // There are not enough bytes left to find the contents of the atom.
                break;
            }
            int atomDataSize = (int) (atomSize - headerSize);
            bytesSearched += atomDataSize;
            if (atomType == 1718909296) { // "ftyp"
                // The body needs at least a major brand and a minor_version, 4 bytes each.
                if (atomDataSize < 8) {
                    // The body of the ftyp atom is too small.
                    return false;
                }
                scratchBuffer.reset(atomDataSize);
                input.peekFully(scratchBuffer.getData(), 0, atomDataSize);
                // A 16-byte body gives 4 words: major brand, minor_version, then two compatible
                // brands.
                int brandsCount = atomDataSize / 4;
                for (int i = 0; i < brandsCount; i++) {
                    if (i == 1) {
                        // This index refers to the minor_version, not a brand, so skip it.
                        scratchBuffer.skipBytes(4);
                    } else if (isKnownBrand(scratchBuffer.readInt(), allowNewBrandsMp4)) {
                        compatible = true;
                        break;
                    }
                }
                if (!compatible) {
                    // Did not discover a compatible brand in the major brand or compatible brand list.
                    return false;
                }
            } else if (atomDataSize != 0) {
                // Any other atom is passed over by moving the peek position past its body.
                input.advancePeekPosition(atomDataSize);
            }
        }

        return compatible && isMp4Fixed == isMP4;
    }

    public static boolean isKnownBrand(int brand, boolean allowNewBrandsMp4) {
        // Any "3gp" brand, whatever its last character.
        if ((brand >>> 8) == 3368816) {
            return true;
        }
        if (allowNewBrandsMp4 && brand == HEIC_BRAND) {
            return true;
        }
        for (int knownBrand : KNOWN_BRANDS) {
            if (knownBrand == brand) {
                return true;
            }
        }
        return false;
    }
}
