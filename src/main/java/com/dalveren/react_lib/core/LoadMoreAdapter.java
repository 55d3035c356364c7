/*
 * Wraps another RecyclerView adapter and adds one footer row after its items while either loading
 * or the no-more state is on. For each attached RecyclerView, an EndlessScrollListener detects
 * scrolling to the end and asks the OnLoadMoreListener for more data once per request.
 * setLoadingFooter and setNoMore set the three flags and refresh the whole list. Positions, view
 * types and holders that are not the footer go straight to the wrapped adapter.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.widget.loading.SSZMediaLoadingView;

import org.jetbrains.annotations.NotNull;

/**
 * Adapter 的一个包装类，在最底下加一个 FooterView，然后可有设置显示和隐藏
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * showFooter shows the spinner; loadingRequested blocks further onLoadMore calls until
     * setLoadingFooter clears it; noMore keeps the footer row with the spinner hidden.
     */
    public boolean showFooter = false;
    public boolean loadingRequested = false;
    /**
     * This value must not match any view type of the wrapped adapter, or that adapter's rows would
     * be created and bound as footers.
     */
    public final int footerType = 10000;
    public RecyclerView.Adapter wrappedAdapter;
    public boolean noMore;
    public OnLoadMoreListener loadMoreListener;
    /**
     * One listener per RecyclerView, so that later attaches and detaches remove exactly the
     * instance that was added.
     */
    private final Map<RecyclerView, RecyclerView.OnScrollListener> scrollListeners = new HashMap<>();

    public LoadMoreAdapter(RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    @Override
    public int getItemViewType(int position) {
        // 如果是最底下一个，且 showFooter 或 noMore 为 true
        if ((showFooter || noMore) && position + 1 == getItemCount()) {
            return footerType;
        } else {
            return wrappedAdapter.getItemViewType(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Drops any listener left from an earlier attach, so one scroll does not trigger the load
        // twice.
        RecyclerView.OnScrollListener previous = scrollListeners.remove(recyclerView);
        if (previous != null) {
            recyclerView.removeOnScrollListener(previous);
        }
        RecyclerView.OnScrollListener listener = new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                // Reaching the end after setNoMore switches back to the loading state, so the
                // footer spinner shows and the request below can fire.
                if (noMore) {
                    noMore = false;
                    showFooter = true;
                    loadingRequested = false;
                    notifyDataSetChanged();
                }
                // Fires only while the footer is shown and no request is pending; loadingRequested
                // stays true until setLoadingFooter resets it.
                if (loadMoreListener != null && !loadingRequested && showFooter) {
                    loadMoreListener.onLoadMore();
                    loadingRequested = true;
                }
            }

            @Override
            public void onStateChanged(int state) {
                if (loadMoreListener != null) {
                    loadMoreListener.onScrolled(state);
                }
            }
        };
        scrollListeners.put(recyclerView, listener);
        recyclerView.addOnScrollListener(listener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        RecyclerView.OnScrollListener listener = scrollListeners.remove(recyclerView);
        if (listener != null) {
            recyclerView.removeOnScrollListener(listener);
        }
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // In the no-more state the footer row stays but the spinner is INVISIBLE, so the row
            // still takes up space.
            footerViewHolder.loadingView.setVisibility(showFooter ? View.VISIBLE : View.INVISIBLE);
            footerViewHolder.loadingView.setEnabledLoadingTip(false);
        } else {
            wrappedAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if (viewType == footerType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_sdk_load_more_footer, parent, false);
            return new FooterViewHolder(view);
        } else {
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * 显示 footer loading view
     *
     * @param show 是否显示
     */
    public void setLoadingFooter(boolean show) {
        showFooter = show;
        // Clearing loadingRequested lets the next scroll to the end request more data again.
        loadingRequested = false;
        notifyDataSetChanged();
    }

    public void setNoMore() {
        noMore = true;
        // noMore alone keeps the footer counted in getItemCount while its spinner stays hidden.
        showFooter = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount() + ((showFooter || noMore) ? 1 : 0);
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();

        void onScrolled(int state);
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public SSZMediaLoadingView loadingView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            loadingView = (SSZMediaLoadingView) itemView.findViewById(R.id.loading);
        }
    }
}
