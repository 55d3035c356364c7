/*
 * A transparent, content-less activity that performs one chat action chosen by an integer code in
 * its launch intent, then closes. The action is one of three: navigate to the chat page, show a
 * close-confirmation dialog, or open the feedback page. Window transitions are disabled both on
 * entry and in finish(), so the activity does not visibly appear. Each lifecycle callback is
 * wrapped in begin/end calls to ActivityLifecycleManager around the matching super call.
 */
package com.dalveren.livechat.impl;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.livechat.chatcommon.interfaces.nav.NavigationPath;
import com.dalveren.livechat.chatcore.entity.RNPageParams;
import com.dalveren.livechat.customdialog.R;
import com.dalveren.react_lib.core.ActionCallback2;
import com.dalveren.react_lib.core.ChatApiConfig;
import com.dalveren.react_lib.core.ChatBotManager2;
import com.dalveren.react_lib.core.NavigationService;
import com.dalveren.react_lib.core.ResourceHelper;
import com.dalveren.react_lib.core.ServiceLocator;
import com.dalveren.react_lib.core.TransferListener2;

public class CustomProxyActivityDialog extends Activity {

    /**
     * Intent extra key for the int destination code that onCreate switches on.
     */
    public static final String JUMP_DES_KEY = "KEY_JUMP_DES";

    /**
     * Intent extra key for the chat key string that DES_RATING passes to the feedback page.
     */
    public static final String RN_PARAMS_KEY = "KEY_RN_PARAMS";

    /**
     * Volatile so the double-checked locking in getInstance sees a fully published reference.
     */
    public static volatile CustomProxyActivityDialog instance;

    /**
     * Lazily creates the shared instance under the class lock, checking null both before and after
     * locking so that only one object is created.
     */
    public static CustomProxyActivityDialog getInstance() {
        if (instance == null) {
            synchronized (CustomProxyActivityDialog.class) {
                if (instance == null) {
                    instance = new CustomProxyActivityDialog();
                }
            }
        }
        return instance;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so that closing plays no animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        // The begin/end calls bracket all of onCreate, including super.onCreate and the switch
        // below.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        setTheme(R.style.Theme_LivechatTransparent);
        // An empty FrameLayout fills the window, so nothing but the transparent theme is drawn.
        FrameLayout contentView = new FrameLayout(this);
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (getIntent() != null) {
            // A missing extra reads as 0, which matches no case, so the activity is not finished
            // here and stays open.
            int jumpDes = getIntent().getIntExtra(JUMP_DES_KEY, 0);
            switch (jumpDes) {
                case DES_NAVIGATE:
                    NavigationPath navigationPath = NavigationPath.forName(ChatApiConfig.getChatBaseUrl());
                    // Navigates to the chat base URL and finishes at once, leaving no screen of
                    // its own.
                    ServiceLocator.INSTANCE.get(NavigationService.class).navigate(this, navigationPath, null);
                    finish();
                    break;
                // This case does not finish immediately; the activity stays until the dialog's
                // confirm or cancel callback. If no ActionCallback2 is registered, no dialog is
                // shown and nothing finishes it.
                case DES_CLOSE_TIP:
                    ActionCallback2 actionCallback = ServiceLocator.INSTANCE.get(ActionCallback2.class);
                    if (actionCallback != null) {
                        actionCallback.showDialog(this,
                                ResourceHelper.getStringSafe(R.string.bke_chat_bot_close_tip_content),
                                ResourceHelper.getStringSafe(R.string.bke_chat_bot_close_tip_confirm),
                                ResourceHelper.getStringSafe(R.string.bke_chat_bot_close_tip_cancel),
                                true,
                                new TransferListener2() {
                                    @Override
                                    public void onConfirm() {
                                        // Notifies the chat bot manager before closing, so the
                                        // close only takes effect on confirm.
                                        ChatBotManager2.getInstance().onCloseConfirmed();
                                        CustomProxyActivityDialog.this.finish();
                                    }

                                    @Override
                                    public void onCancel() {
                                        CustomProxyActivityDialog.this.finish();
                                    }
                                });
                    }
                    break;
                case DES_RATING:
                    // Reuses the navigationPath local declared in the DES_NAVIGATE case, which is
                    // legal because switch cases share one scope.
                    navigationPath = NavigationPath.forUrl(FEEDBACK_DIALOG_PATH);
                    String chatkey = getIntent().getStringExtra(RN_PARAMS_KEY);
                    Log.d("ChatBot: %s", "jump rating rn with chatkey " + chatkey);
                    // chatkey is null if the intent lacks RN_PARAMS_KEY, and it is passed on as
                    // is.
                    RNPageParams params = new RNPageParams(chatkey, "#0000007F", 3);
                    ServiceLocator.INSTANCE.get(NavigationService.class).navigate(this, navigationPath, params.toJsonObject());
                    finish();
                    break;
            }
        }

        // Runs even when finish() was called above, because finish() does not return from
        // onCreate.
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);

    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    public boolean isSameActivity(Activity activity) {
        // Compares only runtime classes; instance must already be set, for example by getInstance,
        // before this is called.
        return activity.getClass().equals(instance.getClass());
    }

    public static final int DES_NAVIGATE = 1;

    public static final int DES_CLOSE_TIP = 2;


    /**
     * Shares the value 3 with DES_RATING, so an intent carrying it takes the rating branch.
     */
    public static final int DES_UNUSED_RATING = 3;
    public static final int DES_RATING = 3;

    /**
     * Passed to NavigationPath.forUrl as the target of the rating branch.
     */
    public static final String FEEDBACK_DIALOG_PATH = "LIVE_CHAT_FEEDBACK_DIALOG";
}
