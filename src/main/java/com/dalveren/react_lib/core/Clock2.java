package com.dalveren.react_lib.core;

public interface Clock2 {
  long getTime();
}
