/*
 * Shows the customer-service call screen at the /user/facial_call route, bound to
 * CustomerServiceCallViewModel through the BR.viewModel variable in the
 * bke_activity_customer_service_call layout. Setup sets the title and reports an exposure event.
 * The call-now button asks the view model to dial. A toolbar back press first lets the base class
 * handle it and then reports a click event. The create, restart, resume and start callbacks each
 * wrap their superclass call in ActivityLifecycleManager begin and end markers.
 */
package id.co.zennevik.digitalbank.customerservice;

import android.os.Bundle;
import android.view.View;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.viewmodel.CustomerServiceCallViewModel;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.CustomerServiceCallBinding;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.OnSeabankClickListener;
import com.dalveren.react_lib.core.Route2;

@Route2(path = "/user/facial_call")
public class CustomerServiceCallActivity extends BaseMvvmActivity<CustomerServiceCallBinding, CustomerServiceCallViewModel> implements OnSeabankClickListener {
    public static final String TAG = "CustomerServiceCallActivity";

    @Override
    public void initContentView(Bundle saveInstanceState) {
        setTitle(R.string.bke_title_activity_customer_service);
        viewModel.reportExposure();
    }

    @Override
    public void onSeabankClick(View v) {
        // Only the call-now button reacts; clicks on any other view are ignored.
        if (v.getId() == R.id.btn_call_now) {
            viewModel.dialCustomerService(this);
        }
    }

    @Override
    public void onToolbarBackPressed() {
        super.onToolbarBackPressed();
        viewModel.reportCallClick();
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_customer_service_call;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onClick(View v) {
        // Raw clicks are not handled here but passed to ClickDebouncer, with this activity as the
        // OnSeabankClickListener.
        ClickDebouncer.dispatchClick(this, v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The launch source is recorded before createBegin, and super.onCreate runs between the
        // begin and end markers.
        LaunchTracker.recordLaunchSource(this, "onCreate");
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
