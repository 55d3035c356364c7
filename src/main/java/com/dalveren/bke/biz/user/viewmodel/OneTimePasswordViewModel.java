/*
 * Password-screen variant of the one-time check, holding the typed password and a loading flag as
 * bindable ObservableFields. A TextWatcher publishes each edit, trimmed, through
 * input.trimmedText, and checkPassword forwards the password to the shared checkOneTime.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.ObservableField;

import com.dalveren.react_lib.core.BaseApiHelper;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.SingleLiveEvent;
import com.dalveren.react_lib.core.StringDecoder;

public class OneTimePasswordViewModel extends OneTimeBaseViewModel<BaseApiHelper> {

    public static final String PASSWORD_TAG = StringDecoder.applyKey("391812231E1B122517050500180512211C13013B1813121A", "vvwwwvwuv");

    public ObservableField<String> password = new ObservableField<>("");//密码
    public ObservableField<Boolean> showLoading = new ObservableField<>(false);
    //监听
    public OneTimePasswordViewModel.InputHolder input = new OneTimePasswordViewModel.InputHolder();

    public static class InputHolder {
        public SingleLiveEvent<String> trimmedText = new SingleLiveEvent<>();
    }

    /**
     * Only afterTextChanged does work, so each completed edit emits once.
     */
    public ObservableField<TextWatcher> textWatcher = new ObservableField<>(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // trim drops leading and trailing whitespace, so "  ab1 " is emitted as "ab1".
            input.trimmedText.setValue(s.toString().trim());
        }
    });


    /**
     * Null and empty passwords are only logged and still sent. Unlike checkPin, there is no
     * requestEnabled guard and no signString step.
     */
    public void checkPassword(Activity activity, String password) {
        if (password == null) {
            Logger2.getLogHandler().d("OneTimePasswordViewModel", "one time pwd is null");
        } else if ("".equals(password)) {
            Logger2.getLogHandler().d("OneTimePasswordViewModel", "one time pwd is empty");
        }
        checkOneTime(activity, password);
    }
}
