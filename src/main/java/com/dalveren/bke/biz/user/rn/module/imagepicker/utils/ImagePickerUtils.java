/*
 * Holds one static boolean, true until a caller sets it otherwise, shared by the whole process
 * through a static getter and setter.
 */
package com.dalveren.bke.biz.user.rn.module.imagepicker.utils;

/**
 * desc : 图片选择工具类
 */
public class ImagePickerUtils {
    private static boolean needUploadAvatar = true;

    public static boolean isNeedUploadAvatar() {
        return needUploadAvatar;
    }

    public static void setNeedUploadAvatar(boolean needUploadAvatar) {
        ImagePickerUtils.needUploadAvatar = needUploadAvatar;
    }
}
