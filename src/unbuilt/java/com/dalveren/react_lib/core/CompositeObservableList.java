/*
 * Presents several child lists as one concatenated ObservableList. Children are kept in order in
 * items, and a child's global range starts at the summed sizes of all children before it. Reads
 * such as get and size walk the children each time rather than caching offsets, so lookups cost
 * time linear in the number of children. Appended ObservableLists share one ChildListCallback,
 * which turns their changes into events at global positions and sends them through changeRegistry
 * to outside listeners.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.databinding.ListChangeRegistry;
import androidx.databinding.ObservableList;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CompositeObservableList<T> extends AbstractList<T> implements ObservableList<T> {
    /**
     * Holds singleton lists created by appendItem and ObservableLists passed to appendList; their
     * order defines global positions.
     */
    public final ArrayList<List<? extends T>> items = new ArrayList();
    /**
     * One callback instance is registered on every appended ObservableList, so removeList and
     * removeAllLists can detach it by identity.
     */
    public final CompositeObservableList<T>.ChildListCallback childCallback = new ChildListCallback();
    /**
     * Outside listeners; every event sent through it uses positions in this combined list, not in
     * a child.
     */
    public final ListChangeRegistry changeRegistry = new ListChangeRegistry();

    public CompositeObservableList() {
    }

    @Override
    public void addOnListChangedCallback(@NonNull ObservableList.OnListChangedCallback<? extends ObservableList<T>> callback) {
        this.changeRegistry.add(callback);
    }

    @Override
    public void removeOnListChangedCallback(@NonNull ObservableList.OnListChangedCallback<? extends ObservableList<T>> callback) {
        this.changeRegistry.remove(callback);
    }

    @Override
    public T get(int index) {
        if (index < 0) {
            throw new IndexOutOfBoundsException();
        } else {
            int startIndex = 0;
            int MAX = this.items.size();

            // Subtracts each child's size until the index falls inside one; e.g. children of sizes
            // 2 and 3, index 3: 3-0 is not below 2, startIndex becomes 2, then 3-2=1 selects
            // element 1 of the second child. Empty children are skipped, and an index at or past
            // the total throws.
            for (int i = 0; i < MAX; ++i) {
                List<? extends T> list = this.items.get(i);
                if (index - startIndex < list.size()) {
                    return list.get(index - startIndex);
                }

                startIndex += list.size();
            }

            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public int size() {
        // Recomputed on every call, so the total reflects changes made directly inside child
        // lists.
        int totalSize = 0;
        int MAX = this.items.size();

        for (int i = 0; i < MAX; ++i) {
            totalSize += this.items.get(i).size();
        }

        return totalSize;
    }

    /**
     * Converts a global index into a position inside the given child, e.g. a child starting at
     * global 5 with size 3 maps index 6 to 1. Throws IllegalArgumentException if the list is not a
     * child.
     */
    public int getLocalIndex(@NonNull ObservableList<? extends T> list, int index) {
        if (index < 0) {
            throw new IndexOutOfBoundsException();
        } else {
            int localStart = 0;
            int MAX = this.items.size();

            for (int i = 0; i < MAX; ++i) {
                List<? extends T> child = this.items.get(i);
                // Children are matched by reference, not equals, so an equal but distinct list is
                // not found.
                if (list != child) {
                    localStart += child.size();
                } else {
                    if (index - localStart >= child.size()) {
                        throw new IndexOutOfBoundsException();
                    }

                    return index - localStart;
                }
            }

            throw new IllegalArgumentException();
        }
    }

    public CompositeObservableList<T> appendItem(T item) {
        // The singleton wrapper is not observable, so no callback is registered for it.
        this.items.add(Collections.singletonList(item));
        // Increasing modCount lets AbstractList iterators fail fast after structural changes.
        this.modCount = this.modCount + 1;
        // Size is read after the add, so size()-1 is the new item's global position.
        this.changeRegistry.notifyInserted(this, this.size() - 1, 1);
        return this;
    }

    public CompositeObservableList<T> appendList(@NonNull ObservableList<? extends T> list) {
        // The callback is attached before the child enters items, so changes the child reports
        // from then on are forwarded.
        list.addOnListChangedCallback(this.childCallback);
        // Read before the add: the current total is the first global position of the new child. An
        // empty list produces no insert event.
        int start = this.size();
        this.items.add(list);
        this.modCount = this.modCount + 1;
        if (!list.isEmpty()) {
            this.changeRegistry.notifyInserted(this, start, list.size());
        }

        return this;
    }

    /**
     * Inverse of getLocalIndex: local index plus the sizes of all earlier children, e.g. after
     * children of sizes 2 and 3, local 1 becomes 6.
     */
    public int getGlobalIndex(@NonNull ObservableList<? extends T> list, int index) {
        if (index < 0) {
            throw new IndexOutOfBoundsException();
        } else {
            int globalStart = 0;
            int MAX = this.items.size();

            for (int i = 0; i < MAX; ++i) {
                List<? extends T> child = this.items.get(i);
                if (list != child) {
                    globalStart += child.size();
                } else {
                    if (index >= child.size()) {
                        throw new IndexOutOfBoundsException();
                    }

                    return globalStart + index;
                }
            }

            throw new IllegalArgumentException();
        }
    }

    public void removeAllLists() {
        // Read before clearing, so the removal range covers every old item. At zero total size
        // children are still detached and cleared, but no event fires.
        int start = this.size();
        if (!this.items.isEmpty()) {
            int MAX = this.items.size();

            for (int i = 0; i < MAX; ++i) {
                List<? extends T> child = this.items.get(i);
                // Singleton children from appendItem are not ObservableLists and carry no
                // callback, so only appended lists are detached.
                if (child instanceof ObservableList) {
                    ((ObservableList) child).removeOnListChangedCallback(this.childCallback);
                }
            }

            this.items.clear();
            this.modCount = this.modCount + 1;
            if (start != 0) {
                this.changeRegistry.notifyRemoved(this, 0, start);
            }
        }
    }

    // Only single items added through appendItem are matched, not items inside appended lists.
    public boolean removeItem(T item) {
        int start = 0;
        int MAX = this.items.size();

        for (int i = 0; i < MAX; ++i) {
            List<? extends T> child = this.items.get(i);
            // Matching uses equals, or null against null; the first match is removed and reported
            // at its global start.
            if (!(child instanceof ObservableList) && (item == null ? child.get(0) == null : item.equals(child.get(0)))) {
                this.items.remove(i);
                this.modCount = this.modCount + 1;
                this.changeRegistry.notifyRemoved(this, start, 1);
                return true;
            }

            start += child.size();
        }

        return false;
    }

    public boolean removeList(@NonNull ObservableList<? extends T> list) {
        int start = 0;
        int MAX = this.items.size();

        for (int i = 0; i < MAX; ++i) {
            List<? extends T> child = this.items.get(i);
            if (list == child) {
                // Detaching first stops later changes of this list from being forwarded once it is
                // no longer a child.
                list.removeOnListChangedCallback(this.childCallback);
                this.items.remove(i);
                this.modCount = this.modCount + 1;
                // The removal covers the child's whole size at this moment.
                this.changeRegistry.notifyRemoved(this, start, child.size());
                return true;
            }

            start += child.size();
        }

        return false;
    }

    // Forwards changes of a child list, shifted to positions in this list.
    public class ChildListCallback extends ObservableList.OnListChangedCallback {

        @Override
        public void onChanged(ObservableList list) {
            // The child gave no range, so the whole combined list is reported as changed.
            CompositeObservableList.this.modCount = CompositeObservableList.this.modCount + 1;
            CompositeObservableList.this.changeRegistry.notifyChanged(CompositeObservableList.this);
        }

        @Override
        public void onItemRangeChanged(ObservableList list, int start, int count) {
            // Item count is unchanged here and modCount is left as is; the range is shifted by the
            // child's global start.
            int globalStart = 0;
            int MAX = CompositeObservableList.this.items.size();

            for (int i = 0; i < MAX; ++i) {
                List<? extends T> child = CompositeObservableList.this.items.get(i);
                if (list != child) {
                    globalStart += child.size();
                } else {
                    CompositeObservableList.this.changeRegistry.notifyChanged(CompositeObservableList.this, globalStart + start, count);
                    return;
                }
            }

        }

        @Override
        public void onItemRangeInserted(ObservableList list, int start, int count) {
            CompositeObservableList.this.modCount = CompositeObservableList.this.modCount + 1;
            // The child has already changed, but only children before it are summed, so the offset
            // is still right; e.g. children of sizes 2 and 4, the second inserts at 0, giving
            // global 2. A list that is no longer a child produces no event.
            int globalStart = 0;
            int MAX = CompositeObservableList.this.items.size();

            for (int i = 0; i < MAX; ++i) {
                List<? extends T> child = CompositeObservableList.this.items.get(i);
                if (list != child) {
                    globalStart += child.size();
                } else {
                    CompositeObservableList.this.changeRegistry.notifyInserted(CompositeObservableList.this, globalStart + start, count);
                    return;
                }
            }

        }

        @Override
        public void onItemRangeMoved(ObservableList list, int fromPos, int toPos, int count) {
            int globalStart = 0;
            int MAX = CompositeObservableList.this.items.size();

            for (int i = 0; i < MAX; ++i) {
                List<? extends T> child = CompositeObservableList.this.items.get(i);
                if (list != child) {
                    globalStart += child.size();
                } else {
                    // Both ends of the move shift by the same offset, since the move stays inside
                    // one child.
                    CompositeObservableList.this.changeRegistry.notifyMoved(CompositeObservableList.this, fromPos + globalStart, toPos + globalStart, count);
                    return;
                }
            }

        }

        @Override
        public void onItemRangeRemoved(ObservableList list, int start, int count) {
            CompositeObservableList.this.modCount = CompositeObservableList.this.modCount + 1;
            int globalStart = 0;
            int MAX = CompositeObservableList.this.items.size();

            for (int i = 0; i < MAX; ++i) {
                List<? extends T> child = CompositeObservableList.this.items.get(i);
                if (list != child) {
                    globalStart += child.size();
                } else {
                    // As with inserts, only earlier children's sizes form the offset, so the
                    // child's already-reduced size does not affect it.
                    CompositeObservableList.this.changeRegistry.notifyRemoved(CompositeObservableList.this, globalStart + start, count);
                    return;
                }
            }

        }
    }
}
