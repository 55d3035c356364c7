/*
 * Delivers a loader's merged folders to its callback, marking the result as sent first, and does
 * nothing when either the folders or the callback is null.
 */
package com.dalveren.react_lib.core;

public class ResultDispatchRunnable implements Runnable {

    private final ImageFolderLoader loader;

    @Override
    public void run() {
        if(ImageFolderLoader.getFolders(loader) != null && ImageFolderLoader.getCallback(loader) != null){
            ImageFolderLoader.setResultSent(loader, true);
            ImageFolderLoader.getCallback(loader).onFoldersLoaded(ImageFolderLoader.getFolders(loader));
        }
    }

    public ResultDispatchRunnable(ImageFolderLoader loader) {
        this.loader = loader;
    }
}
