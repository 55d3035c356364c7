/*
 * Supplies a delay for each iteration number and a total iteration count.
 */
package com.dalveren.react_lib.core;

public interface DelayProvider
{
	public int getDelay(int iteration);
	public int getCount();
}
