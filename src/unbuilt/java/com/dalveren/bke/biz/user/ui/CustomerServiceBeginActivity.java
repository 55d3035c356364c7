/*
 * Runs the screen that starts facial verification. initContentView loads the intent extras into
 * the view model and builds a tips dialog. An optional ICustomerServiceBeginActivity
 * implementation may then take over the layout; if it does not, the layout is shaped by the page
 * type and step. Taps go through SeabankClickHandler to onSeabankClick, which starts the flow,
 * asks for permission through PermissionHelper, or reports that the user cannot proceed. Lifecycle
 * callbacks are wrapped in ActivityLifecycleManager begin and end calls and are passed on to the
 * implementation when one exists.
 */
package com.dalveren.bke.biz.user.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.viewmodel.CustomerServiceBeginViewModel;
import com.dalveren.bke.lib.commonui.widget.TipsDialog;
import com.dalveren.react_lib.core.DensityUtil;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.Route;
import com.dalveren.react_lib.core.CustomerServiceBeginBinding;
import com.dalveren.react_lib.core.SeabankClickHandler;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.PermissionHelper;
import com.dalveren.react_lib.core.ServiceManager;

@Route(path = "/user/facialpage")
public class CustomerServiceBeginActivity extends MvvmActivity<CustomerServiceBeginBinding, CustomerServiceBeginViewModel> implements SeabankClickListener{

    private static final String TAG = StringDecryptor.decrypt("3600040119181005251007011C15103712111C1B3616021C031E020C", "uuwuvuuwv");

    /**
     * Created by initDialog during initContentView and kept for the life of the activity.
     */
    private TipsDialog dialog;

    /**
     * Looked up once when the activity is constructed and null when no implementation is
     * registered, so every use below checks for null first.
     */
    @Nullable
    private ICustomerServiceBeginActivity customerServiceBeginImpl = ServiceManager.getInstance().getService(ICustomerServiceBeginActivity.class);

    @Override
    public void onSeabankClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_begin) {
            // Runs for every tap on the begin button, before any permission check.
            viewModel.onStartClick();
            if (PermissionHelper.hasPermission(this)) {
                viewModel.onPermissionDenied(this);
            } else {
                // The system permission request is used when there is no implementation or it does
                // not show its own dialog; otherwise the view model takes the denial path.
                if (customerServiceBeginImpl == null || !customerServiceBeginImpl.isShowPermissionDialog()) {
                    PermissionHelper.requestPermission(this);
                } else {
                    viewModel.onPermissionDenied(this);
                }
            }
        } else if (viewId == R.id.btn_unable_use) {
            viewModel.onUnableUseClick(this);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_customer_service_begin;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        String pageTitle=getResources().getString(R.string.bke_title_facial_verification_desc);
        setTitle(pageTitle);
        // Runs before any read of the view model's page type, step or extra state below.
        viewModel.initArguments(getIntent().getExtras());
        initDialog(this);
        // A true result from updateUI skips the default guidance text and the step-based layout;
        // loadData and initUi still run afterwards.
        if (customerServiceBeginImpl != null && customerServiceBeginImpl.updateUI(this, binding, viewModel, viewModel.getExtraState())) {
            // the implementation has already set up the UI
        } else {
            // The guidance text is set only when the page type differs from this decoded constant,
            // while changeUIByStep runs in both cases.
            if (!StringDecryptor.decrypt("3E3039273532382232242A3336353E373A2133273C313F3437223E393B", "vuuwvwvvw").equals(viewModel.getPageType())) {
                String guidanceText = getResources().getString(R.string.bke_description_facial_verification_guidance);
                // API 24 added the Html.fromHtml overload that takes flags, so older devices use
                // the single-argument form.
                if (Build.VERSION.SDK_INT >= 24) {
                    binding.guidanceView.setText(Html.fromHtml(guidanceText, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    binding.guidanceView.setText(Html.fromHtml(guidanceText));
                }
            }
            changeUIByStep();
        }
        viewModel.loadData();
        // initUi runs last, so the implementation sees a binding and view model that are already
        // prepared and loaded.
        if (customerServiceBeginImpl != null) {
            customerServiceBeginImpl.initUi(this, viewModel, binding);
        }
    }

    /**
     * For three step values and a logged-out user, this builds a compact header: the title is
     * cleared, titleLayout gets margins of DensityUtil.dp 16 on top and 20 on each side, the
     * description is shown, and the guidance top margin becomes DensityUtil.dp 8. The login hint
     * is shown only for one further step value, and every other case just logs the step.
     */
    private void changeUIByStep(){
        IUserManager userViewModel = ServiceManager.getInstance().getService(IUserManager.class);
        if (StringDecryptor.decrypt("3426383020", "vuwvvvvwv").equals(viewModel.getStep())
                || StringDecryptor.decrypt("35263021", "wvvwuwwuw").equals(viewModel.getStep())
                || StringDecryptor.decrypt("3726203320", "uvwuvuwuw").equals(viewModel.getStep())) {
            if (!userViewModel.isLogin()) {
                if (StringDecryptor.decrypt("35243A3023", "wwuvuwuww").equals(viewModel.getStep())) {
                    binding.loginHintView.setVisibility(View.VISIBLE);
                }
                setTitle("");
                // The cast requires titleLayout to sit inside a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.titleLayout.getLayoutParams();
                layoutParams.topMargin = DensityUtil.dp(16.0F);
                layoutParams.leftMargin = DensityUtil.dp(20.0F);
                layoutParams.rightMargin = DensityUtil.dp(20.0F);
                binding.titleLayout.setLayoutParams(layoutParams);
                binding.descriptionView.setVisibility(View.VISIBLE);
                binding.descriptionView.setText(R.string.bke_title_facial_verification_desc);
                RelativeLayout.LayoutParams guidanceLayoutParams = (RelativeLayout.LayoutParams) binding.guidanceView.getLayoutParams();
                guidanceLayoutParams.topMargin = DensityUtil.dp(8.0F);
                binding.guidanceView.setLayoutParams(guidanceLayoutParams);
            }else{
                Logger2.getInstance().d("CustomerServiceBeginActivity",StringDecryptor.decrypt("23061204551F1404551A1A101F1B57141B071314130F59161B1355021D125626031007551F0657","vuwvuwuwu")+viewModel.getStep());
            }
        }else{
            Logger2.getInstance().d("CustomerServiceBeginActivity",StringDecryptor.decrypt("211D135626031005551C0656","uuvvuwuuu")+viewModel.getStep());
        }
    }

    /**
     * The null guard keeps the first dialog, so repeated calls build nothing new.
     */
    public void initDialog(Activity activity) {
        if(dialog==null) {
            dialog = new TipsDialog.Builder(activity)
                    .build();
        }
    }

    @Override
    public boolean needConfirmBack() {
        return viewModel.shouldConfirmBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The begin and end markers bracket both super.onCreate and the implementation's onCreate.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        if (customerServiceBeginImpl != null) {
            customerServiceBeginImpl.onCreate(this, savedInstanceState);
        }
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onDestroy() {
        // The implementation is notified after the framework's own teardown.
        super.onDestroy();

        if (customerServiceBeginImpl != null) {
            customerServiceBeginImpl.onDestroy(this);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied permission triggers onPermissionDenied only when
        // shouldShowRequestPermissionRationale returns false. The loop then breaks, so the view
        // model is notified at most once per result. Denials that still allow a rationale are
        // ignored, and an empty result array does nothing.
        for (int i = 0; i < grantResults.length; i++) {
            if (PackageManager.PERMISSION_DENIED == grantResults[i]) {
                String permission = permissions[i];
                if (!shouldShowRequestPermissionRationale(permission)) {
                    viewModel.onPermissionDenied(this);
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        // The view model is resumed after super.onResume, inside the lifecycle markers.
        viewModel.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onToolbarBackPressed() {
        super.onToolbarBackPressed();
        // The view model is notified after the base class has handled the toolbar back press.
        viewModel.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Passes the view together with this listener to SeabankClickHandler instead of branching
        // here.
        SeabankClickHandler.handle(this, view);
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
}
