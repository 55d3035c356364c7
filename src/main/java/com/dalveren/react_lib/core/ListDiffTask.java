/*
 * Computes a RecyclerView list diff off the main thread and applies it back on the main thread.
 * doInBackground runs DiffUtil over the old and new item lists through ListDiffCallback.
 * onPostExecute then swaps the adapter's items, dispatches the changes and restores the layout
 * manager's saved state. If the view has been released by then, the whole result is dropped.
 */
package com.dalveren.react_lib.core;

import android.os.AsyncTask;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.ixtefen.rnrecyclerview.library.recycler.rename.ReactRecyclerView;

import java.util.List;

public class ListDiffTask extends AsyncTask<Void, Void, DiffUtil.DiffResult> {

  public final ReactRecyclerView recyclerView;
  public final ReactRecyclerAdapter adapter;
  public List<ReactRecyclerData> oldList;
  public List<ReactRecyclerData> newList;

  public ListDiffTask(ReactRecyclerView recyclerView, ReactRecyclerAdapter adapter,
      List<ReactRecyclerData> oldList,
      List<ReactRecyclerData> newList) {
    this.recyclerView = recyclerView;
    this.adapter = adapter;
    this.oldList = oldList;
    this.newList = newList;
  }

  @Override
  public void onPostExecute(DiffUtil.DiffResult diffResult) {
    // A result that arrives after the view is released is discarded without touching the adapter.
    if (recyclerView.isReleased()) {
      return;
    }

    // keep the scroll position across the update
    Parcelable listState = recyclerView.getLayoutManager()
        .onSaveInstanceState();
    // The items are set before dispatching, so the adapter callbacks fired by the dispatch already
    // see the new list.
    adapter.setItems(newList);
    diffResult.dispatchUpdatesTo(adapter);
    recyclerView.getLayoutManager().onRestoreInstanceState(listState);
  }

  @Override
  public DiffUtil.DiffResult doInBackground(Void... params) {
    // Runs on a background thread. The callback reads both lists by index, so they must not change
    // while it runs.
    return DiffUtil.calculateDiff(new ListDiffCallback(oldList, newList));
  }

  public static class ListDiffCallback extends DiffUtil.Callback {

    public List<ReactRecyclerData> oldList;
    public List<ReactRecyclerData> newList;

    public ListDiffCallback(List<ReactRecyclerData> oldList, List<ReactRecyclerData> newList) {
      this.oldList = oldList;
      this.newList = newList;
    }

    @Override
    public int getOldListSize() {
      return oldList.size();
    }

    @Override
    public int getNewListSize() {
      return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
      // Items are matched by itemId alone. A null itemId in the old list throws
      // NullPointerException here.
      return oldList.get(oldItemPosition).itemId.equals(newList.get(newItemPosition).itemId);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
      // An item whose old state is null or empty is never counted as unchanged, so DiffUtil always
      // reports it as changed.
      if (TextUtils.isEmpty(oldList.get(oldItemPosition).state)) {
        return false;
      }
      // same only when the state matches and the item has not moved
      return oldList.get(oldItemPosition).state.equals(newList.get(newItemPosition).state)
          && oldItemPosition == newItemPosition;
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
      // The change payload is the new item's state string, and it can be null. It reaches the
      // adapter together with the change notification.
      return newList.get(newItemPosition).state;
    }
  }
}
