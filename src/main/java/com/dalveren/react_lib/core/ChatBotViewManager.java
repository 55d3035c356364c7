package com.dalveren.react_lib.core;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.dalveren.livechat.chatcore.view.ChatBotView;
import com.dalveren.livechat.chatcore.view.ProxyActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Manages the lifecycle and visibility of the live chat bot floating view within an application.
 * This class handles adding, removing, and updating the position of the chat bot view, integrating
 * with floating strategy helpers for display logic.
 */
public class ChatBotViewManager implements FloatingStrategy {
  /**
   * The strategy used when the status bar is not used
   */
  public FloatingView normalStrategy;

  /**
   * The strategy used when the status bar is used
   */
  public StatusBarFloatingView statusBarStrategy;

  /**
   * The effective floating strategy used at runtime
   */
  public InsetsAwareView currentStrategy;

  /**
   * The chat bot view
   */
  public ChatBotView chatBotView;

  /**
   * The reference to the current Activity associated with the chat bot view.
   */
  public WeakReference<Activity> activityRef;

  public static final String LOG_TAG = "chatbot_ViewImpl";

  // Last requested coordinates of the chat bot view
  public int posX, posY;

  // Is the floating window currently displayed?
  public boolean viewAdded = false;

  /* Shows the Chatbot view by attaching it to the given or current top Activity. */
  public void addView() {
    // Needs a strategy chosen by setUseStatusBar first. Without one, any exception is caught and
    // only logged.
    try {
      if (currentStrategy != null && activityRef != null) {
        currentStrategy.applyInsets(activityRef.get());
        currentStrategy.setPosition(posX, posY);
        viewAdded = true;
      } else {
        // With an activity reference but no strategy, nothing is shown.
        if (activityRef == null) {
          // Use reflection to retrieve the current top Activity
          Activity activity = findTopActivity();
          // The found activity is not stored, so every call searches again.
          if (activity != null && !isActivityInvalid(activity)) {
            currentStrategy.applyInsets(activity);
            currentStrategy.setPosition(posX, posY);
            viewAdded = true;
          }
        }
      }
    } catch (Throwable e) {
      Log.e(LOG_TAG, "chatbot addView");
    }
  }

  /* Removes the Chatbot view. */
  @Override
  public void removeView() {
    try {
      if (currentStrategy != null) {
        currentStrategy.detach();
        viewAdded = false;
      }
    } catch (Throwable e) {
      Log.e(LOG_TAG, "chatbot removeView");
    }
  }

  /* Hides the Chatbot view. */
  @Override
  public void hideView() {
    // Do nothing for null objects
    if (currentStrategy == null) {
      // Unlike the other view calls, exceptions from here propagate to the caller.
      return;
    }
    // The bubble is shown before the floating view is hidden.
    ChatBubbleEvents.showBubble();
    currentStrategy.hide();
    viewAdded = false;
  }

  /* Updates the x position of the Chatbot view. */
  @Override
  public void updateX(int x) {
    try {
      // The position is stored even without a strategy, so a later addView places the view at the
      // last requested spot.
      posX = x;
      if (currentStrategy != null) {
        currentStrategy.setOffsetX(x);
      }
    } catch (Throwable e) {
      Log.e(LOG_TAG, "chatbot updatePosition x");
    }
  }

  /* Updates the position of the Chatbot view. */
  @Override
  public void updatePosition(int x, int y) {
    try {
      posX = x;
      posY = y;
      if (currentStrategy != null) {
        currentStrategy.setPosition(x, y);
      }
    } catch (Throwable e) {
      Log.e(LOG_TAG, "chatbot updatePosition");
    }
  }

  /* Updates the offset of the Chatbot view. */
  @Override
  public void updateOffset(int dx, int dy) {
    try {
      // Offsets are not added to posX and posY. A later addView restores the last absolute
      // position.
      if (currentStrategy != null) {
        currentStrategy.setOffset(dx, dy);
      }
    } catch (Throwable e) {
      Log.e(LOG_TAG, "chatbot updatePosition");
    }
  }

  /**
   * Shows the floating view when the application returns to the foreground.
   */
  @Override
  public void showOnForeground() {
    // The visibility check keeps an already visible view from being shown again.
    if (currentStrategy != null && !currentStrategy.isViewVisible()) {
      currentStrategy.show();
      viewAdded = true;
      Log.d(LOG_TAG, "showView backForeground mFloatViewStrategy");
    }
  }

  /**  Clears the current activity reference to avoid memory leaks. */
  public void clearActivity() {
    if (activityRef != null) {
      activityRef.clear();
      activityRef = null;
    }
  }

  /**
   * Determines whether the chat bot view should be displayed based on the app's context.
   *
   * @return {@code true} if the view should be displayed, {@code false} otherwise.
   */
  public boolean shouldShowFloat() {
    try {
      ActivityProvider activityProvider =
          ServiceLocator.INSTANCE.getService(ActivityProvider.class);
      if (activityRef != null
          && activityRef.get() != null
          && activityProvider != null) {
        // The held activity is checked first and the top activity is used as fallback. No provider
        // or any exception gives false.
        return activityProvider.shouldShowFloat(activityRef.get());
      }
      Activity activity = findTopActivity();
      if (activityProvider != null && activity != null) {
        return activityProvider.shouldShowFloat(activity);
      }
    } catch (Throwable e) {
    }
    return false;
  }

  /**
   * Checks if the current activity is a ProxyActivity
   * @return true if the current activity is a ProxyActivity
   */
  public boolean isInProxyActivity() {
    try {
      if (activityRef != null && activityRef.get() != null) {
        if (activityRef.get() instanceof ProxyActivity) {
          return true;
        }
      }
      Activity activity = findTopActivity();
      if (activity instanceof ProxyActivity) {
        return true;
      }
    } catch (Throwable e) {
    }
    return false;
  }

  public final boolean isActivityInvalid(Activity activity) {
    return activity == null || activity.isFinishing() || activity.isDestroyed();
  }

  /**
   * Sets the current Activity to be used with this view.
   *
   * @param activity The current Activity.
   */
  public void setActivity(Activity activity) {
    // The old reference is cleared first. The weak reference lets the activity be collected while
    // held here.
    clearActivity();
    this.activityRef = new WeakReference<>(activity);
  }

  /**
   * Finds the first resumed Activity through reflection on ActivityThread.
   */
  public static Activity findTopActivity() {
    try {
      // Depends on hidden framework fields. If any is missing, the catch below returns null.
      Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
      // 得到 ActivityThread对象
      Object activityThread =
          activityThreadClass.getMethod("currentActivityThread").invoke(null);
      // 得到ActivityThread类中的mActivities属性
      Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
      activitiesField.setAccessible(true);
      Map activities = (Map) activitiesField.get(activityThread);

      // Returns the first unpaused record, so when several exist the map's iteration order decides
      // which one.
      for (Object activityRecord : activities.values()) {
        Class activityRecordClass = activityRecord.getClass();
        Field pausedField = activityRecordClass.getDeclaredField("paused");
        pausedField.setAccessible(true);
        // 找到没有被pause的Activity，即处于resume的Activity, 其实就是当前Activity；
        if (!pausedField.getBoolean(activityRecord)) {
          Field activityField = activityRecordClass.getDeclaredField("activity");
          activityField.setAccessible(true);
          return (Activity) activityField.get(activityRecord);
        }
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * sets whether status bar view should be used
   * @param useStatusBar use statusBar view or not
   */
  public void setUseStatusBar(boolean useStatusBar) {
    // Without a chat bot view this does nothing and keeps the current strategy.
    ViewGroup group = chatBotView;
    if (group == null) {
      return;
    }

    if (useStatusBar) {
      // Each strategy is built once, bound to the view and reused on later switches.
      if (statusBarStrategy == null) {
        statusBarStrategy = new StatusBarFloatingView(group.getContext());
        statusBarStrategy.setView(chatBotView);
      }
      chatBotView.setUseStatusBarHeight(true);
      // Translation is reset to zero in status-bar mode so that no earlier offset carries over.
      chatBotView.setTranslationX(0.0F);
      chatBotView.setTranslationY(0.0F);
      currentStrategy = statusBarStrategy;
    } else {
      if (normalStrategy == null) {
        normalStrategy = new FloatingView();
        normalStrategy.setView(chatBotView);
      }
      chatBotView.setUseStatusBarHeight(false);
      currentStrategy = normalStrategy;
    }
  }

  public ChatBotView getChatBotView() {
    return chatBotView;
  }

  public void setChatBotView(ChatBotView view) {
    this.chatBotView = view;
  }


  /**
   * Returns whether the chat bot view is currently shown.
   *
   * @return {@code true} if the view is shown, {@code false} otherwise.
   */
  public boolean isViewAdded() {
    return viewAdded;
  }
}
