/*
 * Base activity for the portal screens. At construction it gets its LoginService, IPortalActivity
 * and ICommonInterface instances from ServiceLocator2, and it hands content setup, idle work and
 * window-focus changes to the IPortalActivity instance. A top tip area sits in a ViewStub that a
 * subclass supplies through initViewStub. initNetDiagnosis and initNoticeInner inflate that stub
 * on demand through checkInflate, then fill the network-diagnosis banner or the notice banner.
 * initNotice waits 100 ms, and if ServiceManager has not loaded the scene yet it registers a
 * listener, which onDestroy removes again.
 */
package com.dalveren.bke.biz.user.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity;
import com.dalveren.bke.biz.base.mvvm.BaseViewModel;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.Callbacks;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.LoginService;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ServiceManager;
import com.dalveren.react_lib.core.NoticeUtils;
import com.dalveren.react_lib.core.PermissionRequest;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.TextMovementMethod;
import com.dalveren.react_lib.core.ThreadUtils2;

public class PortalActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseMvvmActivity<V, VM> implements SeabankClickListener {
    private static final String TAG = NativeCipher.applyKey("271A0703141A3414011E031C030C", "wuuwuvuwu");

    public static boolean sBlockAutoFinger = false;
    public boolean shopeeLinked = false;
    /**
     * Holds the result of PermissionRequest.checkPermission, written by the idle handler from
     * handleConfig, so it stays false until the main queue first goes idle.
     */
    public boolean requestPermission = false;
    public LoginService seabankActivityImpl;
    public IPortalActivity portalActivityImpl;
    public ICommonInterface userCommonImpl;

    // 顶部提示载体
    public ConstraintLayout rlTopTip;
    // 顶部提示 通知
    public ConstraintLayout rlNotice;
    // 顶部提示 网络诊断
    public CardView rlNetDiagnosis;
    // 顶部提示载体 的 ViewStub
    private ViewStubProxy topTipViewStubProxy;

    /**
     * Scene from the latest initNotice call, kept so onDestroy can unregister its ServiceManager
     * listener; only the most recent scene is remembered.
     */
    private String noticeScene;

    /**
     * The services are resolved before any lifecycle callback runs, and initContentView and
     * onWindowFocusChanged use portalActivityImpl without a null check.
     */
    public PortalActivity() {
        this.seabankActivityImpl = ServiceLocator2.getInstance().getService(LoginService.class);
        this.portalActivityImpl = ServiceLocator2.getInstance().getService(IPortalActivity.class);
        this.userCommonImpl = ServiceLocator2.getInstance().getService(ICommonInterface.class);
    }

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // handleConfig only queues an idle handler, so the permission check and idle hooks run
        // after the delegate's content setup and the pending queue work.
        this.handleConfig();
        this.portalActivityImpl.initContentView(this, savedInstanceState);
    }

    @Override
    public void setTheme() {
        this.setTheme(R.style.Theme_Bke_Shopee_Material);
    }

    /**
     * Must be called before checkInflate runs, because checkInflate reads topTipViewStubProxy
     * without a null check. On inflation the listener caches the three banner containers and
     * routes the two close buttons and the show-more button to this activity's onClick.
     */
    public void initViewStub(ViewStubProxy viewStubProxy) {
        topTipViewStubProxy = viewStubProxy;
        topTipViewStubProxy.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                rlTopTip = inflated.findViewById(R.id.rl_top_tip);
                rlNotice = inflated.findViewById(R.id.rl_notice);
                rlNetDiagnosis = inflated.findViewById(R.id.rl_net_diagnosis);
                rlTopTip.findViewById(R.id.iv_notice_close).setOnClickListener(PortalActivity.this);
                rlTopTip.findViewById(R.id.tv_show_more).setOnClickListener(PortalActivity.this);
                rlTopTip.findViewById(R.id.iv_net_diagnosis_close).setOnClickListener(PortalActivity.this);
            }
        });

    }

    /**
     * The first condition stops a second inflate once the inflate listener has set rlTopTip.
     */
    private void checkInflate() {
        if (rlTopTip == null && topTipViewStubProxy.getViewStub() != null) {
            topTipViewStubProxy.getViewStub().inflate();
        }

        // resetLayout runs on every call once the tip exists, not only right after inflation.
        if (rlTopTip != null) {
            resetLayout();
        }
    }

    public void initNetDiagnosis(final Callbacks.Action netDiagnosisAction) {
        checkInflate();
        if (rlTopTip == null) {
            AdapterCore.getLogHandler().w("PortalActivity", "top tip still is null ,pls check the viewstub");
            return;
        }
        rlNetDiagnosis = rlTopTip.findViewById(R.id.rl_net_diagnosis);
        final TextView tvTitle = rlTopTip.findViewById(R.id.iv_net_diagnosis_title);
        final ImageView closeView = rlTopTip.findViewById(R.id.iv_net_diagnosis_close);
        final String netWork = getResources().getString(R.string.bke_field_check_network);
        String diagnosisTip = getResources().getString(R.string.bke_error_banner_network_diagnosis);
        String title = diagnosisTip + netWork;
        final int colorPrimary = getResources().getColor(R.color.bke_blue);
        // The clickable part is the trailing network text. For example, a 20-character tip plus an
        // 8-character network text gives a title of length 28, so both spans cover 20 to 28.
        int start = title.length() - netWork.length();
        int end = title.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        builder.setSpan(new ForegroundColorSpan(colorPrimary), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AdapterCore.getLogHandler().d("PortalActivity", "initNetDiagnosis title click");
                // 网络诊断点击事件
                if (netDiagnosisAction != null) {
                    netDiagnosisAction.invoke();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(colorPrimary);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps, and the transparent
        // highlight hides the press colour.
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
        tvTitle.setHighlightColor(Color.TRANSPARENT);
        tvTitle.setText(builder);
        // Replaces the listener the inflate listener set to the activity, so the close button
        // hides the banner here instead of going through onClick.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdapterCore.getLogHandler().d("PortalActivity", "initNetDiagnosis close click");
                rlNetDiagnosis.setVisibility(View.GONE);
            }
        });
    }

    public void initNotice(String scene) {
        initNotice(scene, null);
    }

    /**
     * The work runs 100 ms later on the main handler and is dropped if the activity has been
     * destroyed by then.
     */
    public void initNotice(final String scene, final NoticeUtils.NoticeCallback noticeCallback) {
        noticeScene = scene;
        ThreadUtils2.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PortalActivity.this.isDestroyed()) {
                    return;
                }
                // If the scene is not loaded, the notice is shown later from the ServiceManager
                // listener, which posts through runOnUiThread so views are touched on the UI
                // thread; either way the notice appears only if NoticeUtils.isNoticeValid accepts
                // the scene.
                if (!ServiceManager.getInstance().isLoaded(scene)) {
                    AdapterCore.getLogHandler().d("PortalActivity", "initNotice but sync not finished~");
                    ServiceManager.getInstance().addListener(scene, () -> postToUiThread(scene, noticeCallback));
                } else {
                    if (NoticeUtils.isNoticeValid(scene)) {
                        initNoticeInner(scene, noticeCallback);
                    }
                }
            }

            private void postToUiThread(final String scene, final NoticeUtils.NoticeCallback callback) {
                PortalActivity.this.runOnUiThread(() -> onSyncFinished(scene, callback));
            }

            private void onSyncFinished(final String scene, final NoticeUtils.NoticeCallback callback) {
                AdapterCore.getLogHandler().d("PortalActivity", "initNotice after sync is finished~");
                if (NoticeUtils.isNoticeValid(scene)) {
                    initNoticeInner(scene, callback);
                }
            }
        }, 100);
    }

    /**
     * Shows the notice for the scene at once, without initNotice's delay, load check or validity
     * check.
     */
    public void initNoticeInner(String scene, NoticeUtils.NoticeCallback noticeCallback) {
        checkInflate();
        if (rlTopTip == null) {
            AdapterCore.getLogHandler().w("PortalActivity", "top tip still is null ,pls check the viewstub");
            return;
        }
        TextView tvNoticeDesc = rlTopTip.findViewById(R.id.tv_notice_desc);
        TextView tvTitle = rlTopTip.findViewById(R.id.tv_notice_title);
        // The boolean resource picks the variant that also fills tv_notice_title over the one that
        // fills only the description.
        if (getResources() != null && getResources().getBoolean(R.bool.bke_is_use_notice_title_from_response)) {
            NoticeUtils.showNoticeWithTitle(PortalActivity.this, scene, rlNotice, tvNoticeDesc, tvTitle, noticeCallback);
        } else {
            NoticeUtils.showNotice(PortalActivity.this, scene, rlNotice, tvNoticeDesc, noticeCallback);
        }
    }

    public void resetLayout() {
    }

    public void drawBottomText(TextView urlTv) {
        if (urlTv == null) {
            return;
        }
        String text = urlTv.getText().toString();
        if (TextUtils.isEmpty(text)) {
            AdapterCore.getLogHandler().w("PortalActivity", NativeCipher.applyKey("1105140134190102191823100E0256101B06010E55140F56", "uwuvvvuvv") + this);
            return;
        }
        // The marker is looked up with indexOf. When it is missing (-1) or first (0), index
        // becomes 0, so styling starts at character 1. For example, in a 10-character text with
        // the marker at 4, both spans cover 5 to 10.
        int index = text.indexOf(NativeCipher.applyKey("4A", "uuuvuuwwv"));
        if (index < 1) {
            index = 0;
        }
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.bke_blue));
        spannableString.setSpan(foregroundColorSpan, index + 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TypefaceSpan spanMedium = new TypefaceSpan(getResources().getString(R.string.bke_sans_serif_medium));
        spannableString.setSpan(spanMedium, index + 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        urlTv.setMovementMethod(new TextMovementMethod());
        urlTv.setHintTextColor(Color.TRANSPARENT);
        urlTv.setText(spannableString);
    }

    /**
     * Empty hook run from the idle handler, before the delegate's processIdleMessage.
     */
    public void processIdleMessage() {

    }

    private void handleConfig() {
        // Returning false removes the handler after its first run, so the permission check and
        // idle hooks run once per initContentView call.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                AdapterCore.getLogHandler().d("PortalActivity", "PermissionHelper handleConfig");
                requestPermission = PermissionRequest.checkPermission(PortalActivity.this);
                processIdleMessage();
                //处理开发者各自的IdleMessage
                if (null != portalActivityImpl) {
                    portalActivityImpl.processIdleMessage(PortalActivity.this);
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every click routed to this activity, including the top tip buttons wired in
        // initViewStub, goes through ClickDebouncer with this activity passed along.
        ClickDebouncer.dispatchClick(this, view);
    }

    @Override
    public void onSeabankClick(View view) {

    }

    public static void setBlockAutoFinger(boolean blockAutoFinger) {
        sBlockAutoFinger = blockAutoFinger;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener initNotice may have added; noticeScene is still null if initNotice
        // was never called.
        ServiceManager.getInstance().removeListener(noticeScene);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.portalActivityImpl.onWindowFocusChanged(PortalActivity.this, hasFocus);
    }
}
