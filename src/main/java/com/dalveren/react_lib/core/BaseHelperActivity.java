package com.dalveren.react_lib.core;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

    /**
     * List activity base class that holds a helper obtained from {@link OpenHelperManager}.
     */
    public abstract class BaseHelperActivity<H extends OrmLiteSqliteOpenHelper> extends ListActivity {
        /**
         * Instance of the helper object
         */
        public volatile H helper;
        public volatile boolean helperCreated = false;
        public volatile boolean destroyed = false;


        @Override
        public void onCreate(Bundle savedInstanceState) {
            LaunchTracker.recordLaunchSource(this, "onCreate");
            if (helper == null) {
                helper = createHelper(this);
                helperCreated = true;
            }
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            releaseHelper(helper);
            destroyed = true;
        }

        /**
         * Get the helper, throwing if it is not available.
         */
        public H getHelper() {
            if (helper == null) {
                if (!helperCreated) {
                    throw new IllegalStateException(
                            "A call has not been made to onCreate() yet so the helper is null");
                } else if (destroyed) {
                    throw new IllegalStateException(
                            "A call to onDestroy has already been made and the helper cannot be used after that point");
                } else {
                    throw new IllegalStateException("Helper is null for some unknown reason");
                }
            } else {
                return helper;
            }
        }


        /**
         * Release the helper that we had previously gotten.
         *
         * @param helper the helper to release
         */
        @SuppressWarnings("UnusedParameters")
        public void releaseHelper(H helper) {
            OpenHelperManager.releaseHelper();
            this.helper = null;
        }


        /**
         * Return the record store of the current helper.
         */
        public ConnectionSource getDelegate() {
            return getHelper().getConnectionSource();
        }

        /**
         * Create and return a helper for this class. The default implementation returns the
         * helper from {@link OpenHelperManager#getHelper(Context)}. You can override this method to use
         * your own helper object.
         */
        public H createHelper(Context context) {
            @SuppressWarnings("unchecked")
            H helper = (H) OpenHelperManager.getHelper(context);
            return helper;
        }
    }
