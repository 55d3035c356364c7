/*
 * An immutable AutoValue record of a backend name, optional extras bytes and a Priority. builder()
 * presets Priority.DEFAULT, so a built instance has a priority even when setPriority is never
 * called.
 */
package com.dalveren.react_lib.core;

import android.util.Base64;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.android.datatransport.Priority;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SessionSource {

    public abstract String getBackendName();

    @Nullable
    public abstract byte[] getExtras();

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public abstract Priority getPriority();

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setBackendName(String backendName);

        public abstract Builder setExtras(@Nullable byte[] extras);

        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        public abstract Builder setPriority(Priority priority);

        public abstract SessionSource build();
    }

    public static Builder builder() {
        return new AutoValue_SessionSource.Builder().setPriority(Priority.DEFAULT);
    }

    public boolean hasExtras() {
        // Returns true whenever extras were set to a non-null array; an empty array still counts.
        return getExtras() != null;
    }

    @Override
    public final String toString() {
        // Extras print as single-line Base64 because of NO_WRAP, and as an empty string when they
        // are null.
        return String.format(
                "TransportContext(%s, %s, %s)",
                getBackendName(), getPriority(), getExtras() == null ? "" : Base64.encodeToString(getExtras(), Base64.NO_WRAP));
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public SessionSource withPriority(Priority priority) {
        // Builds a new instance with the same name and extras and only the priority replaced; the
        // receiver itself is not changed.
        return builder()
                .setBackendName(getBackendName())
                .setPriority(priority)
                .setExtras(getExtras())
                .build();
    }
}
