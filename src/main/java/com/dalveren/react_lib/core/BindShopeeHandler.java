package com.dalveren.react_lib.core;

import android.app.Activity;

import com.dalveren.bke.biz.user.rn.helper.ShopeeConnectHelper;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.bke.lib.superrouter.constants.SuperRouterConstants;

/**
 * Native router models that carry a Shopee connect code in their config: the code is bound from the top
 * screen, as a link in a screen's extras is (ShopeeConnectHelper.handleShopeeLink reads the same keys).
 */
public class BindShopeeHandler implements RouterModelHandler {
    public static final String CODE_KEY = NativeCipher.applyKey("151A1210", "vuvuwuvuv");

    @Override
    public boolean canHandle(SuperRouterModel model) {
        return DeepLinkUtils.checkRouterModel(model)
                && SuperRouterConstants.RouteTypes.nativeType.equalsIgnoreCase(model.identifier.platform)
                && model.identifier.config != null && model.identifier.config.containsKey(CODE_KEY);
    }

    @Override
    public void handle(SuperRouterModel model) {
        Activity top = AppManager.getInstance().getTopActivity();
        if (top instanceof BaseActivity) {
            ShopeeConnectHelper.handleShopeeLink((BaseActivity) top, OpenPageHandler.extras(model));
        } else {
            AdapterCore.getLogHandler().i(OpenPageHandler.TAG, "BindShopeeHandler, top activity not BaseActivity");
        }
    }
}
