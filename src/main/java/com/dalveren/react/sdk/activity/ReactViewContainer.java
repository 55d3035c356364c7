/*
 * FrameLayout hosting React content for a given ReactInstance; when ReactSDK was initialised in
 * debug mode it can overlay a view that opens the dev options dialog.
 */
package com.dalveren.react.sdk.activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.util.ReactPermissionUtil;
import com.dalveren.react_lib.core.ReactInstance;

public class ReactViewContainer extends FrameLayout {

    private ReactInstance mReactInstanceManagerWrapper;

    public ReactViewContainer(Context context, ReactInstance instance) {
        super(context);
        mReactInstanceManagerWrapper = instance;
    }

    /**
     * Needs ReactSDK.init to have run, since getInstance throws otherwise; each call in debug mode
     * adds another debug view.
     */
    public void initDebugMenu() {

        if (ReactSDK.getInstance().isDebug()) {
            final View debugView = ReactPermissionUtil.initDebugView(getContext());
            debugView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mReactInstanceManagerWrapper.showDevOptionsDialog();
                }
            });
            addView(debugView, debugView.getLayoutParams());
        }
    }
}
