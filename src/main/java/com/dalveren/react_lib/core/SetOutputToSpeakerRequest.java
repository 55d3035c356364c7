/*
 * Immutable request carrying one outputToSpeaker flag, annotated for Gson under that name.
 * Equality and hash depend on the flag alone, and the copy methods build new instances.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class SetOutputToSpeakerRequest extends Jsonable {
   @SerializedName("outputToSpeaker")
   private final boolean outputToSpeaker;

   public SetOutputToSpeakerRequest(boolean outputToSpeaker) {
      this.outputToSpeaker = outputToSpeaker;
   }

   /**
    * When bit 1 of mask is set, no value was given, so the request's own flag is kept; marker is
    * ignored.
    */
   public static SetOutputToSpeakerRequest copy$default(SetOutputToSpeakerRequest request, boolean outputToSpeaker, int mask, Object marker) {
      if ((mask & 1) != 0) {
         outputToSpeaker = request.outputToSpeaker;
      }

      return request.copy(outputToSpeaker);
   }

   public final boolean component1() {
      return this.outputToSpeaker;
   }

   public final boolean getOutputToSpeaker() {
      return this.outputToSpeaker;
   }

   @NotNull
   public final SetOutputToSpeakerRequest copy(boolean outputToSpeaker) {
      return new SetOutputToSpeakerRequest(outputToSpeaker);
   }

   @Override
   public boolean equals(@Nullable2 Object other) {
      // The same reference is equal at once; otherwise the other object must be a request holding
      // the same flag.
      if (this != other) {
         if (other instanceof SetOutputToSpeakerRequest) {
            SetOutputToSpeakerRequest request = (SetOutputToSpeakerRequest)other;
            if (this.outputToSpeaker == request.outputToSpeaker) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // The hash is 1 for true and 0 for false, and the check that follows leaves it unchanged.
      int result = this.outputToSpeaker ? 1 : 0;
      if (result != 0) {
         result = 1;
      }

      return result;
   }

   @Override
   @NotNull
   public String toString() {
      return "AMSetOutputToSpeakerRequest(outputToSpeaker=" + this.outputToSpeaker + ")";
   }
}
