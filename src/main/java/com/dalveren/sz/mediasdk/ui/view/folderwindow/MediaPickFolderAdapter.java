/*
 * Recycler adapter that shows each local media folder as one row with its name, gives the selected
 * row its own text color, and reports row clicks to the item click listener inherited from the
 * base list adapter. The selected index lives in selectedPosition. A click updates it before the
 * listener is called, and setSelectedPosition sets it directly. Neither path rebinds rows itself,
 * so the colors change only when rows are next bound.
 */
package com.dalveren.sz.mediasdk.ui.view.folderwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.react_lib.core.BaseListAdapter;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.R2;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;

public class MediaPickFolderAdapter extends BaseListAdapter<SSZLocalMediaFolder> {

    /**
     * Index of the highlighted row; an int field starts at 0, so the first folder counts as
     * selected until something else is set.
     */
    public int selectedPosition;

    public MediaPickFolderAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(inflater.inflate(R.layout.media_sdk_layout_folder_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        final SSZLocalMediaFolder folder = items.get(position);
        // Null or empty names become empty text, so a recycled row never keeps the previous
        // folder's name.
        if (!TextUtils.isEmpty(folder.getName())) {
            folderViewHolder.tvFolderName.setText(folder.getName());
        } else {
            folderViewHolder.tvFolderName.setText("");
        }

        // The click listener captures this bind's position and folder, so it reports them until
        // the row is bound again.
        folderViewHolder.tvFolderName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, folder, folderViewHolder.tvFolderName);
                }
            }
        });
        // The color is set on both branches because rows are recycled: the selected row gets
        // black_26 and every other row gets black_87.
        if (position == selectedPosition) {
            folderViewHolder.tvFolderName.setTextColor(context.getResources().getColor(R.color.black_26));
        } else {
            folderViewHolder.tvFolderName.setTextColor(context.getResources().getColor(R.color.black_87));
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_folder_name)
        public RobotoTextView tvFolderName;

        public FolderViewHolder(View view) {
            super(view);
            // Fills tvFolderName through the generated binding class, using R2.id.tv_folder_name.
            ButterKnife.bind(this, view);
        }
    }

}
