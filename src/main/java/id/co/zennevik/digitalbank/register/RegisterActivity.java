/*
 * Presents the registration entry page at /user/register on top of the portal page setup done by
 * the superclass. It decides which sign-up entrances are visible and routes clicks by view id.
 * Page tracking, extra UI, window-focus handling, back-press interception and the third-party
 * connect action are handed to an implementation found through the service locator. While the page
 * exists it stays subscribed to the event bus, so a login completed elsewhere closes it; the
 * subscription made during setup is released in onDestroy.
 */
package id.co.zennevik.digitalbank.register;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.user.ui.IRegisterActivity;
import com.dalveren.bke.biz.user.ui.PortalActivity;
import com.dalveren.bke.biz.user.user_register.R;
import com.dalveren.bke.biz.user.viewmodel.RegisterViewModel;
import com.dalveren.react_lib.core.PressTouchListener;
import com.dalveren.react_lib.core.ActivityRegisterBinding;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ChatbotUtils;
import com.dalveren.react_lib.core.EmptyMarker9;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.PortalCallback;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.Route2;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.Subscribe;
import com.dalveren.react_lib.core.ViewHelper;

import org.greenrobot.eventbus.ThreadMode;

@Route2(path = "/user/register")
public class RegisterActivity extends PortalActivity<ActivityRegisterBinding, RegisterViewModel> implements PortalCallback {
    public static final String TAG = "RegisterActivity";
    /**
     * Looked up once per instance; every delegated call in this page goes through this reference.
     */
    public IRegisterActivity registerImpl = ServiceLocator2.getInstance().getService(IRegisterActivity.class);

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initContentView(Bundle savedInstanceState) {
        // The superclass setup runs first; later steps use inherited members such as the toolbar,
        // the notice views and the user-common service.
        super.initContentView(savedInstanceState);

        if (mToolbar != null) {
            // The navigation icon is removed by default. It is restored as a close button only
            // when the page runs as a chatbot activity, and tapping it then simply finishes the
            // page.
            mToolbar.setNavigationIcon(null);
            if (ChatbotUtils.isChatbotActivity(this)) {
                mToolbar.setNavigationIcon(R.mipmap.bke_ic_close);
                mToolbar.setNavigationOnClickListener(this::onNavigationClick);
            }
        }

        // With the third entrance disabled, both the fourth and second containers are hidden. When
        // it is enabled, only the fourth is made visible and the second keeps whatever visibility
        // the layout gave it.
        if (AppProxy.getInstance().isNeedShowThirdEntrance()) {
            binding.fourthContainer.setVisibility(View.VISIBLE);
        } else {
            binding.fourthContainer.setVisibility(View.GONE);
            binding.secondContainer.setVisibility(View.GONE);
        }

        initViewStub(binding.stubContainer);

        initNotice("6");

        drawBottomText(binding.firstText);

        if (userCommonImpl != null) {
            userCommonImpl.handleShopeeLink(this);
        }
        registerImpl.pageOpen();
        // Both containers report clicks to this activity, which acts as their click listener.
        binding.fourthContainer.setOnClickListener(this);
        binding.thirdContainer.setOnClickListener(this);

        // Registered here and unregistered in onDestroy, so loginSuccess can be delivered for as
        // long as the page exists.
        EventBus2.getDefault().register(this);

        registerImpl.initUi(this, viewModel, binding);
        binding.firstText.setOnTouchListener(new PressTouchListener());
        ViewHelper.disableOverScroll(binding.firstText);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(EmptyMarker9 kycMarker) {
        AdapterCore.getLogHandler().d(TAG, "Try to finish register page when loginSuccess.");
        if (ActivityUtil.isActivityAlive(this)) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this call the event bus would keep a reference to this activity after it is
        // destroyed.
        EventBus2.getDefault().unregister(this);
    }

    @Override
    public void onSeabankClick(View v) {
        // Clicks are told apart by view id, and any id other than the three below is ignored. The
        // phone sign-up branch opens the target page before recording the button click.
        int viewId = v.getId();
        if (viewId == R.id.rl_third_shopee) {
            registerImpl.connectWithShopee(this);
        } else if (viewId == R.id.rl_phone_signup) {
            viewModel.openTargetPage(this);
            registerImpl.clickRegisterButton();
        } else if (viewId == R.id.iv_notice_close) {
            // Closing the notice hides it when it exists and makes the third image visible if it
            // was not already.
            if (null != rlNotice) {
                rlNotice.setVisibility(View.GONE);
            }
            if (binding.thirdImage.getVisibility() != View.VISIBLE) {
                binding.thirdImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        registerImpl.onWindowFocusChanged(this, binding, hasFocus);
    }

    @Override
    public void resetLayout() {
        AdapterCore.getLogHandler().d(TAG, "resetLayout");

        // The first container is anchored directly below the top tip with no top margin, and the
        // top tip directly below the toolbar.
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) binding.firstContainer.getLayoutParams();
        layoutParam.topMargin = 0;
        layoutParam.addRule(RelativeLayout.BELOW, rlTopTip.getId());
        binding.firstContainer.setLayoutParams(layoutParam);

        RelativeLayout.LayoutParams layoutParam1 = (RelativeLayout.LayoutParams) rlTopTip.getLayoutParams();
        layoutParam1.addRule(RelativeLayout.BELOW, mToolbar.getId());
        rlTopTip.setLayoutParams(layoutParam1);
    }

    private void onNavigationClick(View view) {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_register;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public boolean interceptBackPress() {
        // Whether a back press is intercepted is decided entirely by the implementation.
        return registerImpl.interceptBackPress(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // As in the other pages, each lifecycle override wraps its super call in begin and end
        // calls to the lifecycle manager, and onCreate first records the launch source.
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(bundle);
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
