/*
 * Merges ActiveStateListener and Runnable into one type and adds no members of its own.
 */
package com.dalveren.react_lib.core;

public interface RunnableTask extends ActiveStateListener, Runnable {

}
