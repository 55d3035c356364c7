package com.dalveren.sz.mediasdk.data;

import java.io.Serializable;
import java.util.List;

/** Tool usage of a media job: the camera page and each edited page. */
public class SSZMediaToolUsage implements Serializable {
    private SSZMediaPageToolUsage camera;
    private List<SSZMediaPageToolUsage> edit;

    public void setCamera(SSZMediaPageToolUsage camera) { this.camera = camera; }

    public void setEdit(List<SSZMediaPageToolUsage> edit) { this.edit = edit; }
}
