/*
 * Opens with no transition animation and reads an integer destination from its launching Intent.
 * Depending on that value, onCreate shows a close confirmation dialog for the chat bot, pushes the
 * feedback/rating page with a chat key, or pushes the chat base URL through the runtime navigator.
 * The two navigation branches finish the activity right after pushing. The dialog branch waits for
 * one of its callbacks to finish it. Each lifecycle override brackets its super call with begin
 * and end calls to ActivityLifecycleManager.
 */
package com.dalveren.sz.chatbot.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.react_lib.core.SdkInitializer;
import com.dalveren.react_lib.core.ChatBotManager;
import com.dalveren.react_lib.core.ChatApiConfig;
import com.dalveren.react_lib.core.LogManager;
import com.dalveren.react_lib.core.RuntimeRegistry;
import com.dalveren.sdk.modules.ui.navigator.NavigationPath;
import com.dalveren.sz.chatbot.R;
import com.dalveren.sz.chatbot.entity.RNPageParams;

public class ProxyActivityDialog extends Activity {
    /**
     * Intent extra keys: the first holds one of the DEST_ values as an int, and the second holds a
     * chat key string that only the rating branch reads.
     */
    public static final String EXTRA_JUMP_DESTINATION_KEY = "KEY_JUMP_DES";
    public static final String EXTRA_RN_PARAMS_KEY = "KEY_RN_PARAMS";

    /**
     * Destination codes compared in onCreate's switch. DEST_FEEDBACK_RN and DEST_RATING_RN share
     * the value 3, so an extra of 3 takes the rating branch whichever name the sender used.
     */
    public static final int DEST_NAVIGATE = 1;
    public static final int DEST_CLOSE_TIP = 2;
    public static final int DEST_FEEDBACK_RN = 3;
    public static final int DEST_RATING_RN = 3;
    public static final String FEEDBACK_DIALOG_PAGE = "LIVE_CHAT_FEEDBACK_DIALOG";

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations suppresses the exit transition whenever the activity
        // closes, including when a dialog callback closes it.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        // Suppresses the enter transition, so the layout set next appears without animation while
        // the chosen destination opens.
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_webproxy);
        // The early return still calls createEnd, so both exits from onCreate pair the createBegin
        // above with a createEnd.
        if (getIntent() == null) {
            ActivityLifecycleManager.createEnd(this);
            return;
        }

        // A missing extra reads as 0, which matches no case; the switch then does nothing and the
        // activity stays open.
        int jumpDesti = getIntent().getIntExtra(EXTRA_JUMP_DESTINATION_KEY, 0);
        switch (jumpDesti) {
            case DEST_CLOSE_TIP: {
                // Both callbacks finish this activity; only onClose first suspends the chat bot
                // float view.
                ChatBotManager.getInstance().getProvider().showConfirmDialog(this,
                        SdkInitializer.getString(R.string.bke_chat_bot_close_tip_content),
                        SdkInitializer.getString(R.string.bke_chat_bot_close_tip_confirm),
                        SdkInitializer.getString(R.string.bke_chat_bot_close_tip_cancel),
                        true,
                        new ChatBotManager.SessionCallback() {
                            @Override
                            public void onOpen() {
                                ProxyActivityDialog.this.finish();
                            }

                            @Override
                            public void onClose() {
                                ChatBotManager.getInstance().suspendFloatView();
                                ProxyActivityDialog.this.finish();
                            }
                        }
                );
                break;
            }
            case DEST_RATING_RN: {
                NavigationPath path = NavigationPath.ofName(FEEDBACK_DIALOG_PAGE);
                String chatKey = getIntent().getStringExtra(EXTRA_RN_PARAMS_KEY);
                LogManager.getLogHandler().d("ChatBot: %s",
                        "jump rating rn with chatkey " + chatKey);
                RuntimeRegistry.getConfig().getNavigator().push(this,
                        path,
                        new RNPageParams(chatKey, "#0000007F", DEST_RATING_RN).toJsonObject());
                // Finishing right after the push removes this activity instead of leaving it
                // behind the pushed page.
                this.finish();
                break;
            }
            case DEST_NAVIGATE: {
                // Navigates by path to the chat base URL with no extra parameters, then finishes
                // like the rating branch.
                NavigationPath path = NavigationPath.ofPath(ChatApiConfig.getChatBaseUrl());
                RuntimeRegistry.getConfig().getNavigator().push(this,
                        path,
                        null);
                this.finish();
                break;
            }
        }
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
}
