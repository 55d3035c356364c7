/*
 * Hash table keyed by a namespace and local-name pair, where lookups compare both strings by
 * reference, so a key matches only the very String instances it was stored with. Entries sit in
 * singly linked chains in a power-of-two table, bucketed by a bit-mixed hash of the local name
 * alone. put replaces a value in place or prepends a new entry through addEntry, which grows the
 * table via resize and transfer once size passes threshold. Iteration goes through EntryIterator,
 * which walks buckets from the highest index down, and entrySet hands out a cached view built on
 * it; no method removes an entry.
 */
package com.dalveren.react_lib.core;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

import javax.xml.namespace.QName;

// Хеш-таблица с ключом из пространства имён и локального имени; ключи сравниваются по ссылке (==).

public final class IndexMap<V> {

    public static final int MAXIMUM_CAPACITY = 1 << 30;
    public static final float LOAD_FACTOR = 0.75f;
    public static final int DEFAULT_INITIAL_CAPACITY = 16;

    /**
     * Length must stay a power of two, because indexFor masks the hash with length - 1; the
     * constructor uses 16 and every resize doubles or shifts left.
     */
    public transient Entry2<V>[] table;
    public transient int size;
    /**
     * Starts at 12 (16 * 0.75); after any resize it is set to the new capacity itself.
     */
    public int threshold;
    /**
     * Created on the first entrySet call and reused, so every caller gets the same view of the
     * live table.
     */
    public Set<Entry2<V>> entrySetCache = null;

    public IndexMap() {
        threshold = (int) (DEFAULT_INITIAL_CAPACITY * LOAD_FACTOR);
        table = new IndexMap.Entry2[DEFAULT_INITIAL_CAPACITY];
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append('{');
        for (Entry2<V> entry : entrySet()) {
            // The length exceeds 1 only after the first entry is appended, so a comma precedes
            // every entry but the first, e.g. {["a","b"=1],["c","d"=2]}.
            if (result.length() > 1) result.append(',');
            result.append('[').append(entry).append(']');
        }
        result.append('}');

        return result.toString();
    }

    /**
     * Returns null both for a missing key and for a key stored with a null value; containsKey
     * tells the two apart.
     */
    public V get(String namespace, String localPart) {
        Entry2<V> e = getEntry(namespace, localPart);
        return e == null ? null : e.getValue();
    }

    public final Entry2<V> getEntry(String namespace, String localPart) {
        int index = indexFor(hash(localPart), table.length);
        Entry2<V> e = table[index];
        // Reference comparison: an entry stored under the literal "x" is not found with a
        // separately built "x", even though its hash matches.
        while ((e != null) && ((localPart != e.localName) || (namespace != e.namespace))) {
            e = e.next;
        }
        return e;
    }

    public Collection<QName> getQNames() {
        Set<QName> result = new HashSet<>();
        for (Entry2<V> entry : entrySet()) {
            result.add(entry.toQName());
        }
        return result;
    }

    /**
     * A null localName throws NullPointerException in hash, while a null namespace is a valid key
     * compared by ==.
     */
    public void put(String namespace, String localName, V value) {
        int hash = hash(localName);
        int i = indexFor(hash, table.length);
        for (Entry2<V> e = table[i]; e != null; e = e.next) {
            // The stored hash is checked first as a cheap filter before the reference comparisons.
            if ((e.hash == hash) && (localName == e.localName)
                    && (namespace == e.namespace)) {
                e.value = value;
                return;
            }
        }

        addEntry(hash, namespace, localName, value, i);
    }

    public final void addEntry(int hash, String namespace, String localPart, V value, int bucketIndex) {
        Entry2<V> oldEntry = table[bucketIndex];
        table[bucketIndex] = new Entry2<>(hash, namespace, localPart, value, oldEntry);
        // Post-increment compares the old size, so with threshold 12 the thirteenth entry (old
        // size 12) triggers resize(32), which sets threshold to 32.
        if (size++ >= threshold)
            resize(2 * table.length);
    }

    /**
     * Pre-sizes once and then puts each source entry, so keys already present keep their entry and
     * get the new value.
     */
    public IndexMap<V> putAll(final IndexMap<? extends V> indexMap) {
        int numKeysToBeAdded = indexMap.size();
        if (numKeysToBeAdded == 0)
            return this;

        // Sizing looks only at the incoming count, not the current size; e.g. table 16 and 40
        // incoming keys give 16 to 32 to 64, then resize(64).
        if (numKeysToBeAdded > threshold) {
            int targetCapacity = numKeysToBeAdded;
            if (targetCapacity > MAXIMUM_CAPACITY)
                targetCapacity = MAXIMUM_CAPACITY;
            int newCapacity = table.length;
            while (newCapacity < targetCapacity)
                newCapacity <<= 1;
            if (newCapacity > table.length)
                resize(newCapacity);
        }

        for (Entry2<? extends V> e : indexMap.entrySet())
            put(e.namespace, e.localName, e.getValue());
        return this;
    }

    /**
     * Walks buckets from table.length - 1 down to 0 and each chain head to tail; nextEntry is the
     * entry to return next and index the bucket it came from.
     */
    public abstract class BaseEntryIterator<E> implements Iterator<E> {

        public Entry2<V> nextEntry;
        public int index;

        public BaseEntryIterator() {
            int index = table.length;
            Entry2<V>[] entryTable = table;
            Entry2<V> nextEntry = null;

            // With an empty map the scan is skipped, nextEntry stays null and hasNext is false at
            // once.
            if (size != 0)
                while (index > 0) {
                    index--;
                    if ((nextEntry = entryTable[index]) != null)
                        break;
                }
            this.index = index;
            this.nextEntry = nextEntry;
        }

        /**
         * Returns the pending entry, then looks ahead: first along its chain, then down through
         * lower buckets until one is non-empty or index 0 is reached.
         */
        public Entry2<V> advance() {
            Entry2<V> current = nextEntry;
            if (current == null)
                throw new NoSuchElementException();
            Entry2<V> nextEntry = current.next;
            Entry2<V>[] entryTable = table;
            int index = this.index;
            while (nextEntry == null && index > 0)
                nextEntry = entryTable[--index];
            this.index = index;
            this.nextEntry = nextEntry;
            return current;
        }

        @Override
        public boolean hasNext() {
            return nextEntry != null;
        }

        @Override
        public void remove() {
            // Removal is not supported, which also makes EntrySet operations that remove through
            // the iterator throw.
            throw new UnsupportedOperationException();
        }
    }

    public class EntryIterator extends BaseEntryIterator<Entry2<V>> {
        @Override
        public Entry2<V> next() {
            return advance();
        }
    }

    public static <V> Iterator<Entry2<V>> entryIterator(IndexMap<V> indexMap) {
        return indexMap.iteratorOfEntries();
    }

    /**
     * Static bridges let the inner EntrySet reach the outer map's iterator and lookup.
     */
    public static <V> Entry2<V> findEntry(IndexMap<V> indexMap, String namespace,
                                          String localPart) {
        return indexMap.getEntry(namespace, localPart);
    }

    public final Iterator<Entry2<V>> iteratorOfEntries() {
        return new EntryIterator();
    }

    public Set<Entry2<V>> entrySet() {
        Set<Entry2<V>> entrySet = entrySetCache;
        return entrySet != null ? entrySet : (entrySetCache = new EntrySet());
    }

    /**
     * Once the table holds MAXIMUM_CAPACITY slots it stops growing and threshold becomes
     * Integer.MAX_VALUE, so addEntry never calls resize again.
     */
    public final void resize(int newCapacity) {
        Entry2<V>[] oldTable = table;
        int oldCapacity = oldTable.length;
        if (oldCapacity == MAXIMUM_CAPACITY) {
            threshold = Integer.MAX_VALUE;
            return;
        }

        Entry2<V>[] newTable = new IndexMap.Entry2[newCapacity];
        transfer(newTable);
        table = newTable;
        threshold = newCapacity;
    }

    /**
     * Each entry is unlinked and pushed onto the head of its new bucket using its stored hash, so
     * chain order within a bucket comes out reversed; old slots are nulled as they are emptied.
     */
    public final void transfer(Entry2<V>[] newTable) {
        Entry2<V>[] src = table;
        int newCapacity = newTable.length;

        for (int j = 0; j < src.length; j++) {
            Entry2<V> e = src[j];
            if (e != null) {
                src[j] = null;
                do {
                    Entry2<V> next = e.next;
                    int i = indexFor(e.hash, newCapacity);
                    e.next = newTable[i];
                    newTable[i] = e;
                    e = next;
                } while (e != null);
            }
        }
    }

    /**
     * Only the local name is hashed, so keys that differ only in namespace always share a bucket;
     * the shifts fold high bits into the low bits that indexFor keeps.
     */
    public static int hash(String string) {
        int h = string.hashCode();
        // Перемешивание битов хеша; хешируется только локальное имя.
        h += ~(h << 9);
        h ^= (h >>> 14);
        h += (h << 4);
        h ^= (h >>> 10);
        return h;
    }

    /**
     * Keeps the low bits of h; e.g. h = 37 and length 16 give 37 & 15 = 5.
     */
    public static int indexFor(int h, int length) {
        return h & (length - 1);
    }

    public class EntrySet extends AbstractSet<Entry2<V>> {
        @Override
        public Iterator<Entry2<V>> iterator() {
            return entryIterator(IndexMap.this);
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean contains(Object o) {
            // Finds the candidate by reference keys, then requires Entry2.equals, so the value
            // must match as well as the names.
            if (!(o instanceof Entry2))
                return false;
            Entry2<V> e = (Entry2<V>) o;

            Entry2<V> candidate = findEntry(IndexMap.this, e.namespace, e.localName);
            return candidate != null && candidate.equals(e);
        }

        @Override
        public boolean remove(Object o) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int size() {
            return size;
        }
    }

    /**
     * Key fields and the cached hash are final; value is replaced in place by put, and next is
     * rewritten when transfer relinks chains.
     */
    public static final class Entry2<V> {
        public final String namespace;
        public final String localName;
        public final int hash;

        public V value;
        public Entry2<V> next;

        public Entry2(int hash, String namespace, String localName, V value,
                      Entry2<V> next) {
            this.value = value;
            this.next = next;
            this.namespace = namespace;
            this.localName = localName;
            this.hash = hash;
        }

        public V getValue() {
            return value;
        }

        public V setValue(V newValue) {
            V oldValue = value;
            value = newValue;
            return oldValue;
        }

        /**
         * Unlike the map's lookups, equality compares namespace and local name by content and also
         * compares the values; null equals null in each field.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Entry2))
                return false;
            Entry2<?> e = (Entry2<?>) o;

            String namespace1 = this.namespace;
            String namespace2 = e.namespace;
            String localName1 = this.localName;
            String localName2 = e.localName;

            if (namespace1 == namespace2 || (namespace1 != null && namespace1.equals(namespace2))) {
                if (localName1 == localName2
                        || (localName1 != null && localName1.equals(localName2))) {
                    V v1 = this.getValue();
                    Object v2 = e.getValue();
                    if (v1 == v2 || (v1 != null && v1.equals(v2)))
                        return true;
                }
            }

            return false;
        }

        @Override
        public int hashCode() {
            // Omits the namespace but stays consistent with equals, since equal entries have equal
            // local names and values; a null localName throws.
            return localName.hashCode() ^ (value == null ? 0 : value.hashCode());
        }

        @Override
        public String toString() {
            // Renders as "namespace","localName"=value, with null fields printed as null.
            return "\"" + namespace + "\",\"" + localName + "\"=" + getValue();
        }

        public QName toQName() {
            return new QName(namespace, localName);
        }
    }


    /**
     * Still matches by reference, so the QName's strings must be the same instances as those
     * stored.
     */
    public V get(QName qName) {
        String namespace = qName.getNamespaceURI();
        String localName = qName.getLocalPart();
        return (this.get(namespace, localName));
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public void putByKey(XmlNameKey qNameEntry, V value) {
        String namespace = qNameEntry.namespace;
        String localName = qNameEntry.localName;
        this.put(namespace, localName, value);
    }

    public int size() {
        return size;
    }

    public boolean containsKey(String namespace, String localPart) {
        return getEntry(namespace, localPart) != null;
    }

    public void put(QName name, V value) {
        String namespace = name.getNamespaceURI();
        String localName = name.getLocalPart();
        this.put(namespace, localName, value);
    }

    /**
     * Returns the head of the lowest-indexed non-empty bucket, which is not the first entry
     * iteration yields because iteration starts at the highest bucket; null when empty.
     */
    public Entry2<V> firstEntry() {
        for (Entry2<V> entry : table) {
            if (entry != null)
                return entry;
        }
        return null;
    }
}
