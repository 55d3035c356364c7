package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

/**
 * Tracks whether an object has been released. {@link #checkNotReleased()} throws an
 * {@link IllegalStateException} once the guard has been marked released via
 * {@link #setReleased(boolean)}.
 */
public abstract class ReleaseGuard {

	public static final boolean DEBUG = false;

	public ReleaseGuard() {
	}

	public static @NonNull
	ReleaseGuard create() {
		// DEBUG is a compile-time false, so this always returns a FlagReleaseGuard.
		return DEBUG ? new ThrowingReleaseGuard() : new FlagReleaseGuard();
	}

	// marks the guarded object as released (true) or usable again (false)
	public abstract void setReleased(boolean released);

	// throws if the guarded object has been released
	public abstract void checkNotReleased();

	public static class FlagReleaseGuard extends ReleaseGuard {
		/**
		 * Volatile so a release set on one thread is seen by checks on other threads.
		 */
		public volatile boolean mReleased;

		@Override
		public void setReleased(boolean released) {
			mReleased = released;
		}

		@Override
		public void checkNotReleased() {
			if (mReleased) {
				throw new IllegalStateException("Already released");
			}
		}
	}

	@SuppressWarnings("unused")
	public static class ThrowingReleaseGuard extends ReleaseGuard {
		public volatile RuntimeException releaseTrace;

		@Override
		public void setReleased(boolean released) {
			if (released) {
				// Kept only for its stack trace, which a later failing check chains as the cause.
				releaseTrace = new RuntimeException("Released");
			} else {
				releaseTrace = null;
			}
		}

		@Override
		public void checkNotReleased() {
			if (releaseTrace != null) {
				throw new IllegalStateException("Already released", releaseTrace);
			}
		}
	}
}
