/*
 * Empty interface that declares no members and can serve as a type marker.
 */
package com.dalveren.react_lib.core

interface Marker4
