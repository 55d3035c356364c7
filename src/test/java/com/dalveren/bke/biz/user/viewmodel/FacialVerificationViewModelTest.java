package com.dalveren.bke.biz.user.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

import com.dalveren.bke.biz.user.viewmodel.FacialVerificationViewModel.FacialFlashStatus;
import com.dalveren.react_lib.core.AppProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The facial verification screen's model: the outline and the camera ring follow the camera permission. */
@RunWith(RobolectricTestRunner.class)
public class FacialVerificationViewModelTest {

    @Test
    public void retryStartsTheCameraOnlyWithThePermission() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        FacialVerificationViewModel model = new FacialVerificationViewModel();
        Bundle extras = new Bundle();
        extras.putString("step", "BSOFV");
        model.initWithExtras(extras);
        assertEquals("BSOFV", model.getLoginParams().getStep());

        model.onCameraPermissionDenied();
        assertEquals(FacialFlashStatus.ERROR, model.uiLiveData.flashStatus.getValue());
        model.retryVerification(page);
        assertEquals(FacialFlashStatus.STABLE, model.uiLiveData.flashStatus.getValue());
        assertFalse(model.uiLiveData.progressVisible.getValue());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        model.retryVerification(page);
        assertEquals(FacialFlashStatus.FLASH, model.uiLiveData.flashStatus.getValue());
        assertTrue(model.uiLiveData.progressVisible.getValue());
    }
}
