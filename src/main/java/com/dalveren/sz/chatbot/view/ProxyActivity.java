/*
 * Acts as a short-lived trampoline activity that reads a jump type from its intent and runs one
 * action. Type 1 pushes the chat base URL through the navigator and finishes. Type 2 shows a
 * close-confirm dialog and finishes only once that dialog is answered or cancelled. Type 3 pushes
 * the feedback page by name with a JSON parameter object and finishes. Every lifecycle override
 * brackets its super call with ActivityLifecycleManager begin and end calls.
 */
package com.dalveren.sz.chatbot.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.materialdialogs.MaterialDialog;
import com.dalveren.react_lib.core.SdkInitializer;
import com.dalveren.react_lib.core.ChatBotManager;
import com.dalveren.react_lib.core.LogManager;
import com.dalveren.react_lib.core.ChatApiConfig;
import com.dalveren.react_lib.core.RuntimeRegistry;
import com.dalveren.sdk.modules.ui.navigator.NavigationPath;
import com.dalveren.sz.chatbot.R;
import com.dalveren.sz.chatbot.entity.RNPageParams;

public class ProxyActivity extends Activity {
    /**
     * Callers such as ChatBotView put the jump type under EXTRA_JUMP_DES and, for the rating jump,
     * the chat key under EXTRA_RN_PARAMS.
     */
    public static final String EXTRA_JUMP_DES = "KEY_JUMP_DES";
    public static final String EXTRA_RN_PARAMS = "KEY_RN_PARAMS";

    public static final int JUMP_NAVIGATE = 1;
    public static final int JUMP_CLOSE_DIALOG = 2;
    public static final int JUMP_RN = 3;
    /**
     * Has the same value, 3, as JUMP_RN, so a switch can list only one of them. The switch below
     * uses JUMP_RATING_RN, and JUMP_RN is sent as the page's enter type.
     */
    public static final int JUMP_RATING_RN = 3;

    public static final String LIVE_CHAT_FEEDBACK_PAGE = "LIVE_CHAT_FEEDBACK_DIALOG";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The launch source is recorded before createBegin, and createEnd runs after the switch,
        // so the measured create span includes the navigator push or the dialog build.
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webproxy);

        if (getIntent() != null) {
            // A missing extra reads as 0, which matches no case, so nothing is navigated and
            // finish is not called.
            int jumpType = getIntent().getIntExtra(EXTRA_JUMP_DES, 0);
            switch (jumpType) {
                case JUMP_NAVIGATE:
                    NavigationPath navigationPath = NavigationPath.ofPath(ChatApiConfig.getChatBaseUrl());
                    // finish runs right after push returns, which removes the proxy from the back
                    // stack.
                    RuntimeRegistry.getConfig().getNavigator().push(this, navigationPath, null);
                    finish();
                    break;
                case JUMP_CLOSE_DIALOG:
                    // Unlike the other branches, this one does not finish right away. Only the
                    // dialog buttons or cancelling the dialog call finish.
                    MaterialDialog closeDialog = new MaterialDialog.Builder(this)
                            .content(SdkInitializer.getString(R.string.bke_chat_bot_close_tip_content))
                            .positiveText(SdkInitializer.getString(R.string.bke_chat_bot_close_tip_confirm))
                            .negativeText(SdkInitializer.getString(R.string.bke_chat_bot_close_tip_cancel))
                            .buttonColor(Color.BLACK)
                            .cancelable(true)
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    super.onNegative(dialog);
                                    dialog.dismiss();
                                    ProxyActivity.this.finish();
                                }

                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    dialog.dismiss();
                                    // Only the positive button suspends the float view; the
                                    // negative button and cancelling leave it as it was.
                                    ChatBotManager.getInstance().suspendFloatView();
                                    ProxyActivity.this.finish();
                                }
                            })
                            .build();
                    // Cancelling, for example with back, comes here instead of the button
                    // callback, and it has to finish as well or the empty proxy stays on screen.
                    closeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            ProxyActivity.this.finish();
                        }
                    });
                    closeDialog.show();
                    break;
                case JUMP_RATING_RN:
                    NavigationPath navigationPath1 = NavigationPath.ofName(LIVE_CHAT_FEEDBACK_PAGE);
                    // Can be null when the sender added no key; it is logged and passed on as it
                    // is.
                    String chatKey = getIntent().getStringExtra(EXTRA_RN_PARAMS);

                    LogManager.getLogHandler().d("ChatBot: %s", "jump rating rn with chatkey " + chatKey);

                    // toJsonObject turns the chat key, a fixed color string and JUMP_RN as the
                    // enter type into a JSON object for the pushed page.
                    RuntimeRegistry.getConfig().getNavigator().push(this, navigationPath1, new RNPageParams(chatKey, "#0000007F", JUMP_RN).toJsonObject());
                    finish();
                    break;
                default:
            }
        }
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onRestart() {
        // The begin, super, end order is the same in every override, so each span covers the
        // framework's handling of that step.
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
