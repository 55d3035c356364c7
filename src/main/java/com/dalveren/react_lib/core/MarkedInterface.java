/*
 * Empty marker interface carrying the RetentionMarker and MetadataMarker annotations.
 */
package com.dalveren.react_lib.core;

@RetentionMarker
@MetadataMarker
public interface MarkedInterface {}
