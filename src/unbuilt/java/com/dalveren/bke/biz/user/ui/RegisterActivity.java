/*
 * Registration landing page. It sets up the toolbar, the visibility of the alternate login entry,
 * a notice and the bottom text, then hands the remaining UI and click work to an IRegisterActivity
 * implementation from ServiceManager. It registers itself on EventBus2 in initContentView and
 * unregisters in onDestroy. While registered, a LoginSuccessEvent delivered on the main thread
 * finishes the page if it is still active.
 */
package com.dalveren.bke.biz.user.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.user.user_register.R;
import com.dalveren.bke.biz.user.viewmodel.RegisterViewModel;
import com.dalveren.react_lib.core.PressTouchListener;
import com.dalveren.react_lib.core.ActivityChecks;
import com.dalveren.react_lib.core.AppHolder;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.ClickDispatcher;
import com.dalveren.react_lib.core.DeviceUtils;
import com.dalveren.react_lib.core.ISeabankPage;
import com.dalveren.react_lib.core.LoginSuccessEvent;
import com.dalveren.react_lib.core.RegisterBinding;
import com.dalveren.react_lib.core.RegisterBindingIds;
import com.dalveren.react_lib.core.ServiceManager;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.ViewUtils;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.Route;
import com.dalveren.react_lib.core.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/user/register")
public class RegisterActivity extends PortalActivity<RegisterBinding, RegisterViewModel> implements
        ISeabankPage {

    private static final String TAG = StringDecryptor.decrypt("2713101F060213073716021E001C020F", "uvwvuvvuv");

    /**
     * Resolved in the constructor, before any lifecycle callback, and used from initContentView
     * onward.
     */
    private IRegisterActivity registerActivityImpl;

    public RegisterActivity() {
        this.registerActivityImpl = ServiceManager.getInstance().getService(
                IRegisterActivity.class);
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_register;
    }

    @Override
    public int getVariableId() {
        return RegisterBindingIds.viewModelId;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initContentView(Bundle savedInstanceState) {
        // Base setup runs first; mToolbar and userCommonImpl are inherited fields read below.
        super.initContentView(savedInstanceState);

        if (mToolbar != null) {
            // The navigation icon is cleared on every device. Only tablets get back a close icon,
            // and it finishes the page.
            mToolbar.setNavigationIcon(null);
            if (DeviceUtils.isTablet(this)) {
                mToolbar.setNavigationIcon(R.mipmap.bke_ic_close);
                mToolbar.setNavigationOnClickListener((v) -> finish());
            }
        }

        // When the option is disabled, secondaryView is hidden as well. When enabled,
        // secondaryView keeps the visibility it already has.
        if (AppHolder.getInstance().isShopeeLoginEnabled()) {
            binding.shopeeLoginView.setVisibility(View.VISIBLE); // 显示shopee登录入口
        } else {
            binding.shopeeLoginView.setVisibility(View.GONE); // 隐藏shopee登录入口
            binding.secondaryView.setVisibility(View.GONE);
        }

        //初始化通知
        initNotice(StringDecryptor.decrypt("40", "vvwwwwuuw"), binding.noticeLayout, binding.noticeTitle,
            binding.noticeText);

        //绘制底部文字
        drawBottomText(binding.bottomText);

        //connect shopee link
        if (userCommonImpl != null) {
            // Skipped when userCommonImpl is null.
            userCommonImpl.handleShopeeLink(this);
        }

        // Called once each time initContentView runs.
        registerActivityImpl.pageOpen();

        // This is matched by EventBus2.getDefault().unregister(this) in onDestroy for this same instance.
        EventBus2.getDefault().register(this);

        registerActivityImpl.initUi(this, viewModel, binding);

        binding.bottomText.setOnTouchListener(new PressTouchListener());
        ViewUtils.applyLayout(binding.bottomText);
    }

    @Override
    public boolean interceptBackPress() {
        // The implementation's return value decides whether the back press is intercepted.
        return registerActivityImpl.interceptBackPress(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessEvent loginSuccess) {
        Logger2.getInstance().d("RegisterActivity", "Try to finish register page when loginSuccess.");
        // finish is called only when ActivityChecks reports this activity as active.
        if (ActivityChecks.isActive(this)) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initContentView, so this instance stops receiving
        // events once destroyed.
        EventBus2.getDefault().unregister(this);
    }

    @Override
    public void onSeabankClick(View v) {
        // Dispatches on the clicked view's id; any other id is ignored.
        int id = v.getId();
        if (id == R.id.rl_third_shopee) {
            //connect shopee自定义回调事件
            registerActivityImpl.connectWithShopee(this);
        } else if (id == R.id.rl_phone_signup) {
            //设置进入输入手机号页面
            viewModel.onPhoneSignupClick(this);
            //回调使用此按钮进入的回调
            registerActivityImpl.clickRegisterButton();
        } else if (id == R.id.iv_notice_close) {
            // Closing the notice hides its layout and shows the toggle, if the toggle is not
            // already visible.
            binding.noticeLayout.setVisibility(View.GONE);
            if (binding.noticeToggle.getVisibility() != View.VISIBLE)
                binding.noticeToggle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // super runs first, then the implementation gets the binding and the focus flag.
        registerActivityImpl.onWindowFocusChanged(this, binding, hasFocus);
    }

    @Override
    public void onClick(View view) {
        ClickDispatcher.dispatch(this, view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Begin and end markers bracket only the super call. onRestart, onResume and onStart
        // follow the same pattern.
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
