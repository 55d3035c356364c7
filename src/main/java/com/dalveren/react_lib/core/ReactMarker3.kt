/*
 * Interface with no members, annotated with RetainedType.
 */
package com.dalveren.react_lib.core

@RetainedType
interface ReactMarker3
