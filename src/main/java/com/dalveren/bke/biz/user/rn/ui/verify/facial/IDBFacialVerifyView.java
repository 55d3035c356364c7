/*
 * The screen's calls beyond UiEventHandler: closing the facial page, and turning on the eye check.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.facial;

import com.dalveren.react_lib.core.UiEventHandler;

public interface IDBFacialVerifyView extends UiEventHandler {

    /**
     * 关闭 facial 页面
     */
    boolean closeActivity();

    /**
     * 增强人脸识别开启眼睛检测
     */
    boolean enableEyesCheck();

}
