/*
 * Reads consecutive chunks, each made of an int type and an int body size followed by the body,
 * and collects the recognised ones as children of a typed container, recursing for nested lists.
 * Unknown types produce null and are dropped. Parsing a BoxEntries child replaces currentType,
 * which starts at -2 and is passed to the ContainerBox entries that come after it in the same
 * list.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableList;

import java.util.Iterator;

public final class BoxContainer implements Typed {

  public final ImmutableList<Typed> children;
  public final int type;

  @Nullable
  public static Typed parseEntry(int chunkType, int currentType, AtomReader AtomReader) {
    if (chunkType == 1718776947) {
      return ContainerBox.parse(currentType, AtomReader);
    }
    if (chunkType == 1751742049) {
      return BoxCodecs.parse(AtomReader);
    }
    if (chunkType == 1752331379) {
      return BoxEntries.parse(AtomReader);
    }
    if (chunkType != 1852994675) {
      return null;
    }
    return ItemDataProcessor.parse(AtomReader);
  }

  public BoxContainer(int type, ImmutableList<Typed> children) {
    this.type = type;
    this.children = children;
  }

  public static BoxContainer parse(int listType, AtomReader AtomReader) {
    ImmutableList.Builder<Typed> builder = new ImmutableList.Builder<>();
    int originalLimit = AtomReader.limit();
    int currentType = -2;
    // More than 8 bytes must remain for the two header ints, so a trailing chunk of exactly 8
    // header bytes is left unread.
    while (AtomReader.bytesLeft() > 8) {
      int chunkType = AtomReader.readInt();
      int chunkSize = AtomReader.readInt();
      int chunkEnd = AtomReader.position() + chunkSize;
      // restrict reading to the current chunk
      AtomReader.setLimit(chunkEnd);
      // a nested list carries its own type right after the size
      Typed parseEntry = chunkType == 1414744396 ? parse(AtomReader.readInt(), AtomReader) : parseEntry(chunkType, currentType, AtomReader);
      if (parseEntry != null) {
        if (parseEntry.getType() == 1752331379) {
          currentType = ((BoxEntries) parseEntry).parse();
        }
        builder.add(parseEntry);
      }
      // Seeking to chunkEnd and restoring the limit keeps later chunks aligned no matter how much
      // the child parser consumed.
      AtomReader.setPosition(chunkEnd);
      AtomReader.setLimit(originalLimit);
    }
    return new BoxContainer(listType, builder.build());
  }

  @Nullable
  public <T extends Typed> T getChild(Class<T> Class) {
    Iterator<Typed> it = this.children.iterator();
    while (true) {
      if (!it.hasNext()) {
        return null;
      }
      Typed Typed = it.next();
      // The class must match exactly, so instances of a subclass are not returned.
      if (Typed.getClass() == Class) {
        return (T) Typed;
      }
    }
  }

  @Override
  public int getType() {
    return this.type;
  }
}
