/*
 * Single callback that receives a BaseModel response once a result is ready.
 */
package com.dalveren.react_lib.core;

public interface ResultListener2 {
    void onResult(BaseModel response);
}
