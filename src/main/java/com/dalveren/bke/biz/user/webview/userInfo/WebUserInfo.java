/*
 * Holds a user's identifier, login flag, name fields and a numeric user id as public fields of a
 * Jsonable data object.
 */
package com.dalveren.bke.biz.user.webview.userInfo;

import com.dalveren.react_lib.core.Jsonable;

public class WebUserInfo extends Jsonable {

    public String uid;
    //---------登录状态-------------------------
    public boolean isLogin;

    //----------用户基本信息----------------------

    public String name;
    public String firstName;
    public long shopeeUid;
}
