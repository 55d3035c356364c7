/*
 * Carries the LibraryMarker2 annotation and implements CoreMarker2, adding no members.
 */
package com.dalveren.react_lib.core

@LibraryMarker2
class EmptyMarker8 : CoreMarker2
