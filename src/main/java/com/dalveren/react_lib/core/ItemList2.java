/*
 * Lays out a fixed sequence of vertex attributes back to back: the constructor copies the given
 * array, then assignOffsets writes each attribute's starting byte offset into its location and
 * returns the total byte size.
 */
package com.dalveren.react_lib.core;

public class ItemList2 {
  public final VertexAttribute[] items;
  public final int totalSize;

  public ItemList2(VertexAttribute... items) {
    this.items = new VertexAttribute[items.length];

    for(int i = 0; i < items.length; ++i) {
      this.items[i] = items[i];
    }

    this.totalSize = this.assignOffsets();
  }

  public final int assignOffsets() {
    int offset = 0;

    for(int i = 0; i < this.items.length; ++i) {
      VertexAttribute item = this.items[i];
      // Example: attributes of 12 and 8 bytes get locations 0 and 12, and totalSize becomes 20.
      item.location = offset;
      offset += item.getByteSize();
    }

    return offset;
  }

  public VertexAttribute getItem(int index) {
    return this.items[index];
  }

  public int size() {
    return this.items.length;
  }
}
