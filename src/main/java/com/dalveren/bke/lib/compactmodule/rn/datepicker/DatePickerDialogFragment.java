package com.dalveren.bke.lib.compactmodule.rn.datepicker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;

/**
 * The date picker dialog of the RN date picker module. An app builder may take a request over
 * (onIntercept) and build its own dialog that resolves the module's promise.
 */
public class DatePickerDialogFragment extends DialogFragment {

    public interface IDatePickerDialogBuilder {
        Dialog buildDialog(Bundle args, Activity activity, PromiseResolver<Object> promise);

        boolean onIntercept(Bundle args);
    }
}
