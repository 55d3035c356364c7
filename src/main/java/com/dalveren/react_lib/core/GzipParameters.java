/*
 * Holds gzip header settings and a compression level for a caller to read. Only the compression
 * level is range-checked; the other setters accept any value.
 */
package com.dalveren.react_lib.core;

public class GzipParameters {
   public String comment;
   public int compressionLevel;
   public String fileName;
   public int operatingSystem;
   public long modificationTime;

   public GzipParameters() {
      // Starts at -1, the lowest value setCompressionLevel accepts.
      this.compressionLevel = -1;
      // 255 is the gzip header value for an unknown operating system.
      this.operatingSystem = 255;
   }

   public void setCompressionLevel(int level) {
      // Accepts -1 through 9: for example 9 is stored, while 10 or -2 throws
      // IllegalArgumentException and keeps the old level.
      if(level < -1 || level > 9) {
         throw new IllegalArgumentException("Invalid gzip compression level: " + level);
      }
      else {
         this.compressionLevel = level;
      }
   }

   public void setFileName(String fileName) {
      this.fileName = fileName;
   }

   public void setComment(String comment) {
      this.comment = comment;
   }

   public String getFileName() {
      return this.fileName;
   }

   public int getCompressionLevel() {
      return this.compressionLevel;
   }

   public String getComment() {
      return this.comment;
   }

   public long getModificationTime() {
      return this.modificationTime;
   }

   /**
    * No check is made here; the field stays 0 until this is called.
    */
   public void setModificationTime(long modificationTime) {
      this.modificationTime = modificationTime;
   }

   public void setOperatingSystem(int operatingSystem) {
      this.operatingSystem = operatingSystem;
   }

   public int getOperatingSystem() {
      return this.operatingSystem;
   }
}
