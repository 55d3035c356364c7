/*
 * Shows a bottom sheet that lists strings, marks one as selected with an icon and reports taps by
 * position. newInstance packs the title, items and index into arguments, and onViewCreated reads
 * them back, clamps the index and builds a SelectionAdapter. The adapter keeps the current
 * selection itself and sends each tap through notifySelected to the fragment's listener. A tap
 * does not close the sheet; the cancel icon calls dismiss.
 */
package com.dalveren.bke.lib.commonui.widget.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dalveren.bke.lib.commonui.R;

public class SelectionBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public static final String TAG = "SelectionBottomSheetDialogFragment";
    public static final int REQUEST_CODE = 1000;
    public static final String ARG_TITLE = "title";
    public static final String ARG_ITEM_LIST = "item_list";
    public static final String ARG_SELECTED_INDEX = "item_selected_index";

    public OnItemSelectedListener listener;

    public SelectionBottomSheetDialogFragment() {
    }

    /**
     * Values go into the argument Bundle rather than fields, so onViewCreated can read them from
     * getArguments.
     */
    public static SelectionBottomSheetDialogFragment newInstance(String title, String[] items, int selectedIndex) {
        SelectionBottomSheetDialogFragment selectionBottomSheetDialogFragment = new SelectionBottomSheetDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putStringArray(ARG_ITEM_LIST, items);
        args.putInt(ARG_SELECTED_INDEX, selectedIndex);
        selectionBottomSheetDialogFragment.setArguments(args);
        return selectionBottomSheetDialogFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // These defaults stay in place when there are no arguments: a null list gives the adapter
        // zero rows and the title is blank.
        String[] items =  null;
        int selectedIndex = 0;
        String title = "";
        Bundle arguments = getArguments();
        if (arguments != null) {
            selectedIndex = arguments.getInt(ARG_SELECTED_INDEX, 0);
            items = arguments.getStringArray(ARG_ITEM_LIST);
            title = arguments.getString(ARG_TITLE, "");
            // Fall back to the first item when there is no list or the index is out of range
            if (items == null || selectedIndex >= items.length || selectedIndex < 0) {
                // With three items, an index of 3 or -1 becomes 0; with a null list the index is 0
                // but no row exists to show the icon.
                selectedIndex = 0;
            }
        }
        TextView titleView = view.findViewById(R.id.tv_title);
        titleView.setText(title);

        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The method reference adapts notifySelected to OnItemSelectedListener, so the adapter
        // reports taps without holding the fragment's listener field directly.
        SelectionAdapter selectionAdapter = new SelectionAdapter(items, this::notifySelected, selectedIndex);
        recyclerView.setAdapter(selectionAdapter);
        ImageView cancel = view.findViewById(R.id.iv_cancel);
        cancel.setOnClickListener(this::onCancelClicked);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    @Override
    public int getTheme() {
        return R.style.Theme_Bke_selectionBottomSheetStyle;
    }

    /**
     * A listener set after the view is built is still used, because the field is read on each tap;
     * with no listener the icon still moves but nothing is reported.
     */
    private void notifySelected(int which) {
        if (listener != null) {
            listener.onItemSelected(which);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bke_fragment_selection_bottom_sheet_dialog, container, false);
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener{
        void onItemSelected(int position);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView textView;
        public final ImageView iconView;

        public ItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.bke_item_selection_bottom_sheet_dialog, parent,
                    false));
            textView = itemView.findViewById(R.id.text);
            iconView = itemView.findViewById(R.id.icon);
        }
    }
    /**
     * Owns the selection state once built; the fragment never reads selectedIndex back.
     */
    public static class SelectionAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        public int selectedIndex = 0;
        public final OnItemSelectedListener listener;
        public final String[] items;

        public SelectionAdapter(String[] items, OnItemSelectedListener listener, int selectedIndex) {
            this.items = items;
            this.listener = listener;
            this.selectedIndex = selectedIndex;
        }

        private void onItemClicked(ItemViewHolder holder, View view) {
            // The position is read at click time because one holder is bound to different rows as
            // the list scrolls.
            int clickedPosition = holder.getAdapterPosition();
            int previousIndex = selectedIndex;
            selectedIndex = clickedPosition;
            // Both rows are refreshed so the old one hides its icon and the new one shows it;
            // moving from row 0 to row 2 rebinds rows 0 and 2 only.
            notifyItemChanged(previousIndex);
            notifyItemChanged(clickedPosition);

            if (listener != null) {
                listener.onItemSelected(clickedPosition);
            }
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            holder.textView.setText(items[position]);
            // GONE removes the icon's space, so unselected rows lay out without it.
            holder.iconView.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(parent.getContext()), parent);
            // The click handler is attached once per holder, when it is created, not on each bind.
            holder.itemView.setOnClickListener((v) -> onItemClicked(holder, v));
            return holder;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so onBindViewHolder is never asked to index into it.
            return items == null ? 0 : items.length;
        }
    }

}
