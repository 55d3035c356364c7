/*
 * Collects a name and an ID number before facial verification starts. initContentView loads the
 * intent extras, sends each result event to ResultHandler, and loads data. It then asks a
 * registered IFacialUserInfoActivity implementation for an input layout and falls back to the
 * default input when none is returned. The implementation also gets the first chance at every tap
 * and is dereferenced without a null check, so the code assumes one is registered.
 */
package com.dalveren.bke.biz.user.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import androidx.lifecycle.Observer;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.ResultHandler;
import com.dalveren.react_lib.core.ServiceManager;
import com.dalveren.react_lib.core.Route;
import com.dalveren.react_lib.core.SeabankClickHandler;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.FacialUserInfoBinding;

@Route(path = "/user/facial_user_info")
public class FacialUserInfoActivity extends MvvmActivity<FacialUserInfoBinding, FacialUserInfoViewModel> implements SeabankClickListener {
    private static final String TAG = StringDecryptor.decrypt("3114141C1419220612053C19131A3414011E011C030C", "wuwuuuwuw");

    /**
     * Looked up once when the activity is constructed.
     */
    private IFacialUserInfoActivity facialUserInfoActivityImpl = ServiceManager.getInstance().getService(IFacialUserInfoActivity.class);
    /**
     * Holds the input view supplied by the implementation; null means the default input from the
     * layout is used.
     */
    private View inputContainer;

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_facial_user_info;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setTitle(R.string.bke_title_activity_facial_verification);
        viewModel.initArguments(getIntent().getExtras());
        // Each Bundle posted on resultEvent is handed to ResultHandler together with this
        // activity.
        viewModel.events.resultEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle extras) {
                ResultHandler.handleResult(FacialUserInfoActivity.this, extras);
            }
        });
        viewModel.loadData();
        // A non-null view replaces every child of inputContainerLayout.
        inputContainer = facialUserInfoActivityImpl.bindInputLayoutView(this, binding, viewModel);
        if (inputContainer != null) {
            binding.inputContainerLayout.removeAllViews();
            binding.inputContainerLayout.addView(inputContainer);
        } else {
            initInputContainer();
        }

        facialUserInfoActivityImpl.initUi(this, viewModel, binding);

        // The name filter and onInputReady apply only if the content layout is still visible at
        // this point, after initUi had its chance to change it.
        if (binding.contentLayout.getVisibility() == View.VISIBLE) {
            binding.inputEdit.setFilters(new InputFilter[]{viewModel.nameFilter});
            viewModel.onInputReady();
        }
        // updateUI runs last, and its return value is ignored here.
        facialUserInfoActivityImpl.updateUI(this, binding, viewModel, viewModel.getExtraState());
    }

    /**
     * Every screen instance uses this one fixed theme.
     */
    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Bke_Shopee_Material);
    }

    /**
     * Each inputChanged value makes the code check isInputValid again and enable or disable submit
     * to match; the emitted string itself is not read.
     */
    private void  initInputContainer() {
        viewModel.events.inputChanged.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.submitButton.setEnabled(viewModel.isInputValid());
            }
        });
    }

    @Override
    public void onClick(View view) {
        SeabankClickHandler.handle(this, view);
    }

    @Override
    public void onSeabankClick(View v) {
        // A true result means the implementation consumed the tap, so the default handling below
        // is skipped.
        if (facialUserInfoActivityImpl.onSeabankClick(this, viewModel, binding, v)) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.btn_start_facial_verification) {
            // Old errors are cleared before submitting, and both fields are trimmed, so " Ana " is
            // sent as "Ana".
            viewModel.clearErrors();
            viewModel.submit(this, viewModel.name.get().trim(), viewModel.idNumber.get().trim());
        } else if (viewId == R.id.rl_select_id_type) {
            // Opens the ID type picker through the support fragment manager.
            viewModel.showIdTypeDialog(getSupportFragmentManager());
        }
    }

    @Override
    public void onToolbarBackPressed() {
        super.onToolbarBackPressed();
        // The view model is notified after the base class has handled the toolbar back press.
        viewModel.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The begin and end markers bracket super.onCreate; the other lifecycle overrides below
        // follow the same pattern.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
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
