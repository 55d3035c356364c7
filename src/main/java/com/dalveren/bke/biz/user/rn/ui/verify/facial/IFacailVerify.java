package com.dalveren.bke.biz.user.rn.ui.verify.facial;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Host-side settings and actions for facial verification; FacialDebugUploader looks it up through
 * ServiceLocator2.
 */
public interface IFacailVerify {

    /**
     * Values that facialType() returns.
     */
    int TYPE_FACIAL_UX_OLD = 1;

    int TYPE_FACIAL_UX_NEW = 2;

    /**
     * 人脸识别方案类型
     *
     * @return 旧体验 1，新体验 2
     */
    int facialType();

    /**
     * 获取当前页面 Activity
     *
     * @return activity
     */
    Activity getCurrentActivity();

    /**
     * 是否能使用其他语言做翻译
     */
    boolean isUseOtherTranslation();

    /**
     * 检查人脸识别的配置
     */
    void checkConfig();

    /**
     * 是否需要动态更新人脸识别集成模型
     *
     * @return true 需要更新 / false 不需要更新
     */
    boolean isUpdateFacialModel();

    /**
     * 申请 Android 权限
     *
     * @param activity activity
     * @param permissionCodes 权限
     * @param facialVerifyListener 权限申请回调
     * @return true 申请 / false 不申请，有权限不需要申请
     */
    boolean requestPermissions(Activity activity, String[] permissionCodes, @NonNull DBFacialVerifyHelper facialVerifyListener);



    /**
     * 通知未登录忘记密码
     */
    void loggedForgotPassword(Activity activity);

    /**
     * 是否需要上传增强人脸识别 ALC 图片
     *
     * @return true 上传 / false 不上传
     */
    boolean isNeedUploadALCPhotos();

    /**
     * Aurora zip 文件是否已上传成功
     *
     * @return true 上传/false 不上传
     */
    boolean isUploadAuroraZipSuccess();

    /**
     * 人脸识别地区
     *
     * @return facial region
     */
    String getRegion();

    /**
     * Aurora 上报结果超时时间
     */
    long getAuroraConnectTimeoutMillis();

    /**
     * FacialDebugUploader uses 60000 ms when this is 0 or negative and casts positive values to
     * int.
     */
    long getAuroraReadTimeoutMillis();

    long getAuroraWriteTimeoutMillis();
}
