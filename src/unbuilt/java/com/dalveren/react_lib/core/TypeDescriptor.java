package com.dalveren.react_lib.core;

/**
 * Describes a target class, its entries and whether it is optional.
 */
public interface TypeDescriptor {
    TypeEntry[] getEntries();

    Class<?> getTargetClass();

    boolean isOptional();

    TypeDescriptor getDelegate();
}
