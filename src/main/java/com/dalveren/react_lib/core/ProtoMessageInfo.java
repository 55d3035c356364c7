/*
 * Holds a protobuf message's default instance, info string and object table. It decodes the
 * leading flags from the info string to report the syntax and whether the message-set wire format
 * is used.
 */
package com.dalveren.react_lib.core;

import com.google.protobuf.MessageLite;
import com.google.protobuf.ProtoSyntax;

public final class ProtoMessageInfo implements ProtoMessageInfo2 {
   public final MessageLite defaultInstance;
   public final String info;
   public final int flags;
   public final Object[] objects;

   public ProtoMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
      this.defaultInstance = defaultInstance;
      this.info = info;
      this.objects = objects;
      // The flags are encoded as a varint of 13-bit chunks at the start of the info string
      int i = 0;
      int flags = info.charAt(i);
      // One char below 0xD800 holds the flags directly. Otherwise each char from 0xD800 up adds
      // its low 13 bits, and the first smaller char ends the run. For chars 0xD801 then 0x0002:
      // result = 1, then flags = 1 | 2 << 13 = 16385.
      if (flags < 55296) {
         this.flags = flags;
      } else {
         int result = flags & 8191;
         int shift = 13;

         while((flags = info.charAt(++i)) >= '\ud800') {
            result |= (flags & 8191) << shift;
            shift += 13;
         }

         this.flags = result | flags << shift;
      }
   }

   @Override
   public MessageLite getDefaultInstance() {
      return this.defaultInstance;
   }

   @Override
   public ProtoSyntax getSyntax() {
      // Bit 0 set means proto2, and clear means proto3.
      return (this.flags & 1) == 1 ? ProtoSyntax.PROTO2 : ProtoSyntax.PROTO3;
   }

   @Override
   public boolean isMessageSetWireFormat() {
      return (this.flags & 2) == 2;
   }

   public String getInfo() {
      return this.info;
   }

   public Object[] getObjects() {
      return this.objects;
   }
}
