package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

/** The gallery host a MediaActionHandler reports item selection and clicks to. */
public interface MediaCallback {
    int getMaxSelectNum();

    int getTotalSelectCount();

    boolean canSelectMedia(SSZLocalMedia media);

    void select(SSZLocalMedia media, int position);

    void deselect(SSZLocalMedia media, int position);

    void notifyClick(SSZLocalMedia media, int position);

    boolean containsPath(String path);

    int indexOfPath(String path);
}
