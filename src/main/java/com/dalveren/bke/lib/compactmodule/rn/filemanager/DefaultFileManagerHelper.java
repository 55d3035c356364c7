/*
 * Holds the request and result shapes for a file-selection bridge call, mapped to JSON through
 * Gson field names, and a helper whose selectFile and onActivityResult log their inputs through
 * the shared log handler. The request codes, the stored resolver and the preview target are kept
 * as fields on the helper instance.
 */
package com.dalveren.bke.lib.compactmodule.rn.filemanager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.google.gson.annotations.SerializedName;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react_lib.core.AdapterCore;

public class DefaultFileManagerHelper extends ReactBaseModuleHelper {
    public static final String FILE_DIR_NAME = "preview_files";
    private static final String TAG = DefaultFileManagerHelper.class.getSimpleName();
    /**
     * The two request codes differ so an activity result can be told apart as a plain selection or
     * a selection with preview.
     */
    private static final int REQ_SELECT_FILE = 998;
    private static final int REQ_SELECT_FILE_PREVIEW = 999;

    public PromiseResolver<FileSelectorResult> mResolver;
    private String mPreviewTarget = "";
    private Activity mCurrentActivity;
    private FileSelectorData mSelectorData;

    @SuppressLint("CheckResult")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdapterCore.getLogHandler().d(TAG, "---onActivityResult--- %s, %s", requestCode, resultCode);
    }

    public void selectFile(Activity activity, FileSelectorData data, PromiseResolver<FileSelectorResult> resolver) {
        AdapterCore.getLogHandler().d(TAG, "---selectFile--- %s", data);
    }

    public static class FileSelectorData {

        @SerializedName("previewTarget")
        public String previewTarget;
        @SerializedName("fileTypes")
        public String[] fileTypes;
        /**
         * The JSON key "isPreview" fills the Java field needPreview, so renaming either side alone
         * breaks the mapping.
         */
        @SerializedName("isPreview")
        public boolean needPreview;
        @SerializedName("limitSize")
        public int limitSize;
        @SerializedName("extend")
        public Object extend;
    }

    public static class FileSelectorResult {
        @SerializedName("filePath")
        public String filePath;
        /**
         * Boxed Long, so the JSON can leave the size out and it stays null.
         */
        @SerializedName("fileSize")
        public Long fileSize;
    }
}
