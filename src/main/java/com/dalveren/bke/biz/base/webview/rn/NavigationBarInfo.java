/*
 * Gson model for one navigation bar button: its title, icon type, side, and whether its click is
 * intercepted under an observer tag. The field initializers supply the defaults, and these stay in
 * place when the JSON omits a key.
 */
package com.dalveren.bke.biz.base.webview.rn;

import com.google.gson.annotations.SerializedName;

public class NavigationBarInfo {
    /**
     * The TYPE_ and SIDE_ constants share the values 0 and 1 but apply to separate fields, type
     * and side.
     */
    public static final int TYPE_BACK = 0;
    public static final int TYPE_CLOSE = 1;
    public static final int SIDE_LEFT = 0;
    public static final int SIDE_RIGHT = 1;

    @SerializedName("title")
    public String buttonTitle;  //按钮标题

    @SerializedName("type")public int type = TYPE_BACK;  // 图标类型: 0-back 1-close 默认是0

    @SerializedName("side")public int side = SIDE_LEFT ;  // 位于左侧还是右侧: 0-left 1-right 默认是0

    @SerializedName("needInterceptClick")
    public boolean needInterceptClick = false; // 点击是否需要拦截：默认不拦截

    @SerializedName("clickObserverTag")
    public String clickObserverTag = ""; // 拦截点击的监听标记


    public String getButtonTitle() {
        return buttonTitle;
    }

    public int getSide() {
        return side;
    }

    public int getType() {
        return type;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public void setType(int type) {
        this.type = type;
    }
}
