/*
 * Holds constants for tar archive headers: field lengths, offsets, numeric limits, magic and
 * version strings, and single-byte and integer codes. Because this is an interface, every field is
 * implicitly public static final, and implementing classes can use them unqualified.
 */
package com.dalveren.react_lib.core;

public interface TarConstants {
      
      
      /**
       * Holds the byte value zero itself.
       */
      byte CHAR_0 = 0;
      
      byte CHAR_6 = 0x36;
      
      byte CHAR_7 = 0x37;
      
      byte CHAR_K = 0x4b;
      
      byte CHAR_L = 0x4c;
      
      byte CHAR_S = 0x53;
      
      byte CHAR_X_LOWER = 0x78;
      
      byte CHAR_X_UPPER = 0x58;
      
      byte CHAR_G_LOWER = 0x67;
      
      
      byte CHAR_DIGIT_0 = 0x30;
      
      byte CHAR_DIGIT_1 = 0x31;
      
      byte CHAR_DIGIT_2 = 0x32;
      
      byte CHAR_DIGIT_3 = 0x33;
      
      byte CHAR_DIGIT_4 = 0x34;
      
      byte CHAR_DIGIT_5 = 0x35;
      
      
      int FLAG_1_A = 1;
      
      int FLAG_2 = 2;
      
      int FLAG_3 = 3;
      
      int FLAG_2_B = 2;
      
      int FLAG_6 = 6;
      
      int FLAG_1_B = 1;
      
      int FLAG_1_C = 1;
      
      /**
       * MAGIC_USTAR and MAGIC_USTAR_NUL hold the same six characters. Each magic and version
       * string spells out its trailing NUL or space explicitly.
       */
      String MAGIC_USTAR = "ustar\0";
      
      String VERSION_NULS = "\0\0";
      
      String VERSION_POSIX = "00";
      
      String MAGIC_USTAR_SPACE = "ustar ";
      
      String VERSION_SPACE_NUL = " \0";
      
      String VERSION_ZERO_NUL = "0\0";
      
      String MAGIC_USTAR_NUL = "ustar\0";
      
      String GNU_LONGLINK_NAME = "././@LongLink";
      
      String MAGIC_TAR_NUL = "tar\0";
      
      
      int BLOCK_SIZE = 512;
      
      /**
       * Twenty blocks of 512 bytes, 10240 bytes in total.
       */
      int RECORD_SIZE = 512 * 20;
      
      int HEADER_LIMIT_508 = 508;
      
      int FIELD_4_A = 4;
      
      int FIELD_4_B = 4;
      
      int FIELD_4_C = 4;
      
      int FIELD_4_D = 4;
      
      int NAME_LEN = 100;
      
      int MODE_131 = 131;
      
      int MODE_155 = 155;
      
      int MODE_96 = 96;
      
      int MODE_21 = 21;
      
      int MODE_504 = 504;
      
      int CHKSUM_LEN_A = 8;
      
      int CHKSUM_LEN_B = 8;
      
      int CHKSUM_LEN_C = 8;
      
      int SIZE_LEN_A = 12;
      
      int SIZE_LEN_B = 12;
      
      int SIZE_LEN_C = 12;
      
      int PAD_LEN_A = 12;
      
      int PAD_LEN_B = 12;
      
      int PREFIX_LEN_A = 12;
      
      int PREFIX_LEN_B = 12;
      
      int PREFIX_LEN_C = 12;
      
      int PREFIX_LEN_D = 12;
      
      int PREFIX_LEN_E = 12;
      
      int GROUP_LEN_A = 32;
      
      int GROUP_LEN_B = 32;
      
      int DEV_LEN_A = 8;
      
      int DEV_LEN_B = 8;
      
      
      /**
       * Equals 8^7 − 1, the largest value seven octal digits can hold; MAX_NUMERIC_8G likewise
       * equals 8^11 − 1 for eleven digits.
       */
      long MAX_NUMERIC_2M = 2097151L;

      long MAX_NUMERIC_8G = 8589934591L;
      
      
      int CHKSUM_OFFSET = 148;
      
      int MAGIC_OFFSET_257 = 257;
      
      /**
       * Six bytes after MAGIC_OFFSET_257, which is the length of a magic string such as
       * MAGIC_USTAR.
       */
      int MAGIC_OFFSET_263 = 263;

}
