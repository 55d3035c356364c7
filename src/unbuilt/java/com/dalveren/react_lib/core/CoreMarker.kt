/*
 * Empty interface carrying the @Marker annotation, with no members.
 */
package com.dalveren.react_lib.core

@Marker
interface CoreMarker
