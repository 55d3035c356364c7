/*
 * Transparent activity with no content that reads a jump destination from its launch intent and
 * opens the matching page through the NavigationService from the ServiceLocator. After navigating
 * it finishes itself, except for the close-tip destination, which stays open until its dialog is
 * answered or cancelled. ChatBotView writes the destination and payload under the KEY_ constants,
 * and onCreate is the only place that routes. Every lifecycle callback shown is wrapped in begin
 * and end calls to ActivityLifecycleManager.
 */
package com.dalveren.livechat.chatcore.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.livechat.chatcommon.interfaces.nav.NavigationPath;
import com.dalveren.livechat.chatcore.entity.RNPageParams;
import com.dalveren.livechat.chatcore.util.BubbleCsatNavigatorType;
import com.dalveren.livechat.chatres.R;
import com.dalveren.materialdialogs.MaterialDialog;
import com.dalveren.react_lib.core.ChatApiConfig;
import com.dalveren.react_lib.core.ChatBotManager2;
import com.dalveren.react_lib.core.NavigationService;
import com.dalveren.react_lib.core.ResourceHelper;
import com.dalveren.react_lib.core.ServiceLocator;

/**
 * 跳转承载页，用于承载rn跳转或chatapp主页的跳转，之后退出。
 */
public class ProxyActivity extends Activity {


  /**
   * Destination codes are stored under KEY_JUMP_DES. A missing extra reads as 0, which matches
   * none of them.
   */
  public static final int JUMP_CHAT_APPRL = 1; //ChatApp主页
  public static final int JUMP_CLOSE_DIALOG = 2; // tips弹窗
  public static final int JUMP_RATING_RN = 3; // 评分RN页
  public static final int JUMP_HOME = 4;  // 原生主页

  public static final int JUMP_CSAT = 5; // h5 csat ui

  /**
   * Has the same value, 3, as JUMP_RATING_RN but is never used as a destination here. It goes into
   * page params as the enter type, or as enterType or __anim__ for CSAT.
   */
  public static final int JUMP_RN_FEEDBACK = 3;
  public static final String FEEDBACK_DIALOG_PATH = "LIVE_CHAT_FEEDBACK_DIALOG"; //FeedBackDialog
  /**
   * Marks a CSAT url that is split into a path plus query parameters.
   */
  public static final String RN_PATH_PREFIX = "rn/";

  /**
   * Intent extra names; senders and this activity must use the same constants.
   */
  public static final String KEY_JUMP_DES = "KEY_JUMP_DES";
  public static final String KEY_RN_CHAT_KEY = "KEY_RN_CHAT_KEY";
  public static final String KEY_RN_SESSION_ID = "KEY_RN_SESSION_ID";
  public static final String KEY_RN_END_BY = "KEY_RN_END_BY";
  public static final String KEY_RN_CHAT_BOT_SESSION_ID = "KEY_RN_CHAT_BOT_SESSION_ID";
  public static final String KEY_RN_ENTRY = "KEY_RN_ENTRY";
  public static final String KEY_RN_WITH_RESLOVED = "KEY_RN_WITH_RESLOVED";
  public static final String KEY_RN_FUNC = "KEY_RN_FUNC";
  public static final String KEY_RN_ENTRY_POINT = "KEY_RN_ENTRY_POINT";
  public static final String KEY_RATING_CHANGE_ABLE = "KEY_RATING_CHANGE_ABLE";

  public static final String KEY_DIALOG_SESSION_ID = "KEY_DIALOG_SESSION_ID";
  public static final String KEY_DIALOG_STATUS = "KEY_DIALOG_STATUS";
  public static final String KEY_CHAT_APPRL = "KEY_CHAT_APPRL"; //chat app 主页url
  public static final String KEY_CSAT_URL = "KEY_CSAT_URL";

  public static final String KEY_RN_PARAMS = "KEY_RN_PARAMS";


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // The launch source and createBegin are recorded before super.onCreate, so the tracked span
    // covers all the routing below.
    LaunchTracker.recordLaunchSource(this, "onCreate");
    ActivityLifecycleManager.createBegin(this);
    super.onCreate(savedInstanceState);
    // The theme is set before content is set, so the empty full-screen FrameLayout uses the
    // transparent style.
    setTheme(R.style.SZChatBot_Theme_Transparent);
    setContentView(new FrameLayout(this), new ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    if (getIntent() != null) {
      // An intent without KEY_JUMP_DES yields 0, matches no case, and leaves the activity open.
      switch (getIntent().getIntExtra(KEY_JUMP_DES, 0)) {
        case JUMP_HOME:
          // The home path is named by the host override, and no params are sent.
          NavigationPath homePath = NavigationPath.forName(ChatApiConfig.getHostOverride());
          ServiceLocator.INSTANCE.get(NavigationService.class).navigate(this, homePath, null);
          finish();
          break;
        case JUMP_CLOSE_DIALOG:
          // The dialog needs this activity's window, so finish is deferred to the dialog's three
          // outcomes.
          MaterialDialog closeDialog = new MaterialDialog.Builder(this)
            .content(ResourceHelper.getStringSafe(R.string.bke_chat_bot_close_tip_content))
            .positiveText(ResourceHelper.getStringSafe(R.string.bke_chat_bot_close_tip_confirm))
            .negativeText(ResourceHelper.getStringSafe(R.string.bke_chat_bot_close_tip_cancel))
            .buttonColor(Color.BLACK)
            .cancelable(true)
            .callback(new MaterialDialog.ButtonCallback() {
              @Override
              public void onPositive(@NonNull MaterialDialog dialog) {
                super.onPositive(dialog);
                dialog.dismiss();
                // Only the positive button tells the manager the close is confirmed; the negative
                // button and cancel just finish.
                ChatBotManager2.getInstance().onCloseConfirmed();
                finish();
              }

              @Override
              public void onNegative(@NonNull MaterialDialog dialog) {
                super.onNegative(dialog);
                dialog.dismiss();
                finish();
              }

            })
            .build();
          // Since the dialog is cancelable, a back press cancels it; this listener then finishes
          // the activity so it is not left open.
          closeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
              finish();
            }
          });
          closeDialog.show();

          break;
        case JUMP_RATING_RN:
          NavigationPath rnPath = NavigationPath.forUrl(FEEDBACK_DIALOG_PATH);
          // Bubble mode rebuilds the params from the separate extras that openChatPage writes;
          // otherwise it wraps the single KEY_RN_PARAMS string from openRnPage. Both paths open
          // the same feedback dialog path.
          if (ChatBotManager2.getInstance().isBubbleEnabled()) {
            String chatKey = getIntent().getStringExtra(KEY_RN_CHAT_KEY);
            String chatBotSessionId = getIntent().getStringExtra(KEY_RN_SESSION_ID);
            String endBy = getIntent().getStringExtra(KEY_RN_END_BY);
            String prevChatBotSessionId = getIntent().getStringExtra(KEY_RN_CHAT_BOT_SESSION_ID);
            String entry = getIntent().getStringExtra(KEY_RN_ENTRY);
            String func = getIntent().getStringExtra(KEY_RN_FUNC);
            // The boolean extras default to false when absent.
            boolean withResolved = getIntent().getBooleanExtra(KEY_RN_WITH_RESLOVED, false);
            String fieldNav = getIntent().getStringExtra(KEY_RN_ENTRY_POINT);
            boolean ratingChangeable = getIntent().getBooleanExtra(KEY_RATING_CHANGE_ABLE, false);
            Log.d("ChatBot: %s", "jump rating rn with chatkey " + chatKey + " sessionId " + chatBotSessionId
                + " endBy " + endBy);
            ServiceLocator.INSTANCE.get(NavigationService.class)
                .navigate(this, rnPath,
                new RNPageParams(chatKey, chatBotSessionId, endBy, "#0000007F",
                    prevChatBotSessionId, entry, func, withResolved, JUMP_RN_FEEDBACK, fieldNav, ratingChangeable).toJsonObject());
          } else {
            String rnParams = getIntent().getStringExtra(KEY_RN_PARAMS);
            Log.d("ChatBot: %s", "jump rating rn with chatkey " + rnParams);
            ServiceLocator.INSTANCE.get(NavigationService.class)
              .navigate(this, rnPath, new RNPageParams(rnParams, "#0000007F", JUMP_RN_FEEDBACK).toJsonObject());
          }
          finish();
          break;
        case JUMP_CHAT_APPRL: // 跳转chatapp
          String url = getIntent().getStringExtra(KEY_CHAT_APPRL);
          // Falls back to the configured chat base url when no url was sent.
          if (url == null) {
            url = ChatApiConfig.getChatBaseUrl();
          }
          NavigationPath chatPath = NavigationPath.forPath(url);
          ServiceLocator.INSTANCE.get(NavigationService.class).navigate(this, chatPath, null);
          finish();
          break;
        case JUMP_CSAT:
          String csatUrl = getIntent().getStringExtra(KEY_CSAT_URL);
          if (!TextUtils.isEmpty(csatUrl)) {
            try {
              // Urls starting with rn/ are parsed, and each query parameter becomes a string
              // property. For example, rn/page?a=1&b=2 gives {a:"1", b:"2"} with path rn/page.
              if (csatUrl.startsWith(RN_PATH_PREFIX)) {

                Uri uri = Uri.parse(csatUrl);
                JsonObject object = new JsonObject();
                for(String name : uri.getQueryParameterNames()) {
                  object.addProperty(name, uri.getQueryParameter(name));
                }
                BubbleCsatNavigatorType type = ChatBotManager2.getInstance().getCsatNavigatorType();
                // RNROUTE strips the first rn/, so rn/page opens page as a url with enterType.
                // Other types keep the full path and set __anim__ instead.
                if (type == BubbleCsatNavigatorType.RNROUTE) {
                  object.addProperty("enterType", JUMP_RN_FEEDBACK);
                  NavigationPath rnNavPath = NavigationPath.forUrl(
                    uri.getPath().replaceFirst(RN_PATH_PREFIX, ""));
                  ServiceLocator.INSTANCE.get(NavigationService.class).navigate(this, rnNavPath, object);
                } else {
                  object.addProperty("__anim__", JUMP_RN_FEEDBACK);
                  NavigationPath compPath = NavigationPath.forPath(uri.getPath());
                  ServiceLocator.INSTANCE.get(NavigationService.class).navigate(this, compPath, object);
                }
              } else {
                // Any other url is opened as a path with no params.
                NavigationPath path = NavigationPath.forPath(csatUrl);
                ServiceLocator.INSTANCE.get(NavigationService.class).navigate(this, path, null);
              }
            } catch (Exception e) {
              // Navigation errors are only printed, and finish still runs afterwards. An empty url
              // skips both navigation and finish.
              e.printStackTrace();
            }
            finish();
          }
          break;
      }
    }
    ActivityLifecycleManager.createEnd(this);
  }

  @Override
  public void onRestart() {
    // The begin and end calls bracket the super call, as they do in onResume and onStart.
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
