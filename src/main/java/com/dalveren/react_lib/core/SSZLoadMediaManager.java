/*
 * Loads local media folders for a picker and reports them to a Callback2 listener. A click on the
 * trigger view requests read permission, audio permissions for media type 4 and storage
 * permissions otherwise, and the cancel callback resets the listener and calls readLocalMedia.
 * readLocalMedia hands the loader two callbacks: progressive batches refill folders and show the
 * selected folder, and the final list refills folders again and reports the selected folder's
 * media. The folders list, localMediaList and selectedFolderName are shared by these callbacks;
 * stop suppresses both, reloading only the progressive one.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;
import com.dalveren.sz.mediasdk.mediautils.permission.helper.PermissionUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SSZLoadMediaManager {

    public String TAG = "SSZLoadMediaManager";
    /**
     * Chooses the loader class and the permission set; type 4 also ends the final callback before
     * any folder media is reported.
     */
    public int mediaType;
    public TextView trigger;
    public LocalMediaLoader loader;
    /**
     * Set by stop and never reset in this class; once true, both loader callbacks discard their
     * results.
     */
    public boolean stopped = false;
    /**
     * 所有的图片文件夹
     */
    public ArrayList<SSZLocalMediaFolder> folders = new ArrayList<>();
    /**
     * 图片集合
     */
    public List<SSZLocalMedia> localMediaList = new ArrayList<>();
    /**
     * May be null; every use checks it first.
     */
    public Callback2 listener;
    /**
     * Skips only the progressive folder callback; the final callback still runs.
     */
    public boolean reloading;
    /**
     * Cast to FragmentActivity in createLoader and to Activity for permission requests, so it has
     * to be an activity.
     */
    public Context context;
    /**
     * 选中的相册名
     */
    public String selectedFolderName = "";
    /**
     * Passed to loader.setFilter once in the constructor; setBundleKey later changes only this
     * field.
     */
    public String bundleKey;

    /**
     * 是否开启预览功能
     */
    public boolean enablePreview = true;


    public SSZLoadMediaManager(Context context, TextView trigger, int mediaType) {
        this(context, trigger, mediaType, "");
    }

    /**
     * Fields are set before createLoader, which reads context and mediaType, and setFilter must
     * come after it because loader is null until then. Without a trigger view, nothing here starts
     * the permission request.
     */
    public SSZLoadMediaManager(Context context, TextView trigger, int mediaType, String bundleKey) {
        this.bundleKey = bundleKey;
        this.context = context;
        this.trigger = trigger;
        this.mediaType = mediaType;
        createLoader();

        loader.setFilter(bundleKey);
        if (this.trigger != null) {
            this.trigger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click always asks with the rationale enabled.
                    requestPermissionAndLoad(true);
                }
            });
        }
    }

    public void setBundleKey(String bundleKey) {
        this.bundleKey = bundleKey;
    }

    public String getSelectedFolderName() {
        return selectedFolderName;
    }

    public boolean hasFolders() {
        if (folders != null && folders.size() > 0) return true;
        return false;
    }

    public interface Callback2 {
        void onLoadStart();

        void onFoldersLoaded(List<SSZLocalMediaFolder> foilders);

        void onMediaLoadedAt(String folderName, List<SSZLocalMedia> localMediaList, int i);

        void onPermissionChanged(boolean isOpen);

        void onReset();

        void onLoadingChanged(boolean isShow);

        void onProgressiveFolders(List<SSZLocalMediaFolder> folders);

        void onMediaLoaded(String folderName, List<SSZLocalMedia> localMediaList);
    }

    public void setListener(Callback2 listener) {
        this.listener = listener;
    }

    public void setReloading(boolean reloading) {
        this.reloading = reloading;
    }

    public void stop() {
        stopped = true;
    }

    public void setEnablePreview(boolean enablePreview) {
        this.enablePreview = enablePreview;
    }

    /**
     * Removes, in place, folders whose image list is null or empty. For [A empty, B empty, C with
     * 3 items], A is removed at index 0, the index steps back so B is checked at 0 and removed,
     * and only C remains.
     */
    public final void removeEmptyFolders(List<SSZLocalMediaFolder> folders) {
        for (int i = 0; i < folders.size(); i++) {
            SSZLocalMediaFolder folder = folders.get(i);
            List<SSZLocalMedia> localImg = folder.getImages();
            if (localImg == null || localImg.size() <= 0) {
                folders.remove(i);
                // the next folder moved to this index, check it again
                i--;
            }
        }
    }


    public void setSelectedFolderName(String selectedFolderName) {
        this.selectedFolderName = selectedFolderName;
    }

    /**
     * Type 1 gets MediaLoader, 2 MediaCursorLoader, 4 LocalMusicLoader and any other value
     * MediaFolderLoader, all built with the same false, 0L and 0L arguments.
     */
    public final void createLoader() {
        if (mediaType == 1) {
            loader = new MediaLoader((FragmentActivity) context, mediaType, false, 0L, 0L);

        } else if (mediaType == 2) {
            loader = new MediaCursorLoader((FragmentActivity) context, mediaType, false, 0L, 0L);

        } else if (mediaType == 4) {
            loader = new LocalMusicLoader((FragmentActivity) context, mediaType, false, 0L, 0L);
        } else {
            loader = new MediaFolderLoader((FragmentActivity) context, mediaType, false, 0L, 0L);
        }
    }

    /**
     * Used when the final load has no folders or the selected folder has no items; it calls
     * listener.onLoadStart.
     */
    public final void notifyLoadFinished() {
        if (listener != null) {
            listener.onLoadStart();
        }
    }

    /**
     * isOpen sets whether the rationale is shown and is passed to onPermissionChanged when the
     * user cancels.
     */
    public void requestPermissionAndLoad(boolean isOpen) {
        PermissionHelper2.request((Activity) context)
                .setPermissions(mediaType == 4
                        ? PermissionUtils.INSTANCE.getReadAudioPermissions()
                        : PermissionUtils.INSTANCE.getReadStoragePermissions())
                .setShowRationale(isOpen)
                .setCancelCallback(new PermissionHelper2.CancelCallback() {
                    @Override
                    public void onCancel() {
                        if (listener != null) {
                            listener.onReset();
                            listener.onPermissionChanged(isOpen);
                        }
                        // Only the cancel callback starts readLocalMedia here; the setting and
                        // result callbacks only report.
                        readLocalMedia();
                    }
                })
                .setSettingCallback(new PermissionHelper2.SettingCallback() {
                    @Override
                    public void onResult(boolean isAlreadySet) {
                        if (listener != null) {
                            listener.onLoadingChanged(isAlreadySet);
                        }
                    }
                })
                .setResultCallback(new PermissionHelper2.ResultCallback() {
                    @Override
                    public void onResult(int status, LinkedHashMap<String, Boolean> deniedPermissions, List<String> deniedForeverPermissions) {
                        // Status 1, 2 and 3 map to the codes 10, 11 and 2; any other status sends
                        // an empty type.
                        String type = "";
                        if (status == 1) {
                            type = "10";
                        } else if (status == 2) {
                            type = "11";
                        } else if (status == 3) {
                            type = "2";
                        }

                        // A new event sink is created for each report, tagged with gallery and
                        // this manager's page name.
                        NativeEventSinkFactory.create(context).sendStringTri("gallery", PageNames.getPageName(SSZLoadMediaManager.this), type);

                    }

                    @Override
                    public void onRequested(LinkedHashMap<String, Boolean> grantedPermissions) {

                        // Tracked only when at least one permission was requested.
                        if (grantedPermissions != null && grantedPermissions.size() > 0) {
                            NativeEventSinkFactory.create(context).sendStringTri("gallery", PageNames.getPageName(SSZLoadMediaManager.this), "");
                        }
                    }
                }).apply();

    }

    public void readLocalMedia() {
        Log.i(TAG, "readLocalMedia | begin");
        loader.loadMedia(new LocalMediaLoader.FolderListListener() {
            @Override
            public void onFoldersLoaded(List<SSZLocalMediaFolder> folders) {

                // Progressive batches are dropped while reloading or after stop.
                if (!reloading && !stopped) {

                    Log.i(TAG, "loadProgressive | folders.size=" + folders.size());
                    // 相册分页渐进式加载
                    clearFolders();
                    // Since folders was just cleared, each batch replaces the previous one instead
                    // of adding to it.
                    if (folders.size() > 0) {
                        // 新相册 渐进式显示
                        SSZLoadMediaManager.this.folders.addAll(folders);
                        if (listener != null) {
                            listener.onProgressiveFolders(SSZLoadMediaManager.this.folders);
                        }
                        // Falls back to index 0 when the selected name is empty or not found,
                        // which is in range because the list is non-empty here.
                        int index = findSelectedFolderIndex(folders);
                        SSZLocalMediaFolder defaultFolder = folders.get(index);
                        String folderName = defaultFolder.getName();
                        List<SSZLocalMedia> localImg = defaultFolder.getImages();
                        // A selected folder with no items produces no media callback on the
                        // progressive path.
                        if (localImg.size() > 0) {
                            Log.i(TAG, "loadProgressive | localImg.size=" + localImg.size());
                            if (listener != null) {
                                listener.onMediaLoaded(folderName, localImg);
                            }
                        }
                    }

                }
            }

            @Override
            public void onFoldersFinished(List<SSZLocalMediaFolder> folders, boolean flag) {
                // Unlike the progressive path, reloading does not block this final result.
                if (stopped) {
                    return;
                }
                clearFolders();
                Log.i(TAG, "loadComplete | folders.size=" + folders.size() + " ,flag=" + flag);

                if (folders.size() > 0) {
                    SSZLoadMediaManager.this.folders.addAll(folders);
                    if (listener != null) {
                        listener.onFoldersLoaded(SSZLoadMediaManager.this.folders);
                    }

                    //如果类型 是音乐 就不需要加载
                    if (mediaType == 4) {
                        return;
                    }

                    int index = findSelectedFolderIndex(folders);
                    SSZLocalMediaFolder defaultFolder = folders.get(index);

                    String folderName = defaultFolder.getName();
                    List<SSZLocalMedia> localImg = defaultFolder.getImages();
                    if (localImg.size() > 0) {
                        // The final result replaces localMediaList and reports the folder together
                        // with its index in the list.
                        localMediaList = localImg;
                        if (listener != null) {
                            listener.onMediaLoadedAt(folderName, localMediaList, index);
                        }

                        if (localImg.size() > localMediaList.size()) {
                            Log.i(TAG, "loadComplete | localImg.size=" + localImg.size() + " ,flag=" + flag);
                            localMediaList = localImg;
                            if (listener != null) {
                                listener.onMediaLoadedAt(folderName, localMediaList, index);
                            }
                        }
                    } else {
                        // A selected folder with no items is reported the same way as an empty
                        // folder list.
                        notifyLoadFinished();
                    }


                } else {
                    notifyLoadFinished();
                }
            }
        });
    }

    public final void clearFolders() {
        if (folders != null) {
            folders.clear();
        }
    }

    /**
     * 查找用户选择的相册的索引，找不到时返回 0
     */

    public final int findSelectedFolderIndex(List<SSZLocalMediaFolder> folders) {
        // With selectedFolderName Camera and folders [All, Camera, Screenshots] the loop returns
        // 1; an empty name or a name not in the list returns 0, the first folder, and the first
        // matching name wins.
        if (TextUtils.isEmpty(this.selectedFolderName)) {
            return 0;
        } else {
            for (int i = 0; i < folders.size(); i++) {
                SSZLocalMediaFolder folder = folders.get(i);
                if (folder.getName().equals(selectedFolderName)) {
                    return i;
                }
            }
            return 0;
        }
    }
}
