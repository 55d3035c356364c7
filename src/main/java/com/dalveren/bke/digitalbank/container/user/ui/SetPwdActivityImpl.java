/*
 * Holds a soft reference to the view model that is passed to updateUI, and leaves binding and
 * layout work to the ISetPwdActivity defaults. Later, onDestroy reads the request's "from" value
 * from that model to choose which TraceIdManager scene to end. If updateUI has not run before
 * onDestroy, no scene is ended.
 */
package com.dalveren.bke.digitalbank.container.user.ui;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.user.ui.ISetPwdActivity;
import com.dalveren.bke.biz.user.viewmodel.SetPwdViewModel;
import com.dalveren.react_lib.core.BkeActivitySetpwdBinding;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.TraceIdManager;

import id.co.zennevik.digitalbank.setpwd.SetPwdActivity;

import java.lang.ref.SoftReference;

public class SetPwdActivityImpl implements ISetPwdActivity {

    /**
     * A soft reference lets the view model be garbage collected under memory pressure, and once it
     * is cleared onDestroy does nothing.
     */
    private SoftReference<ViewModel> viewModelSoftReference;

    // Ends the trace scene that matches the flow the page was opened from.
    @Override
    public void onDestroy(@NonNull Activity activity) {
        if (viewModelSoftReference != null && viewModelSoftReference.get() != null) {
            // The cast assumes the model is a SetPwdViewModel, and any other type throws
            // ClassCastException.
            String from = ((SetPwdViewModel) viewModelSoftReference.get()).getRequestParams().getFrom();
            // Four decrypted flow names select the first scene, while any other value, including a
            // null "from", falls through to the second scene because equals is called on the
            // constant.
            if (NativeCipher.decrypt("2433323C25212436233F393B", "vvuuvuvww").equals(from) ||
                    NativeCipher.decrypt("263D382733332A3B3C3B3E363033292732323C26232537223C383B", "uuwwvvuwu").equals(from) ||
                    NativeCipher.decrypt("3B3E232436292430313F24232436223F3A38", "vwwvwvvuv").equals(from) ||
                    NativeCipher.decrypt("263D3A26303325342F2A26303737373B3E292730323F26222734223C3A3B", "uuuvuvuuv").equals(from)) {
                TraceIdManager.getInstance().endScene(NativeCipher.decrypt("2532303F24233025", "wwwvwwuwv"));
            } else {
                TraceIdManager.getInstance().endScene(NativeCipher.decrypt("303A2531332129272232", "vuwvvuvwu"));
            }
        }
    }

    @Override
    public boolean updateUI(Activity activity, ViewDataBinding binding, ViewModel viewModel, LoginParams loginParams) {
        // Each call replaces the earlier reference, so onDestroy sees only the most recent model.
        viewModelSoftReference = new SoftReference<ViewModel>(viewModel);
        return ISetPwdActivity.super.updateUI(activity, binding, viewModel,loginParams);
    }

    @Override
    public View bindPwdLayoutView(SetPwdActivity activity, BkeActivitySetpwdBinding activityBinding, SetPwdViewModel setPwdViewModel ) {
        return ISetPwdActivity.super.bindPwdLayoutView(activity, activityBinding, setPwdViewModel);
    }
}
