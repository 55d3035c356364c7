package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.List;

/**
 * @param <VH> The type of the {@link SelectableViewHolder} used by this adapter.
 */
public abstract class SelectableListAdapter<VH extends SelectableViewHolder, S extends FlexibleSwipeDragItem> extends AbstractListAdapter<VH> implements SelectableItemsAdapter<VH, S> {


    public List<S> itemList;
    public boolean selectable = false;

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Add a Item in the List
     *
     * @param item
     */
    public void add(S item) {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        itemList.add(item);
    }

    /**
     * Insert a SelectableItem at specific position
     *
     * @param position the position
     * @param item     the selectable item
     */
    public void insert(int position, S item) {
        // A null list or an out-of-range position appends at the end instead of throwing.
        if (this.itemList == null || position < 0 || position >= this.itemList.size()) {
            add(item);
        } else {
            itemList.add(position, item);
        }
    }

    /**
     * Get the item at specified position
     *
     * @param position the position
     * @return the seletable item
     */
    public S get(int position) {
        // Returns null instead of throwing for a null list or a bad position.
        if (this.itemList == null || position < 0 || position >= this.itemList.size()) {
            return null;
        }
        return this.itemList.get(position);
    }

    /**
     * @param position the position
     * @return true for item success remove, otherwise false
     */
    public boolean removeAt(int position) {
        // Returns false, leaving the list untouched, for a null list or a bad position.
        if (this.itemList == null || position < 0 || position >= this.itemList.size()) {
            return false;
        }
        this.itemList.remove(position);
        return true;
    }


    @Override
    public final List<S> getItems() {
        // Returns the live list, which may be null before any item is added.
        return itemList;
    }

    @Override
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public boolean isSelectable() {
        return this.selectable;
    }


    /**
     * Remove the item from the List
     *
     * @param item The item will be removed
     * @return true if the item was removed
     */
    public boolean remove(S item) {
        boolean removed = false;
        // Removes only the first equal element. A null item or null list returns false.
        if (item != null && itemList != null) {
            removed = itemList.remove(item);
        }
        return removed;
    }

    /**
     * Set the List to be viewed
     *
     * @param camPints the items
     */
    public FlexibleSwipeDragItem setItems(List<S> camPints) {
        // Keeps the caller's list itself, so later adds and removes change that list too.
        itemList = camPints;
        return this;
    }

    /**
     * Check the item exists in the List
     *
     * @param item the item
     * @return true if the List contains the item
     */
    public boolean contains(S item) {
        return itemList != null && itemList.contains(item);
    }

    /**
     * Find the index of a element in the List
     *
     * @param item the item
     * @return -1 for not exist, other for exist
     */
    public final int indexOf(S item) {
        return itemList != null ? itemList.indexOf(item) : -1;
    }


    /**
     * Get the size of List
     *
     * @return int
     */
    public final int size() {
        return itemList != null ? itemList.size() : 0;
    }

    /**
     * Check the List is empty
     *
     * @return boolean
     */
    public final boolean hasItems() {
        return itemList != null && itemList.size() > 0;
    }


}
