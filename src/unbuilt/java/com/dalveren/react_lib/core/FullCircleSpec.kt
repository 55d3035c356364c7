/*
 * An open PolygonShape subclass that always passes 360 to its constructor.
 */
package com.dalveren.react_lib.core

open class FullCircleSpec : PolygonShape(360)
