/*
 * Immutable wrapper around a possibly null DownloadConfig, fixed at construction and returned
 * unchanged.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

public class ValueHolder{
   @Nullable
   public final DownloadConfig value;
   public ValueHolder(@Nullable DownloadConfig value){
      this.value=value;
   }
   public @Nullable DownloadConfig getValue(){
      return value;
   }
}
