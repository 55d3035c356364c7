/*
 * Keeps insertion order on top of the index-based table of u by threading a doubly linked list
 * through the entry indices. Each entry's predecessor and successor live in one long of links, and
 * ENDPOINT marks either end of the list. Adding an entry appends it after lastEntry. Removing one
 * unlinks it and relinks the entry moved into the freed slot under its new index. Iteration
 * through ʻ and ᐨ follows these links and reports ENDPOINT as -1.
 */
package com.dalveren.react_lib.core;

import com.google.common.collect.u;

import java.util.Arrays;

@CompatibilityMarker
@CompatibilityOptions(serializable = true, emulated = true)
public class CompactLinkedHashSet<K extends Object> extends u<K> {

  public static <K> CompactLinkedHashSet<K> create() {
    return new CompactLinkedHashSet<K>();
  }

  public static <K> CompactLinkedHashSet<K> createWithSize(int expectedSize) {
    return new CompactLinkedHashSet<K>(expectedSize);
  }

  /**
   * Marks a missing predecessor or successor. It differs from -1, which the iteration overrides
   * return to signal the end.
   */
  public static final int ENDPOINT = -2;
  // Each entry packs its predecessor in the high 32 bits and its successor in the low 32 bits
  @FieldMarker public transient long[] links;
  public transient int firstEntry;
  public transient int lastEntry;

  public CompactLinkedHashSet() {
    this(3);
  }

  public CompactLinkedHashSet(int expectedSize) {
    this(expectedSize, 1.0f);
  }

  public CompactLinkedHashSet(int expectedSize, float loadFactor) {
    super(expectedSize, loadFactor);
  }

  public CompactLinkedHashSet(u<K> backingSet) {
    // Sized from the other set's ᵢ() with load factor 1.0, then filled by walking its ʻ/ᐨ chain
    // until -1, so the copy keeps that order.
    ˌ(backingSet.ᵢ(), 1.0f);
    for (int i = backingSet.ʻ(); i != -1; i = backingSet.ᐨ(i)) {
      ﾞ(backingSet.ι(i), backingSet.ʿ(i));
    }
  }

  @Override
  public void ˌ(int expectedSize, float loadFactor) {
    super.ˌ(expectedSize, loadFactor);
    firstEntry = ENDPOINT;
    lastEntry = ENDPOINT;
    links = new long[expectedSize];
    // Filling with -1 makes both halves of an unused slot read as -1.
    Arrays.fill(links, -1L);
  }

  public final int getSucc(int entry) {
    // Casting to int keeps only the low 32 bits, which hold the successor.
    return (int) links[entry];
  }

  public final void setSucc(int entry, int succ) {
    // Keeps the high half and replaces the low half. Masking stops a negative successor from
    // sign-extending into the predecessor bits: pred 3 and succ -2 give 0x00000003FFFFFFFE.
    links[entry] = (links[entry] & 0xffffffff00000000L) | (succ & 0xffffffffL);
  }

  public final int getPred(int entry) {
    // An unsigned shift followed by the int cast returns the stored signed value, so ENDPOINT
    // comes back as -2.
    return (int) (links[entry] >>> 32);
  }

  public final void setPred(int entry, int pred) {
    links[entry] = (links[entry] & 0xffffffffL) | ((long) pred << 32);
  }

  public final void connect(int pred, int succ) {
    // Links the two entries in both directions. An ENDPOINT on either side updates firstEntry or
    // lastEntry instead of an array slot.
    if (pred == ENDPOINT) {
      firstEntry = succ;
    } else {
      setSucc(pred, succ);
    }
    if (succ == ENDPOINT) {
      lastEntry = pred;
    } else {
      setPred(succ, pred);
    }
  }

  @Override
  public int ʻ() {
    return (firstEntry == ENDPOINT) ? -1 : firstEntry;
  }

  @Override
  public int ᐨ(int indexInTable) {
    int succ = getSucc(indexInTable);
    return (succ == ENDPOINT) ? -1 : succ;
  }

  @Override
  public int ﹳ(int indexBeforeRemove, int indexRemoved) {
    return (indexBeforeRemove == ᵢ()) ? indexRemoved : indexBeforeRemove;
  }

  @Override
  public void ˊ() {
    super.ˊ();
    firstEntry = ENDPOINT;
    lastEntry = ENDPOINT;
  }

  @Override
  public void ˍ(
      int entryIndex, @MaybeNull K key, int value, int hash) {
    super.ˍ(entryIndex, key, value, hash);
    // Appends the entry after the current tail, or makes it firstEntry when the list is empty,
    // then marks it as the new tail.
    connect(lastEntry, entryIndex);
    connect(entryIndex, ENDPOINT);
  }

  @Override
  public void ˑ(int dstIndex) {
    // Relinking uses links before super.ˑ runs. When dstIndex is ᵢ() - 1, no entry moves and only
    // the unlink is needed.
    int oldLast = ᵢ() - 1;
    connect(getPred(dstIndex), getSucc(dstIndex));
    if (dstIndex < oldLast) {
      // Move the last entry to the removed spot, just like we moved the element.
      connect(getPred(oldLast), dstIndex);
      connect(dstIndex, getSucc(oldLast));
    }
    super.ˑ(dstIndex);
  }

  @Override
  public void ٴ(int newCapacity) {
    super.ٴ(newCapacity);
    int oldSize = links.length;
    // The grown part is filled with -1 to match the unused-slot state that ˌ sets up.
    links = Arrays.copyOf(links, newCapacity);
    Arrays.fill(links, oldSize, newCapacity, -1L);
  }
}
