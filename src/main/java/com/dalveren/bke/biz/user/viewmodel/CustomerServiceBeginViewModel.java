/*
 * A view model for the starting page of a guided flow. It reads the incoming arguments into
 * requestParams and the source field, and reports from the status whether the page is in a
 * stopping state. It turns the begin tap into one of three paths: the request path, the user-info
 * page, or the facial verify page. The requestParams instance is inherited and shared by every
 * method, so bindArguments must run before begin or isTerminalStatus can see the defaulted status
 * and flow type. startCustomerService subscribes to a request and, on success, routes by the
 * returned flowType before finishing the activity.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.user.rn.ui.verify.facial.IFacailVerify;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.FacialUserService;
import com.dalveren.react_lib.core.UserParamsHelper;
import com.dalveren.react_lib.core.BaseApiHelper;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.CallbackManager2;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.FacialVerifyConfig;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ToastUtils2;

/**
 * 引导起始页
 */
public class CustomerServiceBeginViewModel extends UserBaseViewModel<BaseApiHelper> {

    /**
     * Decoded once, when the class is initialised, and exposed as a public constant.
     */
    public static final String SCENE_TAG = StringDecoder.decode("34020501191A1305241205001C15123412101E19201C13003B1813121B", "wwvuvwvww");

    /**
     * Looked up once per instance from ServiceLocator2; it can be null when no implementation is
     * registered, which onResume guards against.
     */
    public IFacailVerify facialVerify = ServiceLocator2.getInstance()
            .getService(IFacailVerify.class);

    /**
     * Shared navigation service; the static getNavigator reaches it from inside the anonymous
     * observer in startCustomerService.
     */
    public FacialVerifyConfig navigator = ServiceLocator2.getInstance()
            .getService(FacialVerifyConfig.class);

    /**
     * 来源
     */
    public String source = "";

    @Override
    public void onResume() {
        super.onResume();
        // checkConfig runs on every resume, not only the first, and is skipped silently when the
        // verify service is missing.
        if (null != facialVerify) {
            facialVerify.checkConfig();
        }
    }

    /**
     * 携带当前参数跳转路由页面
     */
    public void openUserInfo(Activity activity) {
        // Copies seven fields of requestParams into a fresh bundle, six strings and the retry
        // flag, so the routed page starts with the same flow context.
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode("010417183C11", "uvvvuuvvu"), requestParams.getFlowId());
        bundle.putString(StringDecoder.decode("0414101913", "wwuwvwwwv"), requestParams.getStatus());
        bundle.putString(StringDecoder.decode("04011207", "wuwwuwuvw"), requestParams.getFlowType());
        bundle.putString(StringDecoder.decode("071D181812", "wuwvwwvvu"), requestParams.getEntrance());
        bundle.putBoolean(StringDecoder.decode("181817191605121212", "wvuvwwvwv"), requestParams.isRetry());
        bundle.putString(StringDecoder.decode("121A171F1A", "wwvvvuvwu"), requestParams.getChannel());
        bundle.putString(StringDecoder.decode("031F11", "vvuuvwuuw"), requestParams.getUserId());
        // The router opens the page named by the decoded route string and passes the bundle along;
        // this method does not finish the current activity.
        AdapterCore.getRouter()
                .openActivityPage(activity, StringDecoder.decode("5A02041004590313041C110E16191210", "uwwuvvuvv"), bundle);
    }

    /**
     * 是否为停留状态
     */
    public boolean isTerminalStatus() {
        // 特定状态下以来源作为判断依据
        String status = getStatus();
        // For this one status value the page judges by source instead, so the result depends on
        // bindArguments having set source. For example, with that status and an empty source, none
        // of the nine values match and the method returns false.
        if (StringDecoder.decode("3D333926343339233227293337343F363B2130243C303E3536233E3A38", "uvuvwvwww").equals(status)) {
            status = source;
        }
        // Each comparison calls equals on the constant, so a null status gives false instead of
        // throwing; the result is true only for an exact match with one of the nine values.
        return StringDecoder.decode("3A383329223E3B3029253F38", "uvvvvwvuv").equals(status)
                || StringDecoder.decode("38383329213E3832292737252522382733", "wvvvuwuwv").equals(status)
                || StringDecoder.decode("2325333622322A393A313C39282636262622392733", "vuwwvwuuu").equals(status)
                || StringDecoder.decode("303A24303A22282537252621382732", "vuvwuvwuv").equals(status)
                || StringDecoder.decode("303A24303821282534252621382531282527332A3A38303C39", "vuvwwuwuu").equals(status)
                || StringDecoder.decode("2532313E26232437233E3838", "wwvwuwvvw").equals(status)
                || StringDecoder.decode("3B39323E38", "wvuwvvwuu").equals(status)
                || StringDecoder.decode("3735213F2134223228223920353F3C32", "vvuvwuvww").equals(status)
                || StringDecoder.decode("31392730392229253724252238243229253924222A3B39313F3B", "wvuwvvvuv").equals(status);
    }

    /**
     * 预先将传入参数获取到
     */
    @Override
    public void bindArguments(Bundle bundle) {
        // The base class binds first, so the empty-status check below sees whatever the base call
        // left in requestParams.
        super.bindArguments(bundle);
        if (null != bundle) {
            // Both status and flow type are defaulted only when status is empty; a caller-supplied
            // status leaves the flow type exactly as passed.
            if (TextUtils.isEmpty(requestParams.getStatus())) {
                // 未传状态时使用默认状态和流程
                requestParams.setStatus(StringDecoder.decode("3E303A2636333B2230242A3037363F343A2333273F303C3534223C393B", "vuvvuvuvu"));
                requestParams.setFlowType(StringDecoder.decode("3730", "uuwwwvwvu"));
            }// 如果有传到，那么就不处理了
            // 来源信息
            source = bundle.getString(StringDecoder.decode("3F303B253632382333252A2420372435323832", "wuwuuwvwv"), "");
        }
        // 特定状态下缓存传入的参数
        if (StringDecoder.decode("3D303B253632392233272A3134363E363A2030273E333C3436223F3A3B", "uuwuuwwvv").equals(requestParams.getStatus())) {
            // This check runs on the status after defaulting and even when the bundle is null, in
            // which case the stored id is 0; a missing key also yields 0.
            CallbackManager2.getInstance()
                    .setCurrentId(null != bundle ? bundle.getInt(StringDecoder.decode("101803070C06191C18013F13", "uvwuuvvuv"), 0) : 0);
        }
    }

    /**
     * 上报点击事件
     */
    public void reportBeginClick() {
        // Sends a click event with the current user parameters; the second argument is always
        // empty here.
        AdapterCore.getTrackingHandler()
                .track(StringDecoder.decode("1303290403140401", "uuvwwuvuv"), "",
                        StringDecoder.decode("1416151D2817011B", "vwvvwuuuv"),
                        StringDecoder.decode("161A1F161D", "uvvuvvvwu"), UserParamsHelper.getUserParams());
    }

    /**
     * 上报点击事件
     */
    public void reportContactClick() {
        // Same shape as reportBeginClick, with its own decoded event keys.
        AdapterCore.getTrackingHandler()
                .track(StringDecoder.decode("1001280401160502", "vwwwuwwvv"), "",
                        StringDecoder.decode("19130E0329150119", "wvvwvwuwu"),
                        StringDecoder.decode("161A1F151E", "uvvvuwwuv"), UserParamsHelper.getUserParams());
    }

    /**
     * 上报曝光
     */
    public void reportExposure() {
        // Exposure event; unlike the click reports, both the second and third arguments are empty
        // strings.
        AdapterCore.getTrackingHandler()
                .track(StringDecoder.decode("1300280602140702", "uvwuvuuvu"), "",
                        "", StringDecoder.decode("001C1002", "vuuuwwuvw"), UserParamsHelper.getUserParams());
    }

    /**
     * 点击开始
     */
    public void begin(Activity activity) {
        // hasToken is false both when no IUserManager is registered and when its token is empty,
        // so both cases take the not-logged-in branch.
        IUserManager manager = ServiceLocator2.getInstance()
                .getService(IUserManager.class);
        boolean hasToken = null != manager && !TextUtils.isEmpty(manager.getToken());
        // Only this status checks login and account state; every other status goes straight to the
        // facial verify page.
        if (StringDecoder.decode("3E32392736303B213024283336363C34392333253C313C3634213C3939", "vwuwuuuuu").equals(requestParams.getStatus())) {
            if (hasToken) {
                // A user with an account starts the request path with opened set to true;
                // otherwise a warning is logged and a status toast is shown, and the page stays
                // open.
                if (manager.getUserInfo()
                        .isOpendedAccount()) {
                    startCustomerService(activity, true);
                } else {
                    // 未开户的情况
                    AdapterCore.getLogger()
                            .w("CustomerServiceBeginViewModel",
                                    "CustomerServiceBegin::begin termination by not OpendedAccount - 没有开户");
                    String msg = getApplication().getString(R.string.bke_toast_error_not_onboarded);
                    ToastUtils2
                            .showStatusToast(new ToastMessage(msg, StringDecoder.decode("10171C19030510", "vvuuvwuvw")));
                }
            } else {
                AdapterCore.getLogger()
                        .d("CustomerServiceBeginViewModel", "CustomerServiceBegin::begin did not get token from UserManager.");
                // Without a token, only status and flow type are forwarded to the user-info page,
                // and this page is finished right after.
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode("0614101810", "uwuvuvwwv"), requestParams.getStatus());
                bundle.putString(StringDecoder.decode("04011306", "wuvvwvuwu"), requestParams.getFlowType());
                navigator.gotoFacialUserInfoPage(activity, bundle);
                finishActivity();
            }
        } else {
            // The page's original arguments are passed through unchanged; for one decoded flow
            // type the activity is not finished, so it stays on the back stack.
            navigator.gotoFacialVerifyPage(activity, this.arguments);
            if (!StringDecoder.decode("35243A3323", "wwuuuvwwv").equals(getFlowType()))
                finishActivity();
        }
    }

    /**
     * 请求下一步并跳转
     * @param opened 是否已开户
     */
    public void startCustomerService(Activity activity, boolean opened) {
        // The loading state is shown before subscribing; each of the three callbacks below hides
        // it.
        showLoadingEvent();
        AdapterCore.getTrackingHandler()
                .track(StringDecoder.decode("2330243C302E2A3334363C3739", "uuvuvwuuu"));
        // The first three arguments are empty strings; opened and the shared requestParams shape
        // the request.
        FacialUserService.buildRequest("", "", "", opened, requestParams)
                .subscribe(new BaseRespV2Observer<LoginResponse>() {
                    @Override
                    public void onError(final String code,
                            String message) {
                        // The order is base handling, error tracking, a log of code and message,
                        // then hiding the loading state. The navigator's handleFacialError gets
                        // the first chance, and a true result suppresses the toast.
                        super.onError(code, message);
                        AdapterCore.getTrackingHandler()
                                .track(StringDecoder.decode("2332253E312F293337363E363B2830373C3A", "uwwwwvvuv"));
                        AdapterCore.getLogger()
                                .d("CustomerServiceBeginViewModel", StringDecoder.decode("181932070519054C", "wwwuwvwvw") + code + "    " + message);
                        hideLoadingEvent();

                        if (getNavigator(CustomerServiceBeginViewModel.this).handleFacialError(activity, code, message))
                            return;
                        ToastUtils2
                                .showStatusToast(new ToastMessage(message, StringDecoder.decode("10161E1A030412", "vwwvvvwvv")));
                    }

                    @Override
                    public void onSpecialError(String code,
                            String message) {
                        super.onSpecialError(code, message);
                        // Special errors only hide the loading state after the base handling: no
                        // toast and no navigation.
                        hideLoadingEvent();
                    }

                    @Override
                    public void onSuccess(LoginResponse response) {
                        // The success event is tracked before the base onSuccess runs.
                        AdapterCore.getTrackingHandler()
                                .track(StringDecoder.decode("2330253E332E293037363C363B2A24233535302624", "uuwwuwvvv"));
                        super.onSuccess(response);
                        AdapterCore.getLogger()
                                .d("CustomerServiceBeginViewModel", StringDecoder.decode("1819250215151004044D", "wwvwvvuww") + response.flowId);
                        hideLoadingEvent();
                        // Routing depends on response.flowType. When it is empty the call page
                        // opens with a null bundle; when it equals one decoded value the facial
                        // verify page opens; otherwise commonInterface.nextStep receives it. The
                        // activity finishes in all three cases.
                        if (!TextUtils.isEmpty(response.flowType)) {
                            Bundle bundle = new Bundle();
                            // The next page receives status, flowType and flowId from the
                            // response, not from requestParams.
                            bundle.putString(StringDecoder.decode("0514101812", "vwuvwwuwv"), response.status);
                            bundle.putString(StringDecoder.decode("05011307", "vuvwuuwwu"), response.flowType);
                            bundle.putString(StringDecoder.decode("010717193E13", "uuvwwwuww"), response.flowId);
                            if (StringDecoder.decode("373121", "uwwuwuuuu").equals(response.flowType)) {
                                getNavigator(CustomerServiceBeginViewModel.this).gotoFacialVerifyPage(activity, bundle);
                            } else {
                                commonInterface.nextStep(activity, response.flowType, bundle);
                            }
                        } else {
                            getNavigator(CustomerServiceBeginViewModel.this).gotoCustomerServiceCallPage(activity, null);
                        }
                        finishActivity();
                    }
                });
    }

    /**
     * Static so that the anonymous observer can reach the instance's navigator through the outer
     * view model.
     */
    public static FacialVerifyConfig getNavigator(CustomerServiceBeginViewModel model) {
        return model.navigator;
    }

    /**
     * Reads through to requestParams, so it reflects any default set in bindArguments.
     */
    public String getStatus() {
        return requestParams.getStatus();
    }

    public String getFlowType() {
        return requestParams.getFlowType();
    }

}
