/*
 * Shows the draggable chat bot entry: a header image, a close button and a text bubble, inflated
 * into a FloatView. Clicks on the close button and on the body go to a ChatBotCallback that the
 * owner sets. The ChatBotEventListener methods rewrite the bubble text and reload the header image
 * as join, queue and message-count events arrive. The close-tip and rating requests start
 * ProxyActivity, or ProxyActivityDialog for the close tip when ChatBotManager has a provider, and
 * pass a jump type in the intent.
 */
package com.dalveren.sz.chatbot.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalveren.react_lib.core.SdkInitializer;
import com.dalveren.react_lib.core.ChatBotEventListener;
import com.dalveren.react_lib.core.ChatBotHeader;
import com.dalveren.react_lib.core.ChatBotManager;
import com.dalveren.react_lib.core.NumberFormatter2Kt;
import com.dalveren.sz.chatbot.R;

/**
 * 聊天入口
 */
public class ChatBotView extends FloatView implements View.OnClickListener, ChatBotEventListener {
    public final ImageView headerImage;
    public final ImageView closeButton;
    public final TextView contentText;
    /**
     * Keeps the agent and queue image URLs set below. The queue methods call loadHeader with true,
     * and the join and message-count methods call it with false.
     */
    public final ChatBotHeader avatarLoader;
    /**
     * May be null. Every use checks it first, so clicks and dismiss events that arrive before
     * setChatBotCallback are dropped.
     */
    public ChatBotCallback callback;

    public ChatBotView(Context context) {
        this(context, null);
        // Only this one-argument constructor hides the view. The two- and three-argument
        // constructors, which layout inflation uses, leave visibility at its default.
        setVisibility(GONE);
    }

    public ChatBotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatBotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // inflate attaches the layout to this view, so the findViewById calls below search its
        // children and must come after it.
        LayoutInflater.from(context).inflate(R.layout.window_chatbot_view, this);
        headerImage = (ImageView) findViewById(R.id.img_header);
        closeButton = (ImageView) findViewById(R.id.img_close);
        contentText = (TextView) findViewById(R.id.tv_content);
        // The close button and the whole view each get this as their listener, and onClick tells
        // the two apart by view id.
        closeButton.setOnClickListener(this);
        this.setOnClickListener(this);
        avatarLoader = new ChatBotHeader();
    }

    public void setAgentImg(String img) {
        avatarLoader.setAgentUrl(img);
    }

    public void setChatBotCallback(ChatBotCallback callback) {
        this.callback = callback;
    }

    public void setQueueImg(String img) {
        avatarLoader.setQueueUrl(img);
    }

    @Override
    public void onClick(View v) {
        // A click whose view id is img_close goes to onCloseClick. Any other click, such as one on
        // the body of the view, goes to onBodyClick.
        if (v.getId() == R.id.img_close) {
            if (callback != null) {
                callback.onCloseClick();
            }
        } else {
            if (callback != null) {
                callback.onBodyClick();
            }
        }
    }

    @Override
    public void hideContent() {
        // Hides only the text bubble; the header image and the view itself stay visible.
        contentText.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMsg(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void dismiss() {
        // Only notifies the callback; the view does not hide or detach itself here.
        if (callback != null) callback.onDismiss();
    }

    @Override
    public void openRatingPage(String chatKey) {
        Intent intent = new Intent(getContext(), ProxyActivity.class);
        // JUMP_RATING_RN has the value 3. ProxyActivity reads the chat key back from
        // EXTRA_RN_PARAMS in its branch for 3.
        intent.putExtra(ProxyActivity.EXTRA_JUMP_DES, ProxyActivity.JUMP_RATING_RN);
        intent.putExtra(ProxyActivity.EXTRA_RN_PARAMS, chatKey);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an Activity.
        // EXCLUDE_FROM_RECENTS keeps the proxy out of the recent-apps list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        getContext().startActivity(intent);
    }

    @Override
    public void showJoin(String message) {
        if (getContext() != null) {
            avatarLoader.loadHeader(headerImage, false);
            // The message fills the format argument of the bke_chat_bot_join string.
            contentText.setText(SdkInitializer.getFormattedString(R.string.bke_chat_bot_join, message));
            contentText.setVisibility(VISIBLE);
        }
    }

    /**
     * 显示排队详情
     */
    @Override
    public void showQueueInfo(long queuePosition, long maxNum) {
        if (getContext() != null) {
            avatarLoader.loadHeader(headerImage, true);
            // showQueuePosition builds the same text from the same resource and the same
            // formatWithCap call; the two methods differ only in whether the position arrives as a
            // long or an int.
            contentText.setText(SdkInitializer.getFormattedString(R.string.bke_chat_bot_queue_info, NumberFormatter2Kt.formatWithCap(queuePosition, maxNum)));
            contentText.setVisibility(VISIBLE);
        }
    }

    /**
     * 展示下关闭浮窗气泡
     */
    @Override
    public void openCloseTip() {
        Intent intent;
        // Both targets receive JUMP_CLOSE_DIALOG. In ProxyActivity that branch shows a confirm
        // dialog, and its positive button suspends the float view.
        if (ChatBotManager.getInstance().getProvider() != null) {
            intent = new Intent(getContext(), ProxyActivityDialog.class);
            intent.putExtra(ProxyActivity.EXTRA_JUMP_DES, ProxyActivity.JUMP_CLOSE_DIALOG);
        } else {
            intent = new Intent(getContext(), ProxyActivity.class);
            intent.putExtra(ProxyActivity.EXTRA_JUMP_DES, ProxyActivity.JUMP_CLOSE_DIALOG);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        getContext().startActivity(intent);
    }

    @Override
    public void showQueuePosition(int position, long maxNum) {
        if (getContext() != null) {
            avatarLoader.loadHeader(headerImage, true);
            contentText.setText(SdkInitializer.getFormattedString(R.string.bke_chat_bot_queue_info, NumberFormatter2Kt.formatWithCap(position, maxNum)));
            contentText.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showMsgNum(long msgNum) {
        if (getContext() != null) {
            avatarLoader.loadHeader(headerImage, false);
            // The count goes straight into the format string, without formatWithCap as the queue
            // counts use.
            contentText.setText(SdkInitializer.getFormattedString(R.string.bke_chat_bot_msg_num, msgNum));
            contentText.setVisibility(VISIBLE);
        }
    }

    /**
     * Set through setChatBotCallback. onCloseClick and onBodyClick come from clicks, and onDismiss
     * comes from the listener's dismiss event.
     */
    public interface ChatBotCallback {
        void onCloseClick();

        void onBodyClick();

        void onDismiss();
    }
}
