/*
 * Picker request data that adds one flag, defaulting to true, to the inherited fields;
 * DBBizImagePickerHelper.pickImage passes it on to ImagePickerUtils after starting a flow.
 */
package com.dalveren.bke.biz.user.rn.module.imagepicker;

import com.dalveren.bke.lib.media.bean.DBImagePickerData;

public class DBBizImagePickerData extends DBImagePickerData {

    /**
     * 是否需要上传头像
     */
    private boolean isNeedUploadAvatar = true;

    public boolean isNeedUploadAvatar() {
        return isNeedUploadAvatar;
    }

    public void setNeedUploadAvatar(boolean needUploadAvatar) {
        isNeedUploadAvatar = needUploadAvatar;
    }
}
