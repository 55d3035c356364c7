package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.ui.view.edit.EditLayer;

/** An edit layer taken off its page, with the path of the media it belongs to, kept to be put back. */
public class EditLayerEntity {
    private String path;
    private EditLayer editLayer;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public EditLayer getEditLayer() {
        return editLayer;
    }

    public void setEditLayer(EditLayer editLayer) {
        this.editLayer = editLayer;
    }
}
