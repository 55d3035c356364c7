/*
 * Implements page navigation by handing most calls to RouterHelper, and builds routed intents
 * itself for result-returning starts. The constructor registers three interceptors under keys
 * produced by NativeCipher.applyKey. startPageForResult reads a string array of names from the
 * page bundle and attaches each matching interceptor, with its priority, before starting.
 * applyTransition picks enter and exit animations from an integer in the same bundle.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dalveren.sdk.R;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class RouterModule implements PageNavigator {

  /**
   * Filled in the constructor and read by startPageForResult; a name that is not in this map is
   * skipped.
   */
  public Map<String, InterceptorEntry> handlers;

  public RouterModule() {
    handlers = new HashMap<>();
    // Keys are produced at runtime from encoded strings, so names in the bundle must match the
    // produced form. The login interceptor gets priority 199 and the other two get 1.
    handlers.put(
        NativeCipher.applyKey("1F1B021005161307021907291918121F19", "vuvuwuvwv"),
        new InterceptorEntry(new LoginInterceptor(), 199));
    handlers.put(
        NativeCipher.applyKey("1F1902130714100701190529041B", "vwvvuwuwu"),
        new InterceptorEntry(new ReactRouteInterceptor(), 1));
    handlers.put(
        NativeCipher.applyKey("1E190113041512050118052A1E43", "wwuvvvwuu"),
        new InterceptorEntry(new WebParamInterceptor(), 1));
  }

  @Override
  public boolean isSupported(String url) {
    // Only an exact key match in the route table counts; the url is not normalised.
    return OkRouter.getRouteTable().containsKey(url);
  }

  @Override
  public void openPage(Context context, String url, Bundle pageParams) {
    RouterHelper.navigateContextWithBundle(this, context, url, pageParams);
  }

  @Override
  public void openPageInActivity(Activity activity, String url) {
    RouterHelper.navigateActivity(this, activity, url);
  }

  @Override
  public void openActivityPage(Activity activity, String url, Bundle pageParams) {
    RouterHelper.navigateActivityWithBundle(this, activity, url, pageParams);
  }

  @Override
  public void closePage(Context activity, String json) {
    RouterHelper.navigateContext(this, activity, json);
  }

  @Override
  public void finishPage(Activity activity) {
    RouterHelper.skipNavigation(this, activity);
  }

  @Override
  public Object parseParams(Bundle pageParams) {
    return RouterHelper.createResult(this, pageParams);
  }

  @Override
  public void openActivityForResult(
      Activity activity, String params, int requestCode, Bundle pageParams) {
    // Passes the activity on as a Context, so this path shares the bundle handling below.
    startPageForResult(activity, params, requestCode, pageParams);
  }

  @Override
  public void startPageForResult(
      Context context, String params, int requestCode, Bundle pageParams) {
    // When pageParams is null the names stay null, so neither a transition nor any interceptor is
    // applied.
    String[] handlerNames = null;
    if (pageParams != null) {
      handlerNames =
          pageParams.getStringArray(
              NativeCipher.applyKey("1E130C2A1F18011305161305011904", "uvuuvvuvw"));
    }
    IntentBuilder builder = RouteBuilder.getInstance().build(params).setExtras(pageParams);
    if (pageParams != null) {
      applyTransition(builder, pageParams);
    }
    // A negative requestCode leaves the builder's request code unset; zero and above are passed
    // through.
    if (requestCode >= 0) {
      builder.setRequestCode(requestCode);
    }
    if (handlerNames != null) {
      for (String n : handlerNames) {
        // Each matching name is attached in array order with its stored priority.
        InterceptorEntry i = handlers.get(n);
        if (i != null) {
          builder.setTargetWithCode(i.interceptor, i.priority);
        }
      }
    }
    builder.start(context);
  }

  public final void applyTransition(@NotNull IntentBuilder builder, @NotNull Bundle pageParams) {

    // A missing key defaults to 0, which selects the slide-in-right and slide-out-left pair.
    int transition =
        pageParams.getInt(
            NativeCipher.applyKey("0703051D301B02100536181F18", "wvvuuuvuw"),
            0);

    switch (transition) {
      case 1:
        {
          builder.setTransition(id.co.zennevik.digitalbank.R.anim.dialog_show_anim, 0);
          break;
        }
      case 3:
        {
          builder.setTransition(R.anim.fade_in_animation, R.anim.not_move_ani);
        }
      case 5:
        {
          builder.setTransition(R.anim.fade_in_animation_regular, R.anim.not_move_ani);
          break;
        }
      case 0:
        {
          builder.setTransition(
              id.co.zennevik.digitalbank.R.anim.slide_in_right,
              id.co.zennevik.digitalbank.R.anim.slide_out_left);
          break;
        }
      // Values other than 0, 1, 3 and 5 leave the builder's transition unchanged.
      default:
        break;
    }
  }
}
