package com.dalveren.sz.mediasdk.ui.view.topbar;

import android.content.Context;
import android.widget.TextView;

/**
 * The template album's top bar: the album bar's close button and folder title, reported as close and
 * back (the album fragment turns a back on its first page into the folder list toggle).
 */
public class MediaTemplatePickTopBar extends MediaPickTopBar {

    public interface TopBarEventListener {
        void onClose();

        void onSwitchToAlbum();

        void onBackClick();
    }

    private boolean multiMode;

    public MediaTemplatePickTopBar(Context context) {
        super(context);
    }

    /** True when gallery pages stand beside the album. */
    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public void setDefaultTitle(String title) {
        getTitleTv().setText(title);
    }

    public void setMediaTemplatePickTopBarEventListener(final TopBarEventListener listener) {
        setMediaPickTopBarCallback(new Callback2() {
            @Override
            public void onCloseClick() {
                listener.onClose();
            }

            @Override
            public void onTitleClick() {
                listener.onBackClick();
            }
        });
    }

    public TextView getAlbumTitleTv() {
        return getTitleTv();
    }
}
