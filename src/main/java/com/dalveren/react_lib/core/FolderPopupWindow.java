/*
 * Shows media folders in a popup list and reports the folder the user picks. The constructor
 * inflates the layout and wires the adapter, and setFolders fills the list. A row tap updates
 * selectedIndex and calls folderSelectListener only when the row differs from the current one.
 * Every tap then dismisses the popup, and refreshSelection copies selectedIndex into the adapter.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;
import com.dalveren.sz.mediasdk.ui.view.folderwindow.MediaPickFolderAdapter;

import java.util.ArrayList;

public class FolderPopupWindow extends PopupWindow {

    public RecyclerView recyclerView;
    public MediaPickFolderAdapter adapter;
    public ArrayList<SSZLocalMediaFolder> folders = new ArrayList<>();

    /**
     * Starts at 0, so tapping the first row before any other selection only dismisses the popup
     * and never calls the listener.
     */
    public int selectedIndex;

    public interface FolderSelectListener {
        void onFolderSelected(int position, SSZLocalMediaFolder folder);
    }

    public FolderPopupWindow(Context context) {
        super(context);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches plus focus let a tap outside the popup close it.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View contentView = LayoutInflater.from(context).inflate(R.layout.media_sdk_layout_folder_popup, null, false);
        recyclerView = contentView.findViewById(R.id.rv_folder);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MediaPickFolderAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data, View view) {

                if(position != selectedIndex) {
                    selectedIndex = position;
                    SSZLocalMediaFolder folder = (SSZLocalMediaFolder) data;
                    // The listener is read at tap time, so it may be set after construction. When
                    // it is null, the new index is still stored but not reported.
                    FolderSelectListener listener = folderSelectListener;
                    if(listener != null) {
                        listener.onFolderSelected(position, folder);
                    }
                }

                if (isShowing()) {
                    dismiss();
                }
            }
        });

        setContentView(contentView);
    }

    public FolderSelectListener folderSelectListener;

    public void setFolderSelectListener(FolderSelectListener listener) {
        folderSelectListener = listener;
    }

    public void setFolders(ArrayList<SSZLocalMediaFolder> folders, String defaultFolderName) {
        // A null or empty list is ignored and the current folders stay shown.
        if(folders != null && folders.size() > 0) {
            this.folders.clear();

            if (!TextUtils.isEmpty(defaultFolderName)) {
                // This renames the first element of the caller's list in place, before it is
                // copied into this.folders.
                folders.get(0).setName(defaultFolderName);
            }

            this.folders.addAll(folders);
            adapter.replaceAll(this.folders);
        }
    }

    /**
     * A row tap changes selectedIndex without touching the adapter. This copies the index over and
     * redraws all rows.
     */
    public void refreshSelection() {
        if(adapter != null) {
            adapter.setSelectedPosition(selectedIndex);
            adapter.notifyDataSetChanged();
        }
    }

    public boolean hasFolders () {
        return folders.size() > 0;
    }

}
