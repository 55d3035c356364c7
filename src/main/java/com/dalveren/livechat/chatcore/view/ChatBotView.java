/*
 * Floating chat bubble that shows a header image, a close button and a one-line status text, and
 * turns the ChatBotActions calls it receives into text updates or page launches. The constructor
 * picks the view tree once: it builds it in code when bubble mode is enabled and inflates a layout
 * otherwise. Clicks on the close image and on the whole view go to a ChatBotCallback that is set
 * after construction. Page launches go through ProxyActivity, with intent extras that its onCreate
 * reads back. Dragging is inherited from FloatView.
 */
package com.dalveren.livechat.chatcore.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;

import com.dalveren.livechat.chatres.R;
import com.dalveren.react_lib.core.ActionCallback2;
import com.dalveren.react_lib.core.ActivityProvider;
import com.dalveren.react_lib.core.ChatBotActions;
import com.dalveren.react_lib.core.ChatBotHeader;
import com.dalveren.react_lib.core.ChatBotManager2;
import com.dalveren.react_lib.core.DensityUtils;
import com.dalveren.react_lib.core.FloatingBubbleTracker2;
import com.dalveren.react_lib.core.NumberFormatter2Kt;
import com.dalveren.react_lib.core.SdkInitializer;
import com.dalveren.react_lib.core.ServiceLocator;

public class ChatBotView extends FloatView implements ChatBotActions {

  /**
   * These three views are assigned in both constructor branches, so the status methods work
   * whichever view tree was built.
   */
  public final ImageView headerImg;
  public final ImageView closeImg;
  public final TextView contentText;

  public interface ChatBotCallback {

    void onRootClick();

    void onCloseClick();

    void onEndChat();
  }

  /**
   * Set through setChatBotCallback after construction and may be null, so each forwarding site
   * checks it first.
   */
  public ChatBotCallback callback;
  /**
   * Created at the end of the constructor; the status methods call loadHeader on it to refresh
   * headerImg.
   */
  public final ChatBotHeader imageHelper;

  /**
   * Only this one-argument constructor hides the view after construction; the attribute
   * constructors leave it visible.
   */
  public ChatBotView(Context context) {
    this(context, null);
    this.setVisibility(GONE);
  }

  public ChatBotView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChatBotView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Bubble mode builds the tree in code inside a 100 x 70 dp ConstraintLayout; otherwise the
    // inflated layout supplies the same three views.
    if (ChatBotManager2.getInstance().isBubbleEnabled()) {
      ConstraintLayout bubbleView = new ConstraintLayout(context);
      //Header image
      headerImg = new ImageView(context);
      headerImg.setScaleType(ImageView.ScaleType.CENTER);
      headerImg.setImageDrawable(
          SdkInitializer.getDrawable(R.drawable.shopee_ic_chat_bot_ph_default_header));
      // The header is 40 dp with a 19 dp top margin, and the ring below is 50 dp with a 14 dp top
      // margin. Both centres sit 39 dp down (19 + 20 and 14 + 25), so the ring overhangs the
      // header by 5 dp on each side.
      int headerImageSize = DensityUtils.dpToPx(context, 40);
      ConstraintLayout.LayoutParams headerParams = new ConstraintLayout.LayoutParams(
          headerImageSize, headerImageSize);
      headerParams.topMargin = DensityUtils.dpToPx(context, 19);
      headerParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
      headerParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
      headerParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
      bubbleView.addView(headerImg, headerParams);

      //Ring
      ImageView ringImg = new ImageView(context);
      // The ring needs an id because the close image is circle-constrained to it.
      ringImg.setId(ViewGroup.generateViewId());
      ringImg.setBackground(
          SdkInitializer.getDrawable(R.drawable.shape_header_ring_background));
      int ringSize = DensityUtils.dpToPx(context, 50);
      ConstraintLayout.LayoutParams ringImgParams = new ConstraintLayout.LayoutParams(ringSize,
          ringSize);
      ringImgParams.topMargin = DensityUtils.dpToPx(context, 14);
      ringImgParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
      ringImgParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
      ringImgParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
      bubbleView.addView(ringImg, ringImgParams);

      //Close image
      closeImg = new ImageView(context);
      closeImg.setScaleType(ImageView.ScaleType.CENTER);
      closeImg.setImageDrawable(
          SdkInitializer.getDrawable(R.drawable.shopee_ic_chatbot_cross));
      int closeWidth = DensityUtils.dpToPx(context, 39);
      int closeHeight = DensityUtils.dpToPx(context, 31);
      ConstraintLayout.LayoutParams closeImgParams = new ConstraintLayout.LayoutParams(closeWidth,
          closeHeight);
      // The close image centre is placed 27 dp from the ring centre at 38 degrees, measured
      // clockwise from the top, which puts it at the ring's upper right.
      closeImgParams.circleAngle = 38;
      closeImgParams.circleRadius = DensityUtils.dpToPx(context, 27);
      closeImgParams.circleConstraint = ringImg.getId();
      closeImgParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
      closeImgParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
      bubbleView.addView(closeImg, closeImgParams);

      //contentText
      contentText = new TextView(context);
      contentText.setBackground(
        SdkInitializer.getDrawable(R.drawable.shape_chatbot_message_background));
      contentText.setEllipsize(TextUtils.TruncateAt.END);
      contentText.setGravity(Gravity.CENTER);
      contentText.setIncludeFontPadding(false);
      // The text is limited to one line and 100 dp of width with an end ellipsis, and sits in an
      // 18 dp tall box anchored to the bubble's bottom edge.
      contentText.setMaxWidth(DensityUtils.dpToPx(context, 100));
      contentText.setMaxLines(1);
      int pH = DensityUtils.dpToPx(context, 4);
      int pV = DensityUtils.dpToPx(context, 1);
      contentText.setPadding(pH, pV, pH, pV);
      contentText.setTextColor(Color.WHITE);
      contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
      int conHeight = DensityUtils.dpToPx(context, 18);
      ConstraintLayout.LayoutParams contentTextParams = new LayoutParams(
      LayoutParams.WRAP_CONTENT, conHeight);
      TextViewCompat.setAutoSizeTextTypeWithDefaults(
        contentText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

      // This call replaces the default auto-size settings from the line above with a uniform range
      // of 10 to 12 sp in 1 sp steps.
      TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
        contentText,
        10, 12, 1,
        TypedValue.COMPLEX_UNIT_SP);
      contentTextParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
      contentTextParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
      contentTextParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
      bubbleView.addView(contentText, contentTextParams);

      // The 100 x 70 dp bubble holds the 50 dp ring near the top and the 18 dp text at the bottom.
      int w = DensityUtils.dpToPx(context, 100);
      int h = DensityUtils.dpToPx(context, 70);
      this.addView(bubbleView, new ConstraintLayout.LayoutParams(w, h));
    } else {
      // Non-bubble mode looks up the same three views by id, so the layout must contain
      // img_header, img_close and tv_content.
      inflate(context, R.layout.window_chatbot_view, this);
      headerImg = findViewById(R.id.img_header);
      closeImg = findViewById(R.id.img_close);
      contentText = findViewById(R.id.tv_content);
    }

    // A close click made before any callback is set does nothing.
    closeImg.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (callback != null) {
          callback.onCloseClick();
        }
      }
    });
    // The whole view forwards clicks as onRootClick. Because FloatView consumes releases it judges
    // to be drags, only short taps reach this listener.
    this.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (callback != null) {
          callback.onRootClick();
        }
      }
    });
    imageHelper = new ChatBotHeader();
  }

  /**
   * Shows the text as a short toast, but only when a context is present.
   */
  @Override
  public void showErrorMsg(String errorMsg) {
    if (getContext() != null) {
      Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Only forwards to onEndChat; the view changes nothing itself.
   */
  @Override
  public void endChatBot() {
    if (callback != null) {
      callback.onEndChat();
    }
  }

  /**
   * 通过jsondata的方式，跳转rn界面
   */
  @Override
  public void openRnPage(String jsonData) {
    // Sends the JSON under KEY_RN_PARAMS with destination JUMP_RATING_RN. ProxyActivity reads that
    // extra only on its non-bubble path.
    Intent intent = new Intent(getContext(), ProxyActivity.class);
    intent.putExtra(ProxyActivity.KEY_JUMP_DES, ProxyActivity.JUMP_RATING_RN);
    intent.putExtra(ProxyActivity.KEY_RN_PARAMS, jsonData);
    // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a context that is not
    // an Activity. All three launch methods use the same pair of flags.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

    getContext().startActivity(intent);
  }

  @Override
  public void openRatingPage(String chatBotSessionId, String endBy) {
    Intent intent = null;
    // When both services are registered, the launch targets the class of the provider's current
    // activity with that provider's single extra, and the session id and endBy are not sent.
    // Otherwise ProxyActivity opens its close-tip dialog and receives both values.
    ActionCallback2 actionCallback = ServiceLocator.INSTANCE.get(ActionCallback2.class);
    ActivityProvider activityProvider = ServiceLocator.INSTANCE.get(ActivityProvider.class);
    if (actionCallback != null && activityProvider != null) {
      intent = new Intent(getContext(), activityProvider.getActivity().getClass());
      intent.putExtra(activityProvider.getExtraKey(), activityProvider.getExtraValue());
    } else {
      intent = new Intent(getContext(), ProxyActivity.class);
      intent.putExtra(ProxyActivity.KEY_JUMP_DES, ProxyActivity.JUMP_CLOSE_DIALOG);
      intent.putExtra(ProxyActivity.KEY_DIALOG_SESSION_ID, chatBotSessionId);
      intent.putExtra(ProxyActivity.KEY_DIALOG_STATUS, endBy);
    }
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
    // The bubble is forced hidden before the page opens.
    ChatBotManager2.getInstance().setForceHidden(true);
    getContext().startActivity(intent);
  }

  @Override
  public void openChatPage(String chatKey, String chatBotSessionId, String endBy, String prevChatBotSessionId, String entry, String func, boolean withResolved, boolean needEndChat, String fileNav ,boolean ratingChangeable, String url) {
    // The tracker is told about the end first, with the same session id and endBy, before any page
    // is launched.
    if (needEndChat) {
      FloatingBubbleTracker2.getInstance().reportFloatingEnd(chatBotSessionId, endBy);
    }

    Intent intent = new Intent(getContext(), ProxyActivity.class);
    // A non-empty url takes precedence: only the url is sent, to the JUMP_CSAT branch, and the
    // other arguments are dropped. Otherwise every field goes to JUMP_RATING_RN.
    if (!TextUtils.isEmpty(url)) {
      intent.putExtra(ProxyActivity.KEY_JUMP_DES, ProxyActivity.JUMP_CSAT);
      intent.putExtra(ProxyActivity.KEY_CSAT_URL, url);
    } else {
      intent.putExtra(ProxyActivity.KEY_JUMP_DES, ProxyActivity.JUMP_RATING_RN);
      intent.putExtra(ProxyActivity.KEY_RN_CHAT_KEY, chatKey);
      // Watch the key mapping: chatBotSessionId goes under KEY_RN_SESSION_ID, prevChatBotSessionId
      // under KEY_RN_CHAT_BOT_SESSION_ID, and fileNav under KEY_RN_ENTRY_POINT. ProxyActivity
      // reads these keys back only in bubble mode.
      intent.putExtra(ProxyActivity.KEY_RN_SESSION_ID, chatBotSessionId);
      intent.putExtra(ProxyActivity.KEY_RN_END_BY, endBy);
      intent.putExtra(ProxyActivity.KEY_RN_CHAT_BOT_SESSION_ID, prevChatBotSessionId);
      intent.putExtra(ProxyActivity.KEY_RN_ENTRY, entry);
      intent.putExtra(ProxyActivity.KEY_RN_WITH_RESLOVED, withResolved);
      intent.putExtra(ProxyActivity.KEY_RN_FUNC, func);
      intent.putExtra(ProxyActivity.KEY_RN_ENTRY_POINT, fileNav);
      intent.putExtra(ProxyActivity.KEY_RATING_CHANGE_ABLE, ratingChangeable);
    }

    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
    getContext().startActivity(intent);
  }

  /**
   * agent进入chat的提示
   */
  @Override
  public void showJoining(String joinName) {
    if (getContext() != null) {
      // Passes false to loadHeader, as showMessageCount does; both queue methods pass true.
      imageHelper.loadHeader(headerImg, false);
      contentText.setText(SdkInitializer.getFormattedString(R.string.bke_chat_bot_join, joinName));
      contentText.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 展示排队信息和时间
   */
  @Override
  public void showQueueInfo(long waittingNum, long seconds) {
    if (getContext() != null) {
      imageHelper.loadHeader(headerImg, true);
      // formatWithCap merges both numbers into a single argument of the queue_info string.
      contentText.setText(
          SdkInitializer.getFormattedString(R.string.bke_chat_bot_queue_info, NumberFormatter2Kt
              .formatWithCap(waittingNum, seconds)));
      contentText.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 展示排队状态信息
   */
  @Override
  public void showQueuePosition(int position, long waittingNum) {
    if (getContext() != null) {
      imageHelper.loadHeader(headerImg, true);
      // Uses the same string and formatter as showQueueInfo, with position in the first slot and
      // waittingNum in the second.
      contentText.setText(
          SdkInitializer.getFormattedString(R.string.bke_chat_bot_queue_info, NumberFormatter2Kt
              .formatWithCap(position, waittingNum)));
      contentText.setVisibility(View.VISIBLE);
    }
  }


  /**
   * chat消息数提示
   */
  @Override
  public void showMessageCount(long messageNum) {
    if (getContext() != null) {
      imageHelper.loadHeader(headerImg, false);
      // messageNum is passed straight into the format string, with no capping.
      contentText
          .setText(SdkInitializer.getFormattedString(R.string.bke_chat_bot_msg_num, messageNum));
      contentText.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void hideMessage() {
    // Unlike the show methods, this has no context check.
    contentText.setVisibility(GONE);
  }

  public void setChatBotCallback(ChatBotCallback chatBotCallback) {
    // Replaces any earlier callback, and null clears it.
    this.callback = chatBotCallback;
  }

  public void setAgentImg(String imgPath) {
    // Only hands the path to imageHelper; headerImg is not touched here.
    imageHelper.setAgentUrl(imgPath);
  }

  public void setQueueImg(String imgPath) {
    imageHelper.setQueueUrl(imgPath);
  }
}
