package id.co.zennevik.digitalbank.updatepwd;

import android.os.Bundle;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity;
import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.biz.user.viewmodel.UpdatePwdViewModel;
import com.dalveren.react_lib.core.ActivityUpdatePwdBinding;
import com.dalveren.react_lib.core.Route2;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.WindowHelper;

@Route2(path = "/user/update_pwd")
public class UpdatePwdActivity extends BaseMvvmActivity<ActivityUpdatePwdBinding, UpdatePwdViewModel> {

    public final static String TAG = "UpdatePwdActivity";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        WindowHelper.getInstance().setupWindow(getWindow());

        // Arguments are loaded before verification starts, so verification runs with the bundle's
        // data.
        viewModel.initFromBundle(getIntent().getExtras());
        viewModel.startPhoneVerification(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_updatepwd;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onCreate(Bundle bundle) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        // The markers bracket super.onCreate so the recorded span covers it; the same pattern
        // applies to the other lifecycle methods.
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

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Bke_user_transparent);
    }
}
