/*
 * Serializer that holds items and entries back until flush, then writes them in sorted order.
 * writeItem fills a growing array of reusable BufferedItem slots. addEntry collects SortableEntry
 * objects into a list. When entries are pending, flush turns the buffered items into entries too
 * and sends the sorted set to the base addEntry. Otherwise it writes the items directly, sorting
 * them first unless preserveOrder is set. Namespace declarations are also written sorted by name.
 */
package com.dalveren.react_lib.core;

import com.sun.istack.FinalArrayList;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;

public class OrderedEntryWriter extends XmlStreamSerializer {

   /**
    * When true, flush writes directly buffered items in insertion order. When false, it sorts them
    * first.
    */
   public final boolean preserveOrder;
   public int count = 0;

   /**
    * Slots from index count upward are preallocated BufferedItem objects that get reused.
    */
   public BufferedItem[] buffer2 = new BufferedItem[8];

   @Override
   public void writeItem(XmlNameKey xmlNameKey, String value) throws IOException {
      // Doubles the array when it is full, for example from 8 to 16 slots. The new slots get fresh
      // BufferedItem objects, because the line below calls set on an existing slot.
      if (buffer2.length == count) {
         BufferedItem[] temp = new BufferedItem[count * 2];
         System.arraycopy(buffer2, 0, temp, 0, count);
         for (int i = count; i < temp.length; i++) {
            temp[i] = new BufferedItem();
         }
         buffer2 = temp;
      }
      buffer2[count++].set(xmlNameKey, value);
   }

   /**
    * Pending entry, ordered by resolved namespace URI and then by local name.
    */
   public final class SortableEntry implements Comparable<SortableEntry> {

      public final int nameIndex;
      public final String localName;
      public final String prefix;

      public SortableEntry(int nameIndex, String localName, String prefix) {
         this.nameIndex = nameIndex;
         this.localName = localName;
         this.prefix = prefix;
      }

      @Override
      public int compareTo(SortableEntry other) {
         String uri1 = this.resolveName();
         String uri2 = other.resolveName();
         int ret = uri1.compareTo(uri2);
         return (ret != 0) ? ret : this.localName.compareTo(other.localName);
      }

      public final String resolveName() {
         // Index -1 means no namespace and resolves to "", so such entries sort before every entry
         // with a non-empty URI.
         if (this.nameIndex == -1) {
            return "";
         } else {
            return OrderedEntryWriter.this.namespaces
                .uriAt(this.nameIndex);
         }
      }
   }

   public final class BufferedItem implements Comparable<BufferedItem> {

      public XmlNameKey data;
      public String name;

      public void set(XmlNameKey data, String name) {
         this.data = data;
         this.name = name;
      }

      /**
       * Maps the key's width through prefixIndexes to a namespace index, keeping -1 as -1. The
       * entry's third argument is the buffered string value.
       */
      public SortableEntry toEntry() {
         short prefix = this.data.width;
         int nameIndex = (prefix != -1)
             ? OrderedEntryWriter.this.prefixIndexes[prefix]
             : -1;

         return new SortableEntry(nameIndex, this.data
             .localName, this.name);
      }

      @Override
      public int compareTo(BufferedItem other) {
         return this.data.compareTo(other.data);
      }

      public void writeTo() throws IOException {
         // goes straight to the base implementation, skipping the buffering override
         OrderedEntryWriter.super.writeItem(this.data, this.name);
      }
   }

   /**
    * Scratch array for writeUndeclaredNamespaces. It grows to fit and is reused, not shrunk.
    */
   public int[] sortIndexes = new int[8];
   public final FinalArrayList<SortableEntry> entries = new FinalArrayList<>();

   /**
    * The first 8 slots are filled here. Slots added later are filled by writeItem when the array
    * grows.
    */
   public OrderedEntryWriter(OutputStream s, EncodedName[] names, boolean sort, CharEscaper escaper) {
      super(s, names, escaper);
      this.preserveOrder = sort;

      for (int i = 0; i < this.buffer2.length; i++) {
         this.buffer2[i] = new BufferedItem();
      }
   }

   /**
    * Pending entries and buffered items are cleared before super.flush(). That way the base flush
    * runs after all held-back output has been passed on, and the next batch starts empty.
    */
   @Override
   public void flush() throws IOException {
      if (this.entries.isEmpty()) {
         if (this.count != 0) {
            // Items are ordered by comparing their XmlNameKey values.
            if (!this.preserveOrder) {
               Arrays.sort(this.buffer2, 0, this.count);
            }
            for (int i = 0; i < this.count; i++) {
               this.buffer2[i].writeTo();
            }
            this.count = 0;
         }
      } else {
         // Buffered items join the pending entries and are sent to the base addEntry, not through
         // writeTo.
         for (int i = 0; i < this.count; i++) {
            this.entries.add(this.buffer2[i].toEntry());
         }
         this.count = 0;
         // Sorts by namespace URI and then by local name. Entries with no namespace come first.
         Collections.sort(this.entries);
         int i = 0;
         for (int size = this.entries.size(); i < size; i++) {
            SortableEntry entry = this.entries.get(i);
            super.addEntry(entry.nameIndex, entry.localName, entry.prefix);
         }
         this.entries.clear();
      }
      super.flush();
   }

   /**
    * Namespace indexes start at nsLength. For example, 3 declarations with nsLength 2 give indexes
    * 2, 3 and 4, which are then reordered by name and written in that order.
    */
   @Override
   public void writeUndeclaredNamespaces(int nsLength) throws IOException {
      int stackSize = namespaces.current().count();
      if (stackSize == 0) {
         return;
      }

      if (stackSize > this.sortIndexes.length) {
         this.sortIndexes = new int[stackSize];
      }

      for (int k = stackSize - 1; k >= 0; k--) {
         this.sortIndexes[k] = k + nsLength;
      }

      // exchange sort of the indexes by their names
      for (int i = 0; i < stackSize; i++) {
         // Each pair is swapped when the earlier index has the larger name. After pass i, slot i
         // holds the smallest remaining name.
         for (int i1 = i + 1; i1 < stackSize; i1++) {
            String uri1 = namespaces.nameAt(this.sortIndexes[i]);
            String uri2 = namespaces.nameAt(this.sortIndexes[i1]);
            int ret = uri1.compareTo(uri2);
            if (ret > 0) {
               int temp = this.sortIndexes[i1];
               this.sortIndexes[i1] = this.sortIndexes[i];
               this.sortIndexes[i] = temp;
            }
         }
      }
      for (int j = 0; j < stackSize; j++) {
         writeAttributeName(this.sortIndexes[j]);
      }
   }

   /**
    * Only records the entry. flush sorts the recorded entries and forwards them to the base
    * addEntry, so output waits for flush.
    */
   @Override
   public void addEntry(int nameIndex, String localName, String prefix) throws IOException {
      this.entries.add(new SortableEntry(nameIndex, localName, prefix));
   }
}
