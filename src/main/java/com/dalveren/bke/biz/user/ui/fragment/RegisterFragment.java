/*
 * Registration entry page built on PortalFragment. initContentView adjusts the toolbar for chatbot
 * hosts and shows or hides the entrance containers. It also attaches the top-tip stub, starts the
 * notice check, highlights the first text, and hands the binding and view model to registerHelper.
 * Clicks on the containers and on the notice close button reach the click callback, which opens
 * the phone sign-up page, starts registerHelper's connect flow, or closes the notice. A layout
 * listener hides the third image when its container is shorter than a button, and closing the
 * notice shows it again.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalveren.bke.biz.user.user_register.R;
import com.dalveren.bke.biz.user.viewmodel.RegisterViewModel;
import com.dalveren.react_lib.core.PressTouchListener;
import com.dalveren.react_lib.core.ActivityRegisterBinding;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.ChatbotUtils;
import com.dalveren.react_lib.core.RegisterContract;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StringCipher;
import com.dalveren.react_lib.core.ViewHelper;

public class RegisterFragment extends PortalFragment<ActivityRegisterBinding, RegisterViewModel> implements SeabankClickListener {
    public static final String REGISTER_CONSTANT = StringCipher.decode("2413111C050110053304171118131B01", "vvvuvuuwu");
    public RegisterContract registerHelper;
    /**
     * Creates the fragment with the given bundle as its arguments.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new RegisterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * registerHelper is used throughout without a null check, so a RegisterContract must be
     * registered in ServiceLocator2 before the fragment is built.
     */
    public RegisterFragment()
    {
        registerHelper = ServiceLocator2.getInstance().get(RegisterContract.class);
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initContentView(Bundle bundle) {
        // toolbar was set by initToolbar during onCreateView. The back icon it set is removed
        // here, and a close icon that finishes the activity appears only inside a chatbot host.
        if(toolbar != null) {
            toolbar.setNavigationIcon(null);
            if(ChatbotUtils.isChatbotActivity(getActivity())) {
                toolbar.setNavigationIcon(R.mipmap.bke_ic_close);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ActivityUtil.isActive(getActivity())) {
                            getActivity().finish();
                        }
                    }
                });
            }
        }
        // Without the extra entrance, both the fourth and second containers are hidden. With it,
        // only the fourth is made visible and the second keeps its layout visibility.
        if(AppProxy.getInstance().isNeedShowThirdEntrance()) {
            binding.fourthContainer.setVisibility(View.VISIBLE);
        } else {
            binding.fourthContainer.setVisibility(View.GONE);
            binding.secondContainer.setVisibility(View.GONE);
        }
        // The stub must be attached before the notice call, because showing a notice inflates it.
        initTopTipStub(binding.stubContainer);
        initNoticeDefault(StringCipher.decode("43", "uvwwvuuvw"));

        highlightHint(binding.firstText);
        if(commonInterface != null) {
            commonInterface.handleShopeeLink(getActivity());
        }

        registerHelper.pageOpen();

        // Both containers route to onClick and then, through ClickDebouncer, to the id dispatch
        // below.
        binding.fourthContainer.setOnClickListener(this);
        binding.thirdContainer.setOnClickListener(this);

        registerHelper.initUi(this, viewModel, binding);

        binding.firstText.setOnTouchListener(new PressTouchListener());
        ViewHelper.disableOverScroll(binding.firstText);
        observeButtonHeight();
    }

    // hides the image when the button container is shorter than a button
    public final void observeButtonHeight() {
        // The listener is never removed, so the check reruns on every layout pass, and it only
        // ever hides the image. Example: a 40-pixel container with a 48-pixel button height hides
        // thirdImage.
        binding.thirdContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(binding != null && ActivityUtil.isActive(getActivity())) {
                    int currentHeight = binding.thirdContainer.getHeight();
                    // getDimension returns pixels as a float and the cast drops the fraction, so
                    // 48.5 becomes 48.
                    int theHeight = (int) getActivity().getResources().getDimension(R.dimen.bke_button_height);
                    AdapterCore.getLogHandler().d("RegisterFragment", StringCipher.decode("061F11190006560512141A1E121C111E034D", "uvvwuvvww") + currentHeight + StringCipher.decode("5557551D121F121E014F", "uwuuwvuvu") + theHeight);
                    if(currentHeight < theHeight) {
                        binding.thirdImage.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onSeabankClick(View view) {
        // Ids come from the containers wired in initContentView and from the top-tip buttons wired
        // in initTopTipStub. Ids not listed here get no action.
        int id = view.getId();
        if(id == R.id.rl_third_shopee) {
            registerHelper.connectWithShopee(this);
        } else if(id == R.id.rl_phone_signup) {
            viewModel.openTargetPage(getActivity());
            registerHelper.clickRegisterButton();
        } else if(id == R.id.iv_notice_close) {
            if (noticeLayout != null)
            {
                noticeLayout.setVisibility(View.GONE);
            }
            // Restores the image that observeButtonHeight may have hidden while the notice took up
            // space.
            if(binding.thirdImage.getVisibility() != View.VISIBLE) {
                binding.thirdImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void resetLayout() {
        // Called from ensureTopTipInflated each time the top tip exists. Both views must use
        // RelativeLayout parameters or the casts fail.
        AdapterCore.getLogHandler().d("RegisterFragment", "resetLayout");
        // places the first container below the top tip and the top tip below the toolbar
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.firstContainer.getLayoutParams();
        // A zero margin places the first container directly under the top tip instead of keeping
        // its layout margin.
        layoutParams.topMargin = 0;
        layoutParams.addRule(RelativeLayout.BELOW, topTipLayout.getId());;
        binding.firstContainer.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) topTipLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, toolbar.getId());
        topTipLayout.setLayoutParams(layoutParams);
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.bke_activity_register;
    }
}
