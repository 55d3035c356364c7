/*
 * Protocol buffer message or builder view exposing one integer value.
 */
package com.dalveren.react_lib.core;

import com.google.protobuf.MessageLiteOrBuilder;

public interface IntValueProvider extends MessageLiteOrBuilder {
  int getValue();
}
