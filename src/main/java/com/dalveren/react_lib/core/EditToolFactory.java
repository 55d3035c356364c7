/*
 * Builds the bottom-bar presenters for the media edit screen, passing each the same context, view
 * manager and edit parameters.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import com.dalveren.sz.mediasdk.ui.view.EditMediaParams;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickEditViewManager;

import java.util.ArrayList;
import java.util.List;

public class EditToolFactory {

    public static List<EditBottomBarPresenter> createEditTools(Context context,
                                                               MediaPickEditViewManager manager,
                                                               EditMediaParams params) {
        // A new list is made on every call, so each caller owns its list and gets fresh presenter
        // instances in the order added below.
        List<EditBottomBarPresenter> menus = new ArrayList<>();

        menus.add(new MagicEditMenu(context, manager, params));

        menus.add(new VideoTextMenuItem(context, manager, params));

        menus.add(new StickerEditBottomBarPlugin(context, manager, params));

        menus.add(new VideoEditBottomBar(context, manager, params));

        return menus;
    }
}
