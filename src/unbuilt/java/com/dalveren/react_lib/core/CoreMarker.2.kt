/*
 * Declares CoreMarker, a member-less interface annotated with RetainedType.
 */
package com.dalveren.react_lib.core

@RetainedType
interface CoreMarker
