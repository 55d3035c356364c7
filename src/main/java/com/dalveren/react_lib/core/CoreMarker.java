/*
 * Empty interface with two marker annotations and no members.
 */
package com.dalveren.react_lib.core;

@RetentionMarker
@MetadataMarker
public interface CoreMarker {
}
