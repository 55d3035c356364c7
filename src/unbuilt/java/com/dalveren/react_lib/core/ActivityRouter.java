/*
 * Moves between Activities by starting resolved targets and by unwinding the back stack several
 * screens at once through activity results. start opens a class looked up from a URL. navigate
 * opens a target directly, or, while its option still has steps, finishes with
 * NAVIGATE_RESULT_CODE so the previous screen repeats the navigation. finishWithResult likewise
 * finishes with FINISH_RESULT_CODE while steps remain. onActivityResult turns those codes back
 * into router calls, so every Activity on the stack must forward its results here for multi-step
 * hops to go on.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.dalveren.route.NavigatorOption;

public class ActivityRouter implements Router2 {

    private static final String RESULT_EXTRA_NAME = "result_json_data";
    private static final String OPTION_EXTRA_NAME = "navigator_option";
    private static final String NAVIGATOR_EXTRA_NAME = "navigator_data";

    // finish回调返回时的结果码
    private static final int FINISH_RESULT_CODE = -98;
    // navigate回调返回时的结果码
    private static final int NAVIGATE_RESULT_CODE = -99;

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Any other result code, including RESULT_OK from the final hop, is ignored here.
        if (resultCode == FINISH_RESULT_CODE) {
            // finish Activity回调处理;
            handleResultCallback(activity, data);
        } else if (resultCode == NAVIGATE_RESULT_CODE) {
            // navigate回调处理;
            handleNavigatorResult(activity, data);
        }
    }

    @Override
    public void navigateWithOption(Activity activity, NavigatorOption option) {
        finishWithResult(activity, null, option);
    }

    @Override
    public void finishWithResult(Activity activity, JsonObject data, NavigatorOption option) {
        if (activity == null) {
            return;
        }

        // Example with step 3: this screen finishes with step 2 and FINISH_RESULT_CODE, its caller
        // repeats and finishes with step 1, and the next caller takes the else branch and returns
        // RESULT_OK, so three screens close.
        int resultCode = Activity.RESULT_OK;
        Intent intent = new Intent();
        // The JSON travels in string form and is parsed back in handleResultCallback, and null
        // data gives a null extra.
        intent.putExtra(RESULT_EXTRA_NAME, data == null ? null : data.toString());
        if (option != null && option.getStep() > 1) { // 回退有效，按照step执行
            // The step is lowered before the option goes into the intent, so the receiving screen
            // sees the reduced count.
            option.decrementStep();
            // 设置返回码
            resultCode = FINISH_RESULT_CODE;
            intent.putExtra(OPTION_EXTRA_NAME, option);
            // 进行无动画
            activity.overridePendingTransition(0, 0);
        } else { // 回退无效，直接关闭当前页面并执行上一个页面回调
            // On the final hop the animation callback, if one is registered, gets the option's
            // request code, and it is skipped when the option is null.
            AnimationRegistry2 callback = NavigatorManager.getInstance().getCallback();
            if (callback != null && option != null) {
                callback.startAnimation(activity, option.getRequestCode());
            }
        }

        // finish
        activity.setResult(resultCode, intent);
        activity.finish();
    }

    @Override
    public void start(RouteBuilder2 routeBuilder) {
        // Without a builder, an activity or a non-empty URL nothing happens, and no not-found
        // message is shown.
        if (routeBuilder == null || routeBuilder.getActivity() == null || TextUtils.isEmpty(routeBuilder.getUrl())) {
            return;
        }

        Class<android.app.Activity> aClass = NavigatorManager.getInstance().findActivity(routeBuilder.getUrl());
        if (aClass != null) {
            Intent intent = new Intent(routeBuilder.getActivity(), aClass);
            if (routeBuilder.getBundle() != null) {
                intent.putExtras(routeBuilder.getBundle());
            }

            // 设置flag
            if (routeBuilder.getRequestCode() != 0) {
                intent.addFlags(routeBuilder.getRequestCode());
            }
            // 替换flag
            if (routeBuilder.getTheme() != 0) {
                intent.setFlags(routeBuilder.getTheme());
            }

            if (routeBuilder.getFlags() != 0) {
                // 启动带回调的activity
                routeBuilder.getActivity().startActivityForResult(intent, routeBuilder.getFlags());
            } else {
                // 启动不带回调的activity
                routeBuilder.getActivity().startActivity(intent);
            }

            // 设置动画
            if (routeBuilder.getEnterAnim() >= 0 && routeBuilder.getExitAnim() >= 0) {
                // Both animation resources must be zero or more, and a negative value keeps the
                // default transition.
                routeBuilder.getActivity().overridePendingTransition(routeBuilder.getEnterAnim(), routeBuilder.getExitAnim());
            }
        } else {
            showRouteNotFound(routeBuilder.getActivity());
        }
    }

    /**
     * The long Toast appears only when NavigatorManager reports debug mode, so a missing route is
     * otherwise silent.
     */
    public final void showRouteNotFound(Activity activity) {
        // 如果是测试环境,给予提示
        if (NavigatorManager.getInstance().isDebug()) {
            String showMessage = "can not find the route activity,please check the url";
            Toast.makeText(activity, showMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void finishActivity(Activity activity) {
        finishWithResult(activity, null, null);
    }

    @Override
    public void finishWithData(Activity activity, JsonObject data) {
        finishWithResult(activity, data, null);
    }

    @Override
    public NavigatorBuilder createNavigator(Activity activity, String url) {
        return new NavigatorBuilder(this, activity, url);
    }

    @Override
    public RouteBuilder2 createRouteBuilder(Activity activity, String url) {
        return new RouteBuilder2(this, activity, url);
    }

    /**
     * Continues a step-based finish chain in the receiving screen. The JSON string is parsed only
     * when it is non-empty, and the option read back drives the next finishWithResult call.
     */
    public final void handleResultCallback(Activity activity, Intent data) {
        if (data == null) {
            return;
        }

        String resultData = data.getStringExtra(RESULT_EXTRA_NAME);
        JsonObject resultObject = null;
        if (!TextUtils.isEmpty(resultData)) {
            resultObject = JsonUtils.parseObject(resultData);
        }

        // A missing option extra gives null, which makes finishWithResult close this screen with
        // RESULT_OK.
        NavigatorOption navigatorOption = (NavigatorOption) data.getParcelableExtra(OPTION_EXTRA_NAME);
        finishWithResult(activity, resultObject, navigatorOption);
    }

    public final void handleNavigatorResult(Activity activity, Intent data) {
        if (data == null) {
            return;
        }

        // The URL sent back by the finished screen rebuilds a NavigatorBuilder, so navigation
        // resumes one level up with the remaining steps.
        String resultData = data.getStringExtra(NAVIGATOR_EXTRA_NAME);
        NavigatorOption navigatorOption = (NavigatorOption) data.getParcelableExtra(OPTION_EXTRA_NAME);
        NavigatorBuilder builder = createNavigator(activity, resultData);
        builder.setOption(navigatorOption).navigate();
    }

    @Override
    public void navigate(NavigatorBuilder builder) {
        // A URL with no target class is handled like a missing route, but the message is shown
        // only when there is an activity to show it on.
        if (builder == null || builder.getActivity() == null || TextUtils.isEmpty(builder.getUrl()) || builder.getTargetClass() == null) {
            if (builder != null && builder.getActivity() != null) {
                showRouteNotFound(builder.getActivity());
            }
            return;
        }

        NavigatorOption option = builder.getOption();
        // Example with step 2: this screen finishes with step 1, its caller finishes with step 0,
        // and the next caller, seeing 0, starts the target, so two screens are replaced by the new
        // one.
        if (option == null || option.getStep() <= 0) {
            Intent intent = new Intent(builder.getActivity(), builder.getTargetClass());
            intent.putExtra(NAVIGATOR_EXTRA_NAME, builder.getUrl());
            if (builder.getExtras() != null) {
                intent.putExtras(builder.getExtras());
            }
            // start
            builder.getActivity().startActivityForResult(intent, builder.getRequestCode());

            AnimationRegistry2 callback = NavigatorManager.getInstance().getCallback();
            if (callback != null && builder.getOption() != null) {
                callback.endAnimation(builder.getActivity(), builder.getOption().getRequestCode());
            }
        } else {
            option.decrementStep();
            Intent intent = new Intent();
            // The URL and option go back in the result so the caller's handleNavigatorResult can
            // rebuild the navigation.
            intent.putExtra(NAVIGATOR_EXTRA_NAME, builder.getUrl());
            intent.putExtra(OPTION_EXTRA_NAME, builder.getOption());
            // 进行无动画
            builder.getActivity().overridePendingTransition(0, 0);
            // result
            builder.getActivity().setResult(NAVIGATE_RESULT_CODE, intent);
            builder.getActivity().finish();
        }
    }
}
