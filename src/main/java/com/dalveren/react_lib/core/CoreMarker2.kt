/*
 * Empty marker interface, annotated with RetainedType, that declares no members.
 */
package com.dalveren.react_lib.core

@RetainedType
interface CoreMarker2
