/*
 * Immutable rectangle given by its x and y origin plus width and height.
 */
package com.dalveren.react_lib.core;

public class Bounds {

	public final int x;
	public final int y;
	public final int width;
	public final int height;

	public Bounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
