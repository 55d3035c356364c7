/*
 * Shows the start screen of a facial verification flow and sends the user on once the camera
 * permission question is settled. An optional service, looked up in the constructor, may draw the
 * screen itself; when it is absent or its updateUI returns false, the activity sets the guidance
 * text and adjusts the layout for the flow type. The view model reads its state from the intent
 * extras and handles status, flow type, reporting and starting the flow. Lifecycle callbacks are
 * wrapped in begin/end tracking calls, and the create, content setup and destroy steps are passed
 * on to the service when it exists.
 */
package id.co.zennevik.digitalbank.facial;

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

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.ui.ICustomerServiceBeginActivity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.viewmodel.CustomerServiceBeginViewModel;
import com.dalveren.bke.lib.commonui.widget.TipsDialog;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.CustomerServiceBeginBinding;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.OnSeabankClickListener;
import com.dalveren.react_lib.core.PermissionUtil;
import com.dalveren.react_lib.core.Route2;
import com.dalveren.react_lib.core.ServiceLocator2;

@Route2(path = "/user/facialpage")
public class CustomerServiceBeginActivity extends MvvmActivity<CustomerServiceBeginBinding, CustomerServiceBeginViewModel> implements OnSeabankClickListener {
    public static final String TAG = "CustomerServiceBeginActivity";

    @Nullable
    public ICustomerServiceBeginActivity customerServiceBegin;
    /**
     * Built at most once by showTipsDialog; the code in this class creates it but never shows it.
     */
    public TipsDialog tipsDialog;

    public CustomerServiceBeginActivity() {
        // Lookup runs before onCreate, so the service is ready for onCreate and initContentView.
        customerServiceBegin = ServiceLocator2.getInstance().getService(ICustomerServiceBeginActivity.class);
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
        setTitle(getResources().getString(R.string.bke_title_facial_verification_desc));
        // Arguments must be bound first, because status, flow type and request params are read
        // from the view model right after.
        viewModel.bindArguments(getIntent().getExtras());
        showTipsDialog(this);

        // The service gets the first chance to draw the screen; the default text and step layout
        // run only if it is missing or returns false.
        if (customerServiceBegin == null || !customerServiceBegin.updateUI(this, binding, viewModel, viewModel.getRequestParams())) {
            // With the help-center status, the text already in the layout is kept.
            if (!"HELPCENTER_FACIALVERIFICATION".equals(viewModel.getStatus())) {
                String desc = getResources().getString(R.string.bke_description_facial_verification_guidance);
                // The flags overload of Html.fromHtml exists only from API 24, so older devices
                // use the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.textView1.setText(Html.fromHtml(desc, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    binding.textView1.setText(Html.fromHtml(desc));
                }
            }
            updateStepLayout();
        }
        // Exposure is reported whichever branch drew the screen, and initUi runs after any default
        // layout work.
        viewModel.reportExposure();
        if (customerServiceBegin != null) {
            customerServiceBegin.initUi(this, viewModel, binding);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        if (customerServiceBegin != null) {
            customerServiceBegin.onCreate(this, savedInstanceState);
        }
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onSeabankClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_begin) {
            viewModel.reportContactClick();
            // Permission held: the flow begins at once. Without it, the system request is shown
            // unless the service says it shows its own permission dialog, and in that case begin
            // is called without the permission.
            if (PermissionUtil.hasCameraPermission(this)) {
                viewModel.begin(this);
            } else if (customerServiceBegin == null || !customerServiceBegin.isShowPermissionDialog()) {
                PermissionUtil.requestCameraPermission(this);
            } else {
                viewModel.begin(this);
            }
        } else if (id == R.id.btn_unable_use) {
            viewModel.openUserInfo(this);
        }
    }

    @Override
    public boolean needConfirmBack() {
        // Back needs confirming only while the view model reports a terminal status.
        return viewModel.isTerminalStatus();
    }

    @Override
    public void onToolbarBackPressed() {
        super.onToolbarBackPressed();
        viewModel.reportBeginClick();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted results do nothing here; begin runs at most once, for the first permission that
        // is denied and can no longer be asked for.
        for (int i = 0; i < grantResults.length; i++) {
            // Denied with "don't ask again": continue the flow anyway
            if (PackageManager.PERMISSION_DENIED == grantResults[i] && !shouldShowRequestPermissionRationale(permissions[i])) {
                viewModel.begin(this);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (customerServiceBegin != null) {
            customerServiceBegin.onDestroy(this);
        }
    }

    /**
     * The layout changes only for flow types BSOFV, BPFV and BPWFV with no logged-in user; every
     * other case only logs.
     */
    public final void updateStepLayout() {
        IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
        if ("BSOFV".equals(viewModel.getFlowType()) || "BPFV".equals(viewModel.getFlowType())
                || "BPWFV".equals(viewModel.getFlowType())) {
            if (!userManager.isLogin()) {
                if ("BSOFV".equals(viewModel.getFlowType())) {
                    // The second button appears only for BSOFV.
                    binding.secondButton.setVisibility(View.VISIBLE);
                }
                // The toolbar title is cleared and the same string is shown in autoFitTextView,
                // with the header block set to a 16dp top margin and 20dp side margins, and the
                // text 8dp below it.
                setTitle("");
                // The casts assume both views sit in a RelativeLayout; any other parent type would
                // throw ClassCastException.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.relativeLayout1.getLayoutParams();
                lp.topMargin = DisplayUtils.dpToPxSystem(16);
                lp.leftMargin = DisplayUtils.dpToPxSystem(20);
                lp.rightMargin = DisplayUtils.dpToPxSystem(20);
                binding.relativeLayout1.setLayoutParams(lp);
                binding.autoFitTextView.setVisibility(View.VISIBLE);
                binding.autoFitTextView.setText(R.string.bke_title_facial_verification_desc);
                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) binding.textView1.getLayoutParams();
                lp2.topMargin = DisplayUtils.dpToPxSystem(8);
                binding.textView1.setLayoutParams(lp2);
            } else {
                AdapterCore.getLogHandler().d(TAG, "User has login already,and the Step is " + viewModel.getFlowType());
            }
        } else {
            AdapterCore.getLogHandler().d(TAG, "The Step is " + viewModel.getFlowType());
        }
    }

    public void showTipsDialog(Activity activity) {
        // The null check keeps repeated calls from building a second dialog.
        if (tipsDialog == null) {
            TipsDialog.Builder builder = new TipsDialog.Builder(activity);
            tipsDialog = builder.build();
        }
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
        viewModel.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onClick(View v) {
        // Raw clicks go to ClickDebouncer with this activity, not straight to the click handler.
        ClickDebouncer.dispatchClick(this, v);
    }
}
