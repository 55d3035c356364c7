/*
 * Hooks for the customer service entry screen, adding only a permission-dialog switch to
 * IPortalActivity.
 */
package com.dalveren.bke.biz.user.ui;

public interface ICustomerServiceBeginActivity extends IPortalActivity {

    /**
     * 是否显示使用权限的弹框
     */
    boolean isShowPermissionDialog();

}
