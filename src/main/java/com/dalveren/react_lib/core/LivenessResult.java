package com.dalveren.react_lib.core;

/** The liveness check's outcome as sent to RN (code + message), and the debug switch that fails the photo upload. */
public final class LivenessResult {
    public static final String KEY_DEBUG_UPLOAD_FAIL = "facial_debug_upload_fail";

    public static class Result {
        public final int code;
        public final String message;

        public Result(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    private LivenessResult() {
    }

    /** RN reads the engine's result codes (LivenessCheckListener.Result) as they are. */
    public static int mapResultCode(int result) {
        return result;
    }

    /** Debug builds only: the switch turns a successful facial upload into a failure. */
    public static boolean isDebugUploadFail() {
        if (!AppProxy.getInstance().isDebuggable()) return false;
        com.tencent.mmkv.MMKV mmkv = StorageManager2.getInstance().getDefaultMmkv();
        return mmkv != null && mmkv.getBoolean(KEY_DEBUG_UPLOAD_FAIL, false);
    }
}
