/*
 * A tool bar for the media edit screen. It inflates its own layout and sends clicks on the close
 * icon, and on the container around it, to one ToolCallback. bindEntity passes the edit entity to
 * each registered ToolItem together with that item's icon.
 */
package com.dalveren.sz.mediasdk.ui.view.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;

import java.util.ArrayList;

public class MediaPickEditToolView extends RelativeLayout {
    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_COMPACT = 1;
    public View rootView;
    public ImageView closeIcon;
    public LinearLayout rightIconPanel;
    public ToolCallback callback;
    /**
     * bindEntity walks this list in insertion order.
     */
    public ArrayList<ToolItem> items = new ArrayList<>(8);
    public int mode;

    public MediaPickEditToolView(Context context) {
        this(context, null);
    }

    public MediaPickEditToolView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaPickEditToolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void initViews(Context context) {
        // With attachToRoot true, inflate returns this view itself, so rootView is the tool view.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_layout_edit_tools, this, true);
        closeIcon = rootView.findViewById(R.id.iv_close);
        rightIconPanel = rootView.findViewById(R.id.right_icon_panel);

        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.onCloseClicked();
                }
            }
        });
        // The container and the icon share the same handler, so a tap anywhere in the close area
        // counts as a close. Clicks are ignored while no callback is set.
        rootView.findViewById(R.id.lyt_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.onCloseClicked();
                }
            }
        });
    }

    public void setOnEditToolCallback(ToolCallback callback) {
        this.callback = callback;
    }

    public void bindEntity(MediaEditBottomBarEntity bottomBarEntity) {
        for (ToolItem item : items) {
            item.onBind(bottomBarEntity, item.icon);
        }
    }

    public interface ToolCallback {
        void onCloseClicked();
    }

    /**
     * Subclasses supply an id and icon setup; onBind is a no-op unless overridden, and it receives
     * the item's own icon from bindEntity.
     */
    public abstract static class ToolItem {
        public ImageView icon;

        /**
         *
         * @return tool id
         */
        public abstract int getItemId();

        public void onBind(MediaEditBottomBarEntity bottomBarEntity, ImageView imageView) {

        }

        public abstract void bindIcon(ImageView icon);
    }
}
