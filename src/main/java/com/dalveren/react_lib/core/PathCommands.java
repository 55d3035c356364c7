/*
 * Receives a move and two curve commands as float arguments.
 */
package com.dalveren.react_lib.core;

public interface PathCommands {
 void moveTo(float x, float y);
 void quadTo(float a, float b, float c, float d);
 void conicTo(float a, float b, float c);
}
