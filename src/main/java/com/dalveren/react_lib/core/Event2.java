package com.dalveren.react_lib.core;

/** The window's cutout as a NotchStrategy reports it to a Listener2. */
public class Event2 {
  private int notchHeight;
  private boolean hasNotch;
  private int color;

  public int getNotchHeight() {
    return notchHeight;
  }

  public void setNotchHeight(int notchHeight) {
    this.notchHeight = notchHeight;
  }

  public void setHasNotch(boolean hasNotch) {
    this.hasNotch = hasNotch;
  }

  public void setColor(int color) {
    this.color = color;
  }
}
