package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import com.dalveren.bke.biz.user.user_login.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The PIN login layout's binding maps each text field to its own view. */
@RunWith(RobolectricTestRunner.class)
public class LoginQuickBindingTest {

    @Test
    public void titleAndSubtitleMapToTheirViews() {
        LoginPinBinding binding = LoginPinBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        assertEquals(R.id.tv_login_title, binding.titleText.getId());
        assertEquals(R.id.tv_login_sub_title, binding.subtitleText.getId());
    }
}
