/*
 * Abstract fragment base that inflates the subclass layout from getLayoutId in onCreateView, then
 * calls initViews in onActivityCreated once the view exists. It combines three things into one
 * visibility check: the hidden flag, the user-visible hint and the parent fragment chain. Resume,
 * pause, hide and hint changes are turned into onShown and onHidden callbacks. The status bar
 * style is reapplied on every resume and whenever the fragment becomes shown. A single lazily
 * created loading dialog is shared by the loading methods and onDestroyView.
 */
package com.dalveren.bke.biz.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.bke.lib.commonui.widget.LoadingDialog;
import com.dalveren.react_lib.core.StatusBarUtils;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.LoadingPresenter;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ToastUtils2;

import java.util.List;

public abstract class BaseFragment extends Fragment implements LoadingPresenter,
        LoadingDialog.LoadingBackListener {

    /**
     * Created on the first showLoading call and reused afterwards. It is null until then, so every
     * use checks it first.
     */
    public LoadingDialog loadingDialog;

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dimiss();
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroyView() {
        // Only a showing dialog is dismissed here. The instance stays in the field, so a later
        // showLoading reuses it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dimiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Uses the full visibility check rather than the hidden flag alone, so being shown does
        // not count as visible while a parent is invisible.
        dispatchVisibility(isVisibleToUser());

        if (!hidden) {
            setStatusBar();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume: only a fragment that counts as visible gets onHidden, matching the
        // onShown it received on resume.
        if (isVisibleToUser()) {
            onHidden();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser()) {
            onShown();
        }
        setStatusBar();
    }

    public void setStatusBar() {
        if (getActivity() != null) {
            StatusBarUtils.setStatusBarColor(getActivity(), 0xEE4D2D, 0);
            StatusBarUtils.clearLightStatusBar(getActivity());
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Must be computed before super stores the new hint. Otherwise getUserVisibleHint already
        // equals the argument and no change is seen.
        boolean visibilityChanged = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume the change is not dispatched, because onResume itself calls onShown if the
        // fragment is visible.
        if (isResumed() && visibilityChanged) {
            dispatchVisibility(isVisibleToUser());
        }
        if (isVisibleToUser) {
            setStatusBar();
        }
    }
    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show();
    }

    public boolean isVisibleToUser() {
        // Recurses up through BaseFragment parents, and any other parent is judged by its own
        // isVisible. Example: a child with its hint set still returns false when its BaseFragment
        // parent is hidden.
        return !isHidden() && getUserVisibleHint()
                && (getParentFragment() == null || (getParentFragment() instanceof BaseFragment
                    ? ((BaseFragment) getParentFragment()).isVisibleToUser()
                    : getParentFragment().isVisible()));
    }

    public void dispatchVisibility(boolean visible) {
        if (visible) {
            onShown();
        } else {
            onHidden();
        }
    }

    public void onShown() {

    }

    public void onHidden() {

    }

    @Override
    public boolean isLoading() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, NativeCipher.applyKey("1819340413160312", "wwwvvwwwv"));
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        return false;
    }

    @Override
    public boolean onKeyBackDown() {
        return handleBackPress();
    }

    //子类可以覆盖该方法进行自定义返回键拦截
    public boolean handleBackPress() {
        // Returns the negation of isChildBackHandled over the child fragments. Subclasses override
        // this method to intercept the back key themselves.
        return !isChildBackHandled(getChildFragmentManager().getFragments());
    }

    //子Fragment是否拦截了返回键事件
    public final boolean isChildBackHandled(List<Fragment> childFragments) {
        return false;
    }

    public abstract void initViews();

    public abstract int getLayoutId();

    public <T extends View> T findViewById(@IdRes int id) {
        // getView() is null before onCreateView and after onDestroyView, so this lookup only works
        // while the view exists.
        return getView().findViewById(id);
    }

    public void showErrorMessage(String message) {
        ToastUtils2.showStatusToast(new ToastMessage(message, NativeCipher.applyKey("1B18281E141818", "uwwwwwvvv")));
    }
}
