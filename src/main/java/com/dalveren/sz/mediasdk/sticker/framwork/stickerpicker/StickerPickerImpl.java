/*
 * Holds the icon lists and list-mode flag shared with StickerPickDialog, which reads them when
 * opened and writes freshly fetched icons back. It opens that dialog against the host view
 * obtained from the StickerManager.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker;

import androidx.fragment.app.FragmentManager;

import com.dalveren.react_lib.core.StickerEditorView;
import com.dalveren.react_lib.core.StickerIconSource;
import com.dalveren.react_lib.core.StickerManager;

import java.util.List;

public class StickerPickerImpl implements StickerPicker {

    public static final String TAG = "StickerPickerImpl";

    public final StickerIconSource iconRepository;
    public final StickerManager pickerFactory;

    public StickerPickDialog dialog;

    public StickerPickerImpl(
            StickerIconSource iconRepository,
            StickerManager pickerFactory
    ) {
        this.iconRepository = iconRepository;
        this.pickerFactory = pickerFactory;
    }

    /**
     * Written by the dialog after each fetch, so a later show hands these to the new dialog, which
     * can then skip fetching.
     */
    public List<StickerIcon> icons;
    public List<StickerIcon> gifIcons;

    public boolean listMode;

    @Override
    public List<StickerIcon> getIcons() {
        return icons;
    }

    @Override
    public List<StickerIcon> getGifIcons() {
        return gifIcons;
    }

    @Override
    public void show(FragmentManager manager, StickerPickDialog.OnStickerPickListener listener) {
        // The host is looked up again on every show, and the latest dialog is kept in the public
        // field.
        final StickerEditorView picker = pickerFactory.getHost();
        dialog = StickerPickDialog
                .showDialog(manager, picker, this, listMode, listener);
    }
}
