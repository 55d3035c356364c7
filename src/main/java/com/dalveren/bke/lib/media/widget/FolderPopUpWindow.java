/*
 * A full-screen layer holding an inflated folder list RecyclerView fed by the given adapter. The
 * layer is its own click listener: clicks pass through ClickDebouncer to onSeabankClick, which
 * removes the layer from its parent to dismiss it.
 */
package com.dalveren.bke.lib.media.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.bank.lib.media.R;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.SeabankClickListener;

/**
 * 展示文件夹列表的弹窗
 * */
@SuppressLint("ViewConstructor")
public class FolderPopUpWindow extends FrameLayout implements SeabankClickListener {

    public RecyclerView recyclerView;

    public FolderPopUpWindow(Context context, RecyclerView.Adapter adapter, int dp) {
        super(context);
        // Inflated without a root, so the layout's own root params are dropped and the
        // MATCH_PARENT params below apply instead.
        View view = LayoutInflater.from(context).inflate(R.layout.bke_layout_pop_folder, null);
        recyclerView = view.findViewById(R.id.folderRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, params);
        setOnClickListener(this);
    }

    @Override
    public void onSeabankClick(View v) {
        // Already detached means already dismissed, so nothing is removed.
        if (getParent() != null) {
            ((ViewGroup) (getParent())).removeView(FolderPopUpWindow.this);
        }
    }

    @Override
    public void onClick(View view) {
        ClickDebouncer.dispatchClick(this, view);
    }
}
