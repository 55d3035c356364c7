/*
 * Hosts the password-update screen with a transparent theme and hands everything past setup to its
 * view model. Setup styles the status bar, gives the view model the launch extras and attaches the
 * activity to it. Each lifecycle callback is wrapped in begin and end notifications to
 * ActivityLifecycleManager.
 */
package com.dalveren.bke.biz.user.ui;

import android.os.Bundle;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.biz.user.viewmodel.UpdatePwdViewModel;
import com.dalveren.react_lib.core.BkeActivityUpdatepwdBinding;
import com.dalveren.react_lib.core.Route;
import com.dalveren.react_lib.core.StatusBarHelper;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.UpdatePwdBindingIds;

@Route(path = "/user/update_pwd")
public class UpdatePwdActivity extends MvvmActivity<BkeActivityUpdatepwdBinding, UpdatePwdViewModel> {
    private static final String TAG = StringDecryptor.decrypt("2006131703102701133415031F011C030F", "uvwvwuwvw");  //代表日志的标签

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_updatepwd;
    }  //返回当前界面的布局文件ID

    @Override
    public int getVariableId() {
        return UpdatePwdBindingIds.viewModel;
    }

    @Override
    public void initContentView(Bundle savedInstanceState) { //初始化当前界面
        //处理状态栏
        StatusBarHelper.getInstance().apply(getWindow());
        // initArgs runs before attach, so the arguments are already in the view model when it
        // receives the activity. The extras may be null if the intent carries none.
        viewModel.initArgs(getIntent().getExtras());
        viewModel.attach(this);
    }

    @Override
    public void setTheme() {      //设置当前界面的主题
        setTheme(R.style.Theme_Bke_user_transparent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The create, restart, resume and start overrides all wrap the super call in begin and end
        // notifications.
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
