/*
 * Login component contract joining ICustomComponent and ILoginComponent with three switches: PIN
 * login enabled, account switching and restoring saved login info.
 */
package com.dalveren.bke.biz.user.ui;

import com.dalveren.react_lib.core.ICustomComponent;
import com.dalveren.react_lib.core.ILoginComponent;

public interface ILogin extends ICustomComponent, ILoginComponent {
    /**
     * 是否启用PIN码登录
     *
     * @return
     */
    boolean isOpenPinLogin();

    /**
     * 是否操作切换账号
     *
     * @return
     */
    boolean switchAccount();

    /**
     * 是否需要还原登录信息
     *
     * @return
     */
    boolean recoverInfo();
}
