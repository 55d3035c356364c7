/*
 * Collects a full name and ID number on a data-bound screen before facial verification starts.
 * initContentView hands the intent extras to FacialUserInfoViewModel, shows error bundles as alert
 * dialogs, and lets the IFacialUserInfoActivity service either supply a replacement input view or
 * keep the default layout. The submit button's enabled state is wired only for the default layout.
 * Clicks go to the service first, and the activity acts on the start button and the ID-type
 * selector only when the service has not handled them. Each lifecycle callback brackets its
 * superclass call with ActivityLifecycleManager begin and end calls.
 */
package id.co.zennevik.digitalbank.facialuserinfo;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import androidx.lifecycle.Observer;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.ui.IFacialUserInfoActivity;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel;
import com.dalveren.react_lib.core.ActivityFacialUserInfoBinding;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.DebouncedClickListener;
import com.dalveren.react_lib.core.DialogUtils;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.Route2;
import com.dalveren.react_lib.core.ServiceLocator2;

/**
 * Activity for inputting user info (name + ID number) before facial verification.
 */
@Route2(path = "/user/facial_user_info")
public class FacialUserInfoActivity extends MvvmActivity<ActivityFacialUserInfoBinding, FacialUserInfoViewModel> implements DebouncedClickListener {
    public static final String TAG = "FacialUserInfoActivity";
    public View inputLayoutView;
    /**
     * Resolved when the activity is constructed, and used in initContentView and on every click,
     * so the service must be registered with ServiceLocator2 before this screen opens.
     */
    public IFacialUserInfoActivity userInfoService = ServiceLocator2.getInstance().getService(IFacialUserInfoActivity.class);

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_facial_user_info;
    }

    @Override
    public int getVariableId() {
        return BR.model;
    }

    @Override
    public void setTheme() {
        setTheme(com.dalveren.bke.biz.user.user_facial.R.style.Theme_Bke_Shopee_Material);
    }

    @Override
    public void initContentView(Bundle bundle) {
        setTitle(com.dalveren.bke.biz.user.user_facial.R.string.bke_title_activity_facial_verification);

        // Arguments are bound before the service calls below, which all receive this view model.
        viewModel.bindArguments(getIntent().getExtras());

        viewModel.uiEvents.errorResult.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                DialogUtils.showAlertFromBundle(FacialUserInfoActivity.this, bundle);
            }
        });
        viewModel.trackFacialTipClick();
        // A non-null view from the service replaces everything inside frameLayout. When the
        // service returns null, the bundled layout stays and only then is the submit-enabled
        // observer registered.
        inputLayoutView = userInfoService.bindInputLayoutView(this, binding, viewModel);
        if (inputLayoutView != null) {
            binding.frameLayout.removeAllViews();
            binding.frameLayout.addView(inputLayoutView);
        } else {
            observeSubmitEnabled();
        }

        userInfoService.initUi(this, viewModel, binding);
        // This check runs after initUi, so any visibility change made by that call is taken into
        // account. The ID-number filter and the ID-type setup are applied only when that row is
        // shown.
        if (binding.relativeLayout.getVisibility() == View.VISIBLE) {
            binding.textEditText.setFilters(new InputFilter[]{viewModel.idNumberFilter});
            viewModel.initIdTypeSelection();
        }

        userInfoService.updateUI(this, binding, viewModel, viewModel.getRequestParams());
    }

    @Override
    public void onSeabankClick(View view) {
        // A true result means the service has consumed the click, and the activity's own handling
        // is skipped.
        if (userInfoService.onSeabankClick(this, viewModel, binding, view)) {
            return;
        }
        int id = view.getId();
        if (id == com.dalveren.bke.biz.user.user_facial.R.id.btn_start_facial_verification) {
            viewModel.trackPolicyClick();
            // Both values are trimmed before validation, so "  Ana " is submitted as "Ana".
            viewModel.validateAndSubmit(this, viewModel.fullName.get().trim(), viewModel.idNumber.get().trim());
        } else if (id == com.dalveren.bke.biz.user.user_facial.R.id.rl_select_id_type) {
            viewModel.showIdTypeDialog(getSupportFragmentManager());
        }
    }

    @Override
    public void onClick(View v) {
        // Raw clicks are not handled here; they are passed to ClickDebouncer together with this
        // listener.
        ClickDebouncer.dispatchClick(this, v);
    }

    @Override
    public void onToolbarBackPressed() {
        super.onToolbarBackPressed();
        viewModel.trackTermsClick();
    }

    @Override
    public void onCreate(Bundle bundle) {
        com.dalveren.apm.base.activity.LaunchTracker.recordLaunchSource(this, "onCreate");
        // The begin and end markers bracket super.onCreate so that only the superclass work falls
        // between them.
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
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    public final void observeSubmitEnabled() {
        viewModel.uiEvents.textValue.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String text) {
                // The enabled state is recomputed from isFacialRequired on every text change, not
                // from the text itself.
                binding.button.setEnabled(viewModel.isFacialRequired());
            }
        });
    }
}
