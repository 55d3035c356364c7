/*
 * Shared base for the user flow view models. The constructor resolves the common interface, user
 * manager and page source from the service locator. `bindArguments` keeps the incoming Bundle,
 * parses it into the shared `requestParams` and stamps the source onto it. Subclasses read
 * `requestParams` and `arguments` afterward, so `bindArguments` must come before any request is
 * built.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.mvvm.BaseViewModel;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.react_lib.core.BaseApiHelper;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.PageCallbacks;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StringDecoder;

public class UserBaseViewModel<M extends BaseApiHelper> extends BaseViewModel<M> {

    public static final String TAG = StringDecoder.applyKey("2004130534170613231C12013A1912101A", "uwvwvvuvu");

    public ICommonInterface commonInterface;
    public Bundle arguments;
    @NonNull
    public IUserManager userManager;
    /**
     * Created once per view model and mutated in place by `bindArguments` and subclasses, so
     * `getRequestParams` is never null.
     */
    public LoginParams requestParams = new LoginParams();
    public PageCallbacks sourceProvider;

    public UserBaseViewModel() {
        super();
        commonInterface = ServiceLocator2.getInstance().getService(ICommonInterface.class);
        userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
        sourceProvider = ServiceLocator2.getInstance().getService(PageCallbacks.class);
    }

    @NonNull
    public LoginParams getRequestParams() {
        return requestParams;
    }

    public void bindArguments(Bundle args) {
        arguments = args;
        // The source is set after parsing, so it always replaces any source carried in the
        // arguments.
        requestParams.parseArguments(args);
        requestParams.setSource(sourceProvider.source());
    }

}
