package com.dalveren.react_lib.core;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.user.viewmodel.PhoneNumCallback;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel;

/**
 * Default bodies of PhoneNumCallback members: no white list, no extra referral check (the view
 * model sends the request itself), no contract dialog or template, terms not yet accepted.
 */
public final class PhoneNumHelper {
    private PhoneNumHelper() {
    }

    public static boolean checkPhoneNumInWhiteList(PhoneNumCallback callback, LoginParams params, Bundle error) {
        return false;
    }

    public static boolean validatePhoneNum(PhoneNumCallback callback, String phoneNum, ObservableField<String> error,
                                           Activity activity, PhoneNumViewModel viewModel) {
        return false;
    }

    public static void showContractDialog(PhoneNumCallback callback, PhoneNumViewModel.ContractState terms,
                                          PhoneNumViewModel.ContractState privacyNotice, PhoneNumViewModel.ContractState privacy,
                                          PhoneNumViewModel viewModel) {
    }

    public static boolean isTermsAccepted(PhoneNumCallback callback) {
        return false;
    }

    public static void openContractTemplate(PhoneNumCallback callback, Activity activity) {
    }
}
