/*
 * Supplies a non-null collection of ItemType descriptors.
 */
package com.dalveren.react_lib.core;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface ItemTypeProvider {
  @NotNull
  Collection<ItemType<?>> getItemTypes();
}
