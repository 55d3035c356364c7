/*
 * Shows the customer service call screen. initContentView sets the title and prepares the view
 * model. Taps go through SeabankClickHandler to onSeabankClick, where only the call-now button
 * asks the view model to place the call. Lifecycle callbacks are wrapped in
 * ActivityLifecycleManager begin and end calls.
 */
package com.dalveren.bke.biz.user.ui;

import android.os.Bundle;
import android.view.View;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.viewmodel.CustomerServiceCallViewModel;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.Route;
import com.dalveren.react_lib.core.CustomerServiceCallBinding;
import com.dalveren.react_lib.core.SeabankClickHandler;
import com.dalveren.react_lib.core.SeabankClickListener;

@Route(path = "/user/facial_call")
public class CustomerServiceCallActivity extends MvvmActivity<CustomerServiceCallBinding, CustomerServiceCallViewModel> implements SeabankClickListener{

    private static final String TAG = StringDecryptor.decrypt("3500040318181307251307011E141035141A1A3414031E031F010F", "vuwwwuvuv");

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_customer_service_call;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setTitle(R.string.bke_title_activity_customer_service);
        // Runs after the title is set, once for each call to initContentView.
        viewModel.prepare();
    }

    @Override
    public void onToolbarBackPressed() {
        // The base class handles the toolbar back press first, then the view model is told.
        super.onToolbarBackPressed();
        viewModel.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Passes the view together with this listener to SeabankClickHandler, which decides
        // whether onSeabankClick is reached.
        SeabankClickHandler.handle(this, view);
    }

    @Override
    public void onSeabankClick(View v) {
        int viewId = v.getId();
        // Only btn_call_now is handled, and the activity is passed so the view model can start the
        // call from it; every other view id is ignored.
        if (viewId == R.id.btn_call_now) {
            viewModel.callNow(this);
        }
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
