/*
 * Converts a KeyHolder to and from "key:counter:value" text, key and value in hex and counter in
 * decimal; parseInto returns true on failure, false on success.
 */
package com.dalveren.react_lib.core;

public class KeyStringCodec {
   public boolean parseInto(KeyHolder holder, String keyStr) {
      boolean errorInfo = true;
      if (holder == null) {
         return errorInfo;
      } else if (keyStr == null) {
         return errorInfo;
      } else {
         // split drops trailing empty strings, so "ab:1:" gives two parts and is rejected.
         String[] kvc = keyStr.split(":");
         if (kvc.length != 3) {
            return errorInfo;
         } else {
            String k = kvc[0];
            String c = kvc[1];
            String v = kvc[2];
            byte[] kk = HexUtils.hexToBytes(k);
            // All three fields are parsed before any setter runs, so a non-numeric counter throws
            // and leaves the holder unchanged.
            int cc = Integer.parseInt(c);
            byte[] vv = HexUtils.hexToBytes(v);
            holder.setKey(kk);
            holder.setCounter(cc);
            holder.setValue(vv);
            return false;
         }
      }
   }

   public String serialize(KeyHolder h) {
      String kk = HexUtils.bytesToHex(h.getKey());
      String cc = String.valueOf(h.getCounter());
      String vv = HexUtils.bytesToHex(h.getValue());
      return kk + ":" + cc + ":" + vv;
   }
}
