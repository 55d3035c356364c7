/*
 * Base list adapter item whose instances start visible, selectable and not draggable.
 */
package com.dalveren.react_lib.core;

public abstract class BaseSectionItem<VH extends SelectableViewHolder, S extends SelectableItemAdapter> extends
        SelectableListAdapter<VH, S> implements SectionedItem<VH> {

    public BaseSectionItem() {
        setHidden(false);
        setSelectable(true);
        setDraggable(false);
    }
}
