/*
 * Intercepts router requests so that a link opened at cold start while no user is logged in is
 * held until a login or register screen resumes, then navigated to. createRequest runs its
 * cold-start branch only while coldStartHandled is unset. Other requests go straight back to the
 * router: requests with options.login set, requests while a user is logged in, links
 * shouldHandleDeeplink rejects, and links arriving while a login screen is already showing. For a
 * held link it registers an activity lifecycle callback and returns a handled holder. The callback
 * later calls dispatchOpen, which asks SuperRouterManager to navigate with the saved model.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.ui.PortalActivity;
import com.dalveren.bke.digitalbank.container.user.opt.LoginOptManager;
import com.dalveren.bke.lib.react.ReactSDK;
import com.dalveren.bke.lib.react.multi.MultiBundleLoaderManager;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;

import id.co.zennevik.digitalbank.main.MainActivity;
import id.co.zennevik.digitalbank.login.BackPressListener;
import id.co.zennevik.digitalbank.register.RegisterActivity;

public class LoginDeeplinkInterceptor implements RequestFactory {
    /**
     * MainActivity's intent link must start with this value for shouldHandleDeeplink to accept it;
     * it is decoded once at class load.
     */
    public static final String deeplinkPrefix = StringCodec.decode("151C1315161B1E1C114D58591607055A0710161B1B161E1B", "wwvwwuuuu");
    public static final String TAG = LoginDeeplinkInterceptor.class.getSimpleName();
    /**
     * Never reset once set; requests that see it set skip the cold-start branch. volatile makes
     * the write visible across threads.
     */
    public volatile boolean coldStartHandled = false;

    public LoginDeeplinkInterceptor() {
    }

    /**
     * True while AppManager tracks an activity of either type the lifecycle callback below waits
     * for.
     */
    public final boolean isLoginScreenShowing() {
        return AppManager.getInstance().findActivity(RegisterActivity.class) != null || AppManager.getInstance().findActivity(BackPressListener.class) != null;
    }

    @Override
    public RouterModelHolder createRequest(SuperRouterProvider dh) {
        SuperRouterModel model = dh.getModel();
        // Runs before and apart from the cold-start logic. When options.login is false, the
        // platform equals a fixed value and no user is logged in, it logs the link and turns on
        // PortalActivity's auto-finger block.
        if (!model.identifier.options.login && StringCodec.decode("041B", "vuuuwuuww").equals(model.identifier.platform) && !AdapterCore.getUserHandler().isLogin()) {
            AdapterCore.getLogHandler().i(TAG, StringCodec.decode("1B180257061E1A0057131E1810100405051E1B03561600021D57131C161A18125A5515121616030410561A11570505135A1919121E1955131312051A1C191C55180457051855", "uwvwuvuww") + model.universalLink);
            PortalActivity.setBlockAutoFinger(true);
        }

        if (this.coldStartHandled) {
            return dh.getRouter();
        } else {
            // Set before the checks below, so the first request uses up the flag even when it is
            // passed straight through.
            this.coldStartHandled = true;
            if (model.identifier.options.login || AdapterCore.getUserHandler().isLogin()) {
                return dh.getRouter();
            } else {
                AdapterCore.getLogHandler().i(TAG, "handle skip login deeplink from cold start. Should call login / register page at first");
                // model.context may be null; shouldHandleDeeplink treats a null context as not
                // coming from MainActivity.
                if (!this.shouldHandleDeeplink(model.context != null ? model.context.get() : null, model)) {
                    return dh.getRouter();
                } else if (this.isLoginScreenShowing()) {
                    return dh.getRouter();
                } else {
                    // With no MainActivity tracked, an error is logged and an event with a
                    // one-entry Bundle is sent; the callback is registered either way.
                    if (AppManager.getInstance().findActivity(MainActivity.class) == null) {
                        AdapterCore.getLogHandler().e(TAG, StringCodec.decode("251D19001A11551807131B5618171C1B571615011F031F010C57111F07050156021D1219561B19551B141C19571716021C001C010E571F1B56060214161C571B14181411100759", "vuvuvuuww"));
                        Bundle bundle = new Bundle();
                        bundle.putString(StringCodec.decode("282A0316151F132A28", "wuwwwvwuw"), StringCodec.decode("1E181A12", "vwwwuvwuv"));
                        AdapterCore.getEventHandler().send(AppProxy.getInstance().getApplication(), StringCodec.decode("5A160707591A141C1B", "uwwwvwuuu"), bundle);
                    }

                    // The callback keeps the model and this interceptor reachable until it
                    // unregisters itself. Resumes of non-matching activities leave it registered.
                    AppProxy.getInstance().getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                        @Override
                        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                        }

                        @Override
                        public void onActivityStarted(@NonNull Activity activity) {
                        }

                        @Override
                        public void onActivityResumed (@NonNull  Activity activity) {
                            // A login or register screen resuming releases the held link at once.
                            if (activity instanceof BackPressListener || activity instanceof RegisterActivity) {
                                LoginDeeplinkInterceptor.dispatchOpen(LoginDeeplinkInterceptor.this, model);
                                AppProxy.getInstance().getApplication().unregisterActivityLifecycleCallbacks(this);
                            }

                            // MainActivity counts only on the login-opt path. If the main bundle
                            // has loaded, the page opens now; otherwise opening waits for the
                            // React context.
                            if (activity instanceof MainActivity && LoginOptManager.isOpenWithLoginOpt()) {
                                if ( MultiBundleLoaderManager.get().isLoadMainBundleSucces()) {
                                    LoginDeeplinkInterceptor.dispatchOpen(LoginDeeplinkInterceptor.this, model);
                                } else {
                                    // Open the target page once the React instance is ready
                                    // The listener removes itself, so a later React reload does not open the page again.
                                    ReactSDK.get().getReactInstanceManager().addEventListener(new ReactContextInitListener() {
                                        @Override
                                        public void onReactContextInitialized(ReactInstance2 blockListener) {
                                            ReactSDK.get().getReactInstanceManager().removeEventListener(this);
                                            onReactReady(model, blockListener);
                                        }
                                    });
                                }

                                // Unregistered whether the page opened now or was deferred to the
                                // React listener.
                                AppProxy.getInstance().getApplication().unregisterActivityLifecycleCallbacks(this);
                            }

                        }

                        // Called once from the self-removing React listener; logs, then opens the
                        // held link.
                        private void onReactReady(SuperRouterModel model, ReactInstance2 blockListener) {
                            AdapterCore.getLogHandler().d(LoginDeeplinkInterceptor.TAG, StringCodec.decode("161918021C1B021057121956", "uvvvuuwuw"));
                            LoginDeeplinkInterceptor.dispatchOpen(LoginDeeplinkInterceptor.this, model);
                        }

                        @Override
                        public void onActivityPaused(@NonNull Activity activity) {
                        }

                        @Override
                        public void onActivityStopped(@NonNull Activity activity) {
                        }

                        @Override
                        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                        }

                        @Override
                        public void onActivityDestroyed(@NonNull Activity activity) {
                        }
                    });
                    // Returns the model in a holder marked handled, rather than the router, while
                    // the callback waits to open the link.
                    return (new RouterModelHolder(model)).markHandled();
                }
            }
        }

    }

    /**
     * If the context is MainActivity and its intent has data, the data is cleared and the result
     * depends only on deeplinkPrefix. Clearing means a second call on the same activity falls
     * through to the module check. Otherwise the result is whether the module equals a fixed
     * value.
     */
    public final boolean shouldHandleDeeplink(Context context, SuperRouterModel model) {
        if (context != null && context instanceof MainActivity) {
            Activity activity = (MainActivity)context;
            if (activity.getIntent() != null && activity.getIntent().getData() != null) {
                String universalLink = activity.getIntent().getData().toString();
                activity.getIntent().setData(null);
                return universalLink.startsWith(deeplinkPrefix);
            }
        }

        if (StringCodec.decode("2539", "uwuwvvuwu").equals(model.module)) {
            return true;
        }
        return false;
    }

    /**
     * Navigates with the saved model; the LoadCallback only logs, and on failure it logs the link
     * and the error code.
     */
    public final void openTargetPage(SuperRouterModel model) {
        AdapterCore.getLogHandler().i(TAG, "open deeplink from cold start, and open target page success.");
        SuperRouterManager.getInstance().navigateWithModel(model, new LoadCallback() {
            @Override
            public void onSuccess(String universalLink, String className) {
                AdapterCore.getLogHandler().i(LoginDeeplinkInterceptor.TAG, StringCodec.decode("1916031F121603125616110113075703160410120156051610125605120603181213571919570603161412040559", "wwuvuwwwv"));
            }

            @Override
            public void onFailure(String universalLink, int code) {
                AdapterCore.getLogHandler().e(LoginDeeplinkInterceptor.TAG, StringCodec.decode("1816031F101402135617110113055502170411120156071411135653045519195510171F1A0207134D555305", "vwuvwuvvv"), universalLink, code);
            }
        });
    }

    /**
     * Static entry point that lets the anonymous callback and the React listener reach
     * openTargetPage on the given interceptor.
     */
    public static void dispatchOpen(LoginDeeplinkInterceptor interceptor, SuperRouterModel model) {
        interceptor.openTargetPage(model);
    }

    public static String getTag() {
        return TAG;
    }
}
