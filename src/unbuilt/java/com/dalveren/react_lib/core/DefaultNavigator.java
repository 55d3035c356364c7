/*
 * Moves between pages through Activity results. navigate either starts the target Activity or,
 * while the option still has steps, finishes the current page with result -99; the page beneath
 * then rebuilds the navigation in onActivityResult. finishWithResult closes several pages in the
 * same way by passing result -98, with the JSON result, down the stack. navigateNative looks up an
 * Activity class by its path and starts it with the given extras, flags and animations.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.dalveren.bke.lib.router.NavigatorOption;

/**
 * 默认跳转处理器
 */
public class DefaultNavigator implements Navigator {

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only these two result codes are handled; RESULT_OK and any other code are ignored here.
        if (resultCode == -98) {
            //页面返回的结果
            handleResultJson(activity, data);
        } else if (resultCode == -99) {
            //路由跳转
            handleResultNavigator(activity, data);
        }
    }

    @Override
    public UrlParam createUrlParam(Activity activity, String url) {
        return new UrlParam(this, activity, url);
    }

    @Override
    public NativeParam createNativeParam(Activity activity, String activityPath) {
        return new NativeParam(this, activity, activityPath);
    }

    @Override
    public void navigate(UrlParam urlParam) {
        // A missing param, Activity, URL or target class stops the navigation. The not-found
        // message needs an Activity and appears only when RouterManager reports debug mode.
        if (urlParam == null || urlParam.getActivity() == null || TextUtils.isEmpty(urlParam.getUrl()) || urlParam.getTargetClass() == null) {
            //直接拒绝掉
            if (urlParam != null && urlParam.getActivity() != null) {
                showRouteNotFound(urlParam.getActivity());
            }
            return;
        }
        // While steps remain, this page finishes after decreaseStepCount and hands the URL and
        // option to the page beneath. That page gets -99 in onActivityResult and reaches this
        // check again, until a page opens the target directly.
        if (urlParam.getNavigatorOption() != null && urlParam.getNavigatorOption().getStepCount() > 0) {
            //切换成连续跳转
            NavigatorOption option = urlParam.getNavigatorOption();
            option.decreaseStepCount();
            Intent intent = new Intent();
            intent.putExtra("navigator_data", urlParam.getUrl());
            intent.putExtra("navigator_option", urlParam.getNavigatorOption());
            // Passing 0, 0 suppresses the closing animation of the intermediate pages.
            urlParam.getActivity().overridePendingTransition(0, 0);
            urlParam.getActivity().setResult(-99, intent);
            urlParam.getActivity().finish();
        } else {
            //直接跳转
            Intent intent = new Intent(urlParam.getActivity(), urlParam.getTargetClass());
            intent.putExtra("navigator_data", urlParam.getUrl());
            if (urlParam.getExtras() != null) {
                intent.putExtras(urlParam.getExtras());
            }
            // The URL also travels as navigator_data, so the opened page can read the route that
            // led to it.
            urlParam.getActivity().startActivityForResult(intent, urlParam.getRequestCode());
            AnimationRegistry registry = RouterManager.getInstance().getAnimationRegistry();
            if (registry != null && urlParam.getNavigatorOption() != null) {
                // The animation override comes after startActivityForResult so that it applies to
                // this transition.
                registry.reverseAnimation(urlParam.getActivity(), urlParam.getNavigatorOption().getAnimation());
            }
        }
    }

    @Override
    public void navigateNative(NativeParam nativeParam) {
        if (nativeParam == null || nativeParam.getActivity() == null || TextUtils.isEmpty(nativeParam.getActivityPath())) {
            return;
        }
        Class<Activity> targetClass = RouterManager.getInstance().findActivityClass(nativeParam.getActivityPath());
        if (targetClass == null) {
            //如果找不到对应的原生界面，则提示
            showRouteNotFound(nativeParam.getActivity());
            return;
        }
        Intent intent = new Intent(nativeParam.getActivity(), targetClass);
        if (nativeParam.getExtras() != null) {
            intent.putExtras(nativeParam.getExtras());
        }
        if (nativeParam.getAddFlags() != 0) {
            intent.addFlags(nativeParam.getAddFlags());
        }
        // setFlags replaces all flags, including any added just before, so a nonzero getFlags wins
        // over getAddFlags.
        if (nativeParam.getFlags() != 0) {
            intent.setFlags(nativeParam.getFlags());
        }
        // A request code of 0 means no result is expected, so plain startActivity is used instead.
        if (nativeParam.getRequestCode() != 0) {
            //要求回调界面结果
            nativeParam.getActivity().startActivityForResult(intent, nativeParam.getRequestCode());
        } else {
            nativeParam.getActivity().startActivity(intent);
        }
        // A negative enter or exit resource skips the override, while 0 is still allowed.
        if (nativeParam.getEnterAnim() >= 0 && nativeParam.getExitAnim() >= 0) {
            nativeParam.getActivity().overridePendingTransition(nativeParam.getEnterAnim(), nativeParam.getExitAnim());
        }
    }


    @Override
    public void close(Activity activity) {
        finishWithResult(activity, null, null);
    }

    @Override
    public void closeWithResult(Activity activity, JsonObject jsonObject) {
        finishWithResult(activity, jsonObject, null);
    }

    @Override
    public void closeWithOption(Activity activity, NavigatorOption option) {
        finishWithResult(activity, null, option);
    }

    @Override
    public void finishWithResult(Activity activity, JsonObject jsonObject, NavigatorOption option) {
        if (activity == null) {
            return;
        }
        int resultCode = Activity.RESULT_OK;
        Intent intent = new Intent();
        // The extra is set even when there is no result, as a null string, so the receiver finds
        // no JSON.
        intent.putExtra("result_json_data", jsonObject == null ? null : jsonObject.toString());
        // Steps count differently than in navigate: -98 goes back only while more than one step
        // remains, and the last page closes with RESULT_OK and the animation.
        if (option != null && option.getStepCount() > 1) {
            resultCode = -98;
            option.decreaseStepCount();
            intent.putExtra("navigator_option", option);
            activity.overridePendingTransition(0, 0);
        } else {
            AnimationRegistry registry = RouterManager.getInstance().getAnimationRegistry();
            if (registry != null && option != null) {
                registry.playAnimation(activity, option.getAnimation());
            }
        }
        activity.setResult(resultCode, intent);
        activity.finish();
    }

    public final void showRouteNotFound(Activity context) {
        if (RouterManager.getInstance().isDebug()) {
            Toast.makeText(context, "can not find the route activity,please check the url", Toast.LENGTH_LONG).show();
        }
    }

    public final void handleResultJson(Activity activity, Intent data) {
        if (data == null) {
            return;
        }
        String jsonStr = data.getStringExtra("result_json_data");
        // An empty or missing JSON string is passed on as null, and the option from the closing
        // page carries the remaining steps.
        finishWithResult(activity, !TextUtils.isEmpty(jsonStr) ? JsonHelper.toJsonObject(jsonStr) : null,
                (NavigatorOption) data.getParcelableExtra("navigator_option"));
    }

    public final void handleResultNavigator(Activity activity, Intent data) {
        if (data == null) {
            return;
        }
        String navigatorData = data.getStringExtra("navigator_data");
        NavigatorOption navigatorOption = (NavigatorOption) data.getParcelableExtra("navigator_option");
        // Rebuilds the URL request in this Activity with the option it received and calls start()
        // on it, so the stepping continues from here.
        createUrlParam(activity, navigatorData).setNavigatorOption(navigatorOption).start();
    }
}
