/*
 * Base fragment for data-bound portal pages that wires up shared UI: a toolbar, a lazily inflated
 * top-tip area holding a notice banner and a network-diagnosis card, and a one-shot permission
 * check. The constructor takes its collaborators from ServiceLocator2. onCreateView then sets up
 * the toolbar, queues the permission check for the next idle moment, and hands the fragment to
 * pageHelper. A subclass must call initTopTipStub before showNotice or initNetDiagnosis, because
 * those inflate the stub and rely on its inflate listener to fill topTipLayout and noticeLayout.
 * Notice listeners registered while data is still loading are tracked by id and removed in
 * onDestroyView, and clicks pass through ClickDebouncer.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.fragment.app.FragmentActivity;

import com.dalveren.bke.biz.base.mvvm.BaseMvvmFragment;
import com.dalveren.bke.biz.base.mvvm.BaseViewModel;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.BkeToolbar;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.Callbacks;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.FragmentRef;
import com.dalveren.react_lib.core.LoginService;
import com.dalveren.react_lib.core.NoticeUtils;
import com.dalveren.react_lib.core.ServiceManager;
import com.dalveren.react_lib.core.PermissionRequest;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StatusBarUtils;
import com.dalveren.react_lib.core.StringCipher;
import com.dalveren.react_lib.core.TextMovementMethod;
import com.dalveren.react_lib.core.ThreadUtils2;

import java.util.HashSet;
import java.util.Set;

/**
 * Subclasses supply the binding and view-model types and the layout. They can override
 * onPermissionChecked and resetLayout, which are empty hooks here.
 */
public abstract class PortalFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseMvvmFragment<V, VM> implements SeabankClickListener
{
    public static final String PORTAL_CONSTANT = StringCipher.decode("27190703171A300417101B101902", "wvuwvvvvv");

    /**
     * Static, so setEnabled changes it for every instance of every subclass at once.
     */
    public static boolean enabled = false;

    public boolean initialized = false;
    /**
     * Stays false until the idle handler queued by handleConfig runs while the activity is active,
     * so read it from onPermissionChecked or later.
     */
    public boolean permissionGranted = false;//权限检测结果

    /**
     * Looked up in the constructor and may be null; the idle handler checks for null before
     * calling processIdleMessage.
     */
    @Nullable
    public FragmentRef pageHelper;

    public ICommonInterface commonInterface;

    /**
     * Set by initTopTipStub. ensureTopTipInflated dereferences it, so it must be set before any
     * notice or diagnosis call.
     */
    public ViewStubProxy topTipStub;
    public BkeToolbar toolbar;
    /**
     * topTipLayout and noticeLayout stay null until the stub inflates, when the listener from
     * initTopTipStub assigns them.
     */
    public ConstraintLayout topTipLayout;
    public ConstraintLayout noticeLayout;

    // 网络诊断
    public CardView netDiagnosisCard;

    public String pendingNoticeId;

    /**
     * Ids passed to ServiceManager.addListener while the view exists; being a set, a repeated id
     * is stored once and removed once.
     */
    private final Set<String> noticeListenerIds = new HashSet<>();

    @Nullable
    public LoginService loginService;


    /**
     * The lookups run at construction, before any view exists, so these fields are ready when
     * onCreateView runs.
     */
    public PortalFragment()
    {
        pageHelper = ServiceLocator2.getInstance().get(FragmentRef.class);
        loginService = ServiceLocator2.getInstance().get(LoginService.class);
        commonInterface = ServiceLocator2.getInstance().get(ICommonInterface.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class creates the view and binding; initToolbar must come after this because it
        // searches this view for the toolbar.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initToolbar(view);
        // handleConfig only queues work, so the permission result is not yet known when
        // pageHelper.initContentView runs next.
        handleConfig();
        pageHelper.initContentView(this);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Removes the notice-sync listeners registered by initNotice for every id passed to it.
        for (String id : noticeListenerIds) {
            ServiceManager.getInstance().removeListener(id);
        }
        noticeListenerIds.clear();
    }

    public final void handleConfig()
    {
        // runs the permission check once the main looper is idle
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // Returning false removes this idle handler, so the check runs at most once per
                // handleConfig call. If the activity is no longer active, the check is dropped and
                // not retried.
                AdapterCore.getLogHandler().d("PortalFragment", "PermissionHelper handleConfig");
                FragmentActivity activity = getActivity();
                if(!ActivityUtil.isActive(activity)) {
                    return false;
                }
                // The field is set before onPermissionChecked is called, so overrides can read
                // permissionGranted.
                permissionGranted = PermissionRequest.checkPermission(activity);
                onPermissionChecked();
                if(pageHelper != null) {
                    pageHelper.processIdleMessage(PortalFragment.this);
                }
                return false;
            }
        });
    }

    /**
     * Empty hook for subclasses, called on the main thread from the idle handler once
     * permissionGranted is set.
     */
    public void onPermissionChecked() {

    }

    public final void ensureTopTipInflated() {
        // Inflating fires the listener set in initTopTipStub, which assigns topTipLayout. Once the
        // stub is gone the null check skips inflation, so repeated calls inflate at most once.
        if (topTipLayout == null && topTipStub.getViewStub() != null) {
            topTipStub.getViewStub().inflate();
        }
        // resetLayout runs on every call once the top tip exists, not only right after inflation,
        // so overrides must tolerate repeats.
        if (topTipLayout != null) {
            resetLayout();
        }
    }

    /**
     * Reads the view's current text rather than its hint. It colors everything after a marker
     * character blue in a medium sans-serif typeface, then makes the real hint transparent.
     */
    public void highlightHint(TextView editText)
    {
        if (editText == null)
        {
            return;
        }

        String hintText = editText.getText().toString();
        if (TextUtils.isEmpty(hintText))
        {
            AdapterCore.getLogHandler().w("PortalFragment", StringCipher.decode("12051402371A0103181B23100D0155101A07020E55170C55", "vwuuuuuww") + this);
            return;
        }

        int beginCutPos = hintText.indexOf(StringCipher.decode("49", "vuuuwuwwu"));
        // A missing marker gives -1 and a marker at index 0 gives 0; both map to 0, so the span
        // starts at 1. Example: text of length 10 with the marker at 4 is styled from 5 to 10, and
        // with no marker from 1 to 10.
        beginCutPos = beginCutPos < 1 ? 0 : beginCutPos;
        SpannableString ss = new SpannableString(hintText);
        ForegroundColorSpan span = (new ForegroundColorSpan(this.getResources().getColor(R.color.bke_blue)));
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not take
        // the style.
        ss.setSpan(span, beginCutPos + 1, ss.length(), 33);
        TypefaceSpan typefaceSpan = new TypefaceSpan(getResources().getString(R.string.bke_sans_serif_medium));
        ss.setSpan(typefaceSpan, beginCutPos + 1, ss.length(), 33);
        editText.setMovementMethod(new TextMovementMethod());
        editText.setHintTextColor(Color.TRANSPARENT);
        editText.setText(ss);
    }

    /**
     * The callback runs when the trailing link part of the banner is tapped. If it is null, the
     * tap only logs.
     */
    public void initNetDiagnosis(Callbacks.Action callback)
    {
        ensureTopTipInflated();

        if (topTipLayout == null)
        {
            AdapterCore.getLogHandler().w("PortalFragment", "top tip still is null ,pls check the viewstub");
            return;
        }

        // Holds the same card the inflate listener found, so the close handler below can hide it.
        netDiagnosisCard = (CardView) topTipLayout.findViewById(R.id.rl_net_diagnosis);
        TextView title = (TextView) topTipLayout.findViewById(R.id.iv_net_diagnosis_title);
        ImageView imageClose = (ImageView) topTipLayout.findViewById(R.id.iv_net_diagnosis_close);

        String moreString = getResources().getString(R.string.bke_field_check_network);
        String totalString = getResources().getString(R.string.bke_error_banner_network_diagnosis) + moreString;

        final int color = getResources().getColor(R.color.bke_blue);
        // The link covers only the appended string. Example: a 15-character banner plus
        // 5-character link text gives a total length of 20, start 15 and end 20.
        final int start = totalString.length() - moreString.length();
        final int end = totalString.length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(totalString);

        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(@NonNull View widget)
            {
                AdapterCore.getLogHandler().d("PortalFragment", "i" + "n" + "i" + "tN" + "et" + "Di" + "ag" + "nos" + "is" + " " + "t" + "it" + "le" + " " + "cl" + "ic" + "k");
                if(callback != null) {
                    callback.invoke();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds)
            {
                // Drops the underline and keeps the blue color instead of the default link color.
                ds.setUnderlineText(false);
                ds.setColor(color);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod delivers taps to the ClickableSpan; the transparent highlight removes
        // the press background.
        title.setMovementMethod(LinkMovementMethod.getInstance());
        title.setHighlightColor(Color.TRANSPARENT);
        title.setText(spannableStringBuilder);

        // This replaces the listener initTopTipStub set on the same close view, so its clicks no
        // longer reach the fragment's onClick and only hide the card.
        imageClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AdapterCore.getLogHandler().d("PortalFragment", "in" + "itN" + "et" + "Di" + "ag" + "no" + "sis" + " " + "close" + " " + "cl" + "ic" + "k");
                netDiagnosisCard.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same as initNotice with no callback.
     */
    public void initNoticeDefault(String cps)
    {
        initNotice(cps, null);
    }

    public void initNotice(String cps, NoticeUtils.NoticeCallback callback)
    {
        // Only the latest id is kept. onDestroyView removes the listeners for every registered id.
        pendingNoticeId = cps;
        // The runnable runs on the main thread after 100 ms. If the data for cps is already loaded
        // it shows the notice at once; otherwise it waits for a ServiceManager listener.
        ThreadUtils2.getMainHandler().postDelayed(new Runnable() {
            private void onSyncFinished(final String cps, final NoticeUtils.NoticeCallback callback) {
                AdapterCore.getLogHandler().d("PortalFragment", "initNotice after sync is finished~");
                if (NoticeUtils.isNoticeValid(cps)) {
                    showNotice(cps, callback);
                }
            }

            // The listener may fire after the page has gone, so the activity is checked first.
            // runOnUiThread makes showNotice run on the UI thread whatever thread the listener
            // fires on.
            private void postSyncFinished(final String cps, final NoticeUtils.NoticeCallback callback) {
                Activity activity = getActivity();
                if (!ActivityUtil.isActive(activity)) {
                    AdapterCore.getLogHandler().d("PortalFragment", "initNotice but activity not active~");
                    return;
                }
                activity.runOnUiThread(() -> onSyncFinished(cps, callback));
            }

            @Override
            public void run() {
                if (ServiceManager.getInstance().isLoaded(cps) == false) {
                    AdapterCore.getLogHandler().d("PortalFragment", "initNotice but sync not finished~");
                    // No listener is registered once the view is destroyed, because onDestroyView
                    // has already run and could not remove it.
                    if (getView() == null) {
                        return;
                    }
                    // Recorded before the listener is added so that onDestroyView removes it.
                    noticeListenerIds.add(cps);
                    ServiceManager manager = ServiceManager.getInstance();
                    manager.addListener(cps, () -> postSyncFinished(cps, callback));
                } else {
                    // NoticeUtils decides whether cps has a valid notice; nothing is shown
                    // otherwise.
                    if (NoticeUtils.isNoticeValid(cps)) {
                        showNotice(cps, callback);
                    }
                }
            }
        }, 100);
    }

    /**
     * Inflates the top tip if needed, then fills the notice views through NoticeUtils; it returns
     * early if the layout or the activity is unavailable.
     */
    public void showNotice(String cps, NoticeUtils.NoticeCallback callback) {
        ensureTopTipInflated();

        if (topTipLayout == null)
        {
            AdapterCore.getLogHandler().w("PortalFragment", "top tip still is null ,pls check the viewstub");
            return;
        }

        ConstraintLayout noticeLayout = this.noticeLayout;
        TextView noticeDescText = (TextView) topTipLayout.findViewById(R.id.tv_notice_desc);
        TextView noticeTitleText = (TextView) topTipLayout.findViewById(R.id.tv_notice_title);
        Activity activity = getActivity();
        if (!ActivityUtil.isActive(activity)) {
            AdapterCore.getLogHandler().d("PortalFragment", "initNotice but activity not active~");
            return;
        }
        // A boolean resource picks the titled or untitled notice form. The cast requires the host
        // activity to be a BaseActivity.
        if (activity.getResources() != null && activity.getResources().getBoolean(R.bool.bke_is_use_notice_title_from_response)) {
            NoticeUtils.showNoticeWithTitle((BaseActivity) activity, cps, noticeLayout, noticeDescText, noticeTitleText, callback);
        } else {
            NoticeUtils.showNotice((BaseActivity) activity, cps, noticeLayout, noticeDescText, callback);
        }
    }

    /**
     * Takes effect only when the layout has a toolbar id and the host is a BaseActivity. The empty
     * title stops the action bar from showing the activity label.
     */
    public void initToolbar(View rootView)
    {
        toolbar = rootView.findViewById(R.id.toolbar);
        Activity act = (Activity)getActivity();
        if(toolbar != null && act != null && act instanceof BaseActivity) {
            ((BaseActivity)act).setSupportActionBar(toolbar);
            ((BaseActivity)act).setTitle("");
            toolbar.setNavigationIcon(R.mipmap.bke_ic_back);
            StatusBarUtils.adjustToolbar((BaseActivity)act,toolbar);
        }
    }

    /**
     * Must be called before showNotice or initNetDiagnosis. The listener caches the inflated views
     * and routes the notice close, show-more and diagnosis close buttons to this fragment's
     * onClick.
     */
    public void initTopTipStub(ViewStubProxy topTipsViewStub)
    {
        topTipStub = topTipsViewStub;
        topTipStub.setOnInflateListener(new ViewStub.OnInflateListener()
        {
            @Override
            public void onInflate(ViewStub stub, View inflated)
            {
                topTipLayout = (ConstraintLayout) inflated.findViewById(R.id.rl_top_tip);
                noticeLayout = (ConstraintLayout) inflated.findViewById(R.id.rl_notice);
                netDiagnosisCard = (CardView) inflated.findViewById(R.id.rl_net_diagnosis);
                topTipLayout.findViewById(R.id.iv_notice_close).setOnClickListener(PortalFragment.this);
                topTipLayout.findViewById(R.id.tv_show_more).setOnClickListener(PortalFragment.this);
                topTipLayout.findViewById(R.id.iv_net_diagnosis_close).setOnClickListener(PortalFragment.this);
            }
        });
    }

    public static void setEnabled(boolean enabled)
    {
        PortalFragment.enabled = enabled;
    }

    /**
     * Empty hook, called by ensureTopTipInflated each time the top tip is present, so subclasses
     * can position their content around it.
     */
    public void resetLayout() {

    }

    @Override
    public void onClick(View v) {
        // Clicks go through ClickDebouncer with this fragment as the target; subclasses handle
        // view ids in their click callback.
        ClickDebouncer.dispatchClick(this, v);
    }
}
