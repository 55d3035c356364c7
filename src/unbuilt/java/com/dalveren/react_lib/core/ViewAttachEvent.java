/*
 * AutoValue type that pairs a parent ViewGroup with a child View. create returns the generated
 * AutoValue_ViewAttachEvent, and @CheckResult flags calls that ignore the returned event.
 */
package com.dalveren.react_lib.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ViewAttachEvent extends ViewHolderBase {

    @NonNull @CheckResult public static ViewAttachEvent create(
            @NonNull ViewGroup view,
            @NonNull View child
    ) {
        return new AutoValue_ViewAttachEvent(view, child);
    }
}
