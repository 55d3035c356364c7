package com.dalveren.react_lib.core;

import com.google.protobuf.v0;

public interface IntValueProvider extends v0 {
  int getValue();
}
