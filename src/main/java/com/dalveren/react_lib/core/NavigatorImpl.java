/*
 * Navigates between Android screens through activity results. push starts a target activity, pop
 * finishes the current one with result data, and jump routes to a host activity class. Each
 * operation first offers the call to marketInterceptor and does nothing itself when that returns
 * true. Multi-level moves are relayed: an activity finishes with RESULT_CODE_POP or
 * RESULT_CODE_PUSH and a decremented option, and the activity below repeats the call from
 * onActivityResult. This only works if each activity forwards its results to onActivityResult.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.options.JumpOption;
import com.dalveren.navigator.options.PopOption;
import com.dalveren.navigator.options.PushOption;

public class NavigatorImpl extends NavigatorBase {

   public static final String TAG = "NavigatorImpl";
   /**
    * Relay codes that onActivityResult checks before anything else. Both lie below
    * Activity.RESULT_OK (-1) and RESULT_CANCELED (0), so they do not collide with the standard
    * codes.
    */
   public static final int RESULT_CODE_PUSH = -99;
   public static final int RESULT_CODE_POP = -98;
   public static final int REQUEST_CODE_NAVIGATE = 1021;


   /**
    * Receives the isAvailable, dismiss and launch calls that follow push and pop, keyed by the
    * option offsets.
    */
   public final FeatureRouter transitionHelper;
   /**
    * Host activity type for jump. When it is null, jump only shows the unavailable toast.
    */
   public final Class<? extends NavigationJumper> activityClass;

   /**
    * Resolves path strings to launchers in startNavigation. Without it, only paths that carry an
    * activity class can be started.
    */
   public HandlerRegistry routeRegistry;


   public NavigatorImpl(HandlerRegistry routeRegistry, FeatureRouter transitionHelper, Class<? extends NavigationJumper> activityClass) {
      this.routeRegistry = routeRegistry;
      this.activityClass = activityClass;
      this.transitionHelper = transitionHelper;

   }


   @Override
   public void pop(Activity activity) {
      // Pops one level with empty data and a default PopOption, tagged with this screen's name.
      this.doPop(activity, new JsonObject(), PopOption.create(), this.getScreenNameOf(activity));
   }

   @Override
   public void pop(Activity activity, JsonObject data) {
      String screenName = this.getScreenNameOf(activity);
      if(data == null) {
         data = new JsonObject();
      }

      this.doPop(activity, data, PopOption.create(), screenName);
   }

   @Override
   public void pop(Activity activity, JsonObject data, PopOption opt) {
      String screenName = this.getScreenNameOf(activity);
      if(data == null) {
         data = new JsonObject();
      }

      this.doPop(activity, data, opt, screenName);
   }

   /**
    * offsetX counts the levels to pop, and a value of 1 or less pops one. For example, offsetX 3
    * finishes three activities: two with RESULT_CODE_POP carrying 2 and then 1, and the third with
    * RESULT_OK, whose data reaches the fourth through onNavigationResult.
    */
   public final void doPop(Activity activity, JsonObject data, PopOption option, String screenName) {
      if(marketInterceptor == null || !marketInterceptor.interceptPop(activity, data, option, screenName)) {
         if(option.getOffsetX() > 1) {
            option.setOffsetX(option.getOffsetX() - 1);
            this.popForResult(activity, data, option, screenName);
         } else {
            Intent intent = (new NavigationIntentBuilder()).setObject(data).setScreenName(screenName).prepare().build();
            // The activity below gets the data and screen name through onActivityResult.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            transitionHelper.launch(activity, option.getOffsetY());
         }

      } else {
         AdapterCore.getLogHandler().i(TAG, "doPop is implemented by the market");
      }
   }

   @Override
   public void push(Activity activity, NavigationPath path) {
      this.doPush(activity, path, new JsonObject(), PushOption.create());
   }

   @Override
   public void push(Activity activity, NavigationPath path, JsonObject data) {
      if(data == null) {
         data = new JsonObject();
      }

      this.doPush(activity, path, data, PushOption.create());
   }

   @Override
   public void push(Activity activity, NavigationPath path, JsonObject data, PushOption option) {
      if(data == null) {
         data = new JsonObject();
      }

      this.doPush(activity, path, data, option);
   }

   /**
    * offsetY decides what happens to the current screen. A value of 0 or less keeps it, 1 finishes
    * it after starting the target, and anything higher finishes it with RESULT_CODE_PUSH and
    * offsetY minus one. For example, offsetY 3 finishes this activity and the next, and the third
    * starts the target and then finishes.
    */
   public final void doPush(Activity activity, NavigationPath path, JsonObject data, PushOption option) {
      if(marketInterceptor == null || !marketInterceptor.interceptPush(activity, path, data, option)) {
         if(option.getOffsetY() <= 0) {
            // transitionHelper.isAvailable(offsetX) sets the animated flag, and dismiss runs only
            // after the start has been requested.
            this.startNavigation(activity, path, data, false, this.transitionHelper.isAvailable(option.getOffsetX()));
            this.transitionHelper.dismiss(activity, option.getOffsetX());
         } else if(option.getOffsetY() == 1) {
            this.startNavigation(activity, path, data, true, this.transitionHelper.isAvailable(option.getOffsetX()));
            // finish() runs here even when startNavigation found no target and only showed the
            // toast.
            activity.finish();
            this.transitionHelper.dismiss(activity, option.getOffsetX());
         } else if(option.getOffsetY() > 1) {
            option.setOffsetY(option.getOffsetY() - 1);
            this.pushForResult(activity, path, data, option);
         }

      } else {
         AdapterCore.getLogHandler().i(TAG, "doPush is implemented by the market");
      }
   }

   @Override
   public void jump(Activity activity, NavigationPath path) {
      this.jump(activity, path, new JsonObject());
   }

   @Override
   public void jump(Activity activity, NavigationPath path, JsonObject data) {
      this.jump(activity, path, data, JumpOption.create());
   }

   @Override
   public void jump(Activity activity, NavigationPath path, JsonObject data, JumpOption option) {
      // Null data is replaced only after the interceptor has seen it, so interceptJump can receive
      // null. Push and pop replace null before their interceptors run.
      if(marketInterceptor == null || !marketInterceptor.interceptJump(activity, path, data, option)) {
         if(data == null) {
            data = new JsonObject();
         }

         if(this.activityClass == null) {
            this.showFeatureUnavailable(activity);
         } else if(this.activityClass.isAssignableFrom(activity.getClass())) {
            this.activityClass.cast(activity).jump(path, data, option);
         } else {
            NavigationIntentBuilder builder = new NavigationIntentBuilder(activity, this.activityClass);
            Intent intent = builder.setPath(path).setObject(data).setJump(true, option).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).prepare().build();
            activity.startActivity(intent);
         }
      } else {
         AdapterCore.getLogHandler().i(TAG, "jump is implemented by the market");
      }

   }

   /**
    * Prefers the receiver's own screen name, and otherwise uses the class's simple name, such as
    * "MainActivity".
    */
   public final String getScreenNameOf(Activity activity) {
      String screenName;
      if(activity instanceof NavigationResultReceiver) {
         screenName = ((NavigationResultReceiver)activity).getScreenName();
      } else {
         screenName = activity.getClass().getSimpleName();
      }

      return screenName;
   }

   @Override
   public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
      if(resultCode == RESULT_CODE_POP) {
         if(data != null) {
            NavigationIntent navigationIntent = new NavigationIntent(data);
            this.doPop(activity, navigationIntent.getObject(), navigationIntent.getPopOption(), navigationIntent.getScreenName());
         }

      } else if(resultCode == RESULT_CODE_PUSH) {
         if(data != null) {
            NavigationIntent navigationIntent = new NavigationIntent(data);
            JsonObject object = navigationIntent.getObject();
            this.doPush(activity, navigationIntent.getPath(), object, navigationIntent.getPushOption());
         }

      } else if(activity instanceof NavigationResultReceiver) {
         JsonObject object;
         if(data == null) {
            object = new JsonObject();
            ((NavigationResultReceiver)activity).onNavigationResult(resultCode, "", object);
         } else {
            NavigationIntent navigationIntent = new NavigationIntent(data);
            object = navigationIntent.getObject();
            ((NavigationResultReceiver)activity).onNavigationResult(resultCode, navigationIntent.getScreenName(), object);
         }
      }

   }

   /**
    * overridePendingTransition(0, 0) right after finish() turns off the exit animation, so each
    * relayed step closes without one.
    */
   public final void popForResult(Activity activity, JsonObject data, PopOption option, String screenName) {
      Intent intent = (new NavigationIntentBuilder()).setObject(data).setPopOption(option).setScreenName(screenName).prepare().build();
      activity.setResult(RESULT_CODE_POP, intent);
      activity.finish();
      activity.overridePendingTransition(0, 0);
   }

   /**
    * The intent carries the path, the data and the already decremented option, so the activity
    * below can rebuild the push from it.
    */
   public final void pushForResult(Activity activity, NavigationPath path, JsonObject data, PushOption option) {
      Intent intent = (new NavigationIntentBuilder()).setPushOption(option).setPath(path).setObject(data).prepare().build();
      activity.setResult(RESULT_CODE_PUSH, intent);
      activity.finish();
      activity.overridePendingTransition(0, 0);
   }

   public final void showFeatureUnavailable(Context context) {
      Toast.makeText(context, "Feature not available", Toast.LENGTH_SHORT).show();
   }

   /**
    * An explicit activity class in the path wins. Otherwise the path string is resolved through
    * routeRegistry. A missing class together with a missing registry, path or launcher leads to
    * the toast.
    */
   public final void startNavigation(Activity activity, NavigationPath path, JsonObject data, boolean finishCurrent, boolean animated) {
      Intent intent;
      if(path.hasActivityClass()) {
         intent = NavigationIntents.createActivityIntent(activity, path.getActivityClass(), data);
      } else if(this.routeRegistry != null && path.hasPath()) {
         RouteKey routeKey = new RouteKey(path.getPath());
         ActivityLauncher2 launcher = this.routeRegistry.resolve(routeKey);
         // A hijacked launcher navigates by itself with the animated and finishCurrent flags and
         // returns early, so startIntent is never reached.
         if(launcher != null && launcher.isHijacked()) {
            JsonObject extras = NavigationIntents.buildLaunchExtras(routeKey.getKey(), data);
            launcher.doHijackedNavigation(activity, routeKey, extras, animated, finishCurrent);
            return;
         }

         if(launcher != null && !launcher.isHijacked()) {
            JsonObject extras = NavigationIntents.buildLaunchExtras(routeKey.getKey(), data);
            intent = launcher.getLaunchIntent(activity, routeKey, extras, animated);
         } else {
            intent = null;
         }
      } else {
         intent = null;
      }

      if(intent == null) {
         this.showFeatureUnavailable(activity);
      } else {
         NavigationIntents.startIntent(activity, intent, finishCurrent);
      }

   }
}
