/*
 * Immutable value of four int settings, serialized by Gson under the keys detectTime, overTime,
 * interval and packSize. It follows the data-class pattern: copy builds a new instance,
 * copy$default keeps chosen fields from a source, componentN returns fields in constructor order,
 * and equals and hashCode compare all four fields.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class NetworkQualityRequest extends BaseModel {
   @SerializedName("detectTime")
   private final int detectTime;
   @SerializedName("overTime")
   private final int overTime;
   @SerializedName("interval")
   private final int interval;
   @SerializedName("packSize")
   private final int packSize;

   @NotNull
   public final NetworkQualityRequest copy(int detectTime, int overTime, int interval, int packSize) {
      return new NetworkQualityRequest(detectTime, overTime, interval, packSize);
   }

   // Bits set in mask take the value from source instead of the given argument
   public static NetworkQualityRequest copy$default(NetworkQualityRequest source, int detectTime, int overTime, int interval, int packSize, int mask, Object marker) {
      // Example: mask 5 (bits 1 and 4) keeps detectTime and interval from source and takes
      // overTime and packSize from the arguments; marker is never read.
      if ((mask & 1) != 0) {
         detectTime = source.detectTime;
      }

      if ((mask & 2) != 0) {
         overTime = source.overTime;
      }

      if ((mask & 4) != 0) {
         interval = source.interval;
      }

      if ((mask & 8) != 0) {
         packSize = source.packSize;
      }

      return source.copy(detectTime, overTime, interval, packSize);
   }

   @Override
   @NotNull
   public String toString() {
      return "VCDetectNetworkQualityRequest(detectTime=" + this.detectTime + ", overTime=" + this.overTime + ", interval=" + this.interval + ", packetSize=" + this.packSize + ")";
   }

   @Override
   public int hashCode() {
      // A base-31 polynomial over the fields in order; for (1, 2, 3, 4) it gives
      // ((1*31+2)*31+3)*31+4 = 31810. Overflow wraps, which still agrees with equals.
      return ((this.detectTime * 31 + this.overTime) * 31 + this.interval) * 31 + this.packSize;
   }

   @Override
   public boolean equals(@Nullable2 Object other) {
      // The same reference is equal at once; otherwise other must be this type with all four
      // fields equal, so null and other types give false.
      if (this != other) {
         if (other instanceof NetworkQualityRequest) {
            NetworkQualityRequest that = (NetworkQualityRequest)other;
            if (this.detectTime == that.detectTime && this.overTime == that.overTime && this.interval == that.interval && this.packSize == that.packSize) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public final int getDetectTime() {
      return this.detectTime;
   }

   public final int getOverTime() {
      return this.overTime;
   }

   public final int getInterval() {
      return this.interval;
   }

   public final int getPackSize() {
      return this.packSize;
   }

   public NetworkQualityRequest(int detectTime, int overTime, int interval, int packSize) {
      this.detectTime = detectTime;
      this.overTime = overTime;
      this.interval = interval;
      this.packSize = packSize;
   }

   /**
    * The componentN methods return fields in constructor order, for destructuring.
    */
   public final int component1() {
      return this.detectTime;
   }

   public final int component2() {
      return this.overTime;
   }

   public final int component3() {
      return this.interval;
   }

   public final int component4() {
      return this.packSize;
   }
}
