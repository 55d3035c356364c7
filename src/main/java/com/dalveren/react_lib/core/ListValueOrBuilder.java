/*
 * Read accessors for a protobuf message holding a repeated list of Value entries, given as built
 * Values or as ValueOrBuilder views.
 */
package com.dalveren.react_lib.core;

import com.google.protobuf.Value;
import com.google.protobuf.ValueOrBuilder;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ListValueOrBuilder extends MessageLiteOrBuilder {

  List<Value> getValuesList();

  Value getValues(int i);

  int getValuesCount();

  List<? extends ValueOrBuilder> getValuesOrBuilderList();

  ValueOrBuilder getValuesOrBuilder(int i);
}
