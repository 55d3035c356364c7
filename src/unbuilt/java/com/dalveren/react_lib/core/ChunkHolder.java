/*
 * Mutable record of one chunk: index, capacity, offset, label and the PacketPayload whose bytes it
 * exposes.
 */
package com.dalveren.react_lib.core;

/**
 * @Description: 用于存储和管理分片的信息
 */
public class ChunkHolder {

  public int index;
  public int capacity;
  public PacketPayload source;

  public int offset;
  public String label;

  public ChunkHolder(int offset, int capacity, PacketPayload source) {
    this.offset = offset;
    this.source = source;
    this.capacity = capacity;
  }

  /**
   * Leaves offset and index at 0 and label null until they are set.
   */
  public ChunkHolder(int capacity, PacketPayload source) {
    this.source = source;
    this.capacity = capacity;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public int getIndex() {
    return index;
  }

  public int getCapacity() {
    return capacity;
  }

  /**
   * Calls source.toBytes() on every call, so it fails once clear() has nulled source.
   */
  public byte[] getBytes() {
    return source.toBytes();
  }

  public String getLabel() {
    return label;
  }

  public int getOffset() {
    return offset;
  }

  public void clear() {
    source = null;
    label = null;
  }
}
