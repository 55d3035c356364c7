/*
 * Drives navigation for React Native pages that are hosted either as whole activities or as
 * MoreRNReactFragment pages stacked inside one host activity. doPush and doPop walk AppManager's
 * activity stack from the top and use up a page count: they finish non-RN activities, finish RN
 * activities together with their fragment pages, or remove only the top fragments of the activity
 * where the count runs out. doPush then opens the target as a fragment in the top RN activity or
 * as a new activity. fragmentCache is the shared record of which fragment pages each activity
 * holds: addRnFragment fills it, each removal trims it, and most page counts are read from it
 * rather than from the FragmentManager. When a host's state is saved or it is finishing, the rest
 * of the work waits for a lifecycle callback that reruns the push or pop once that activity
 * resumes, and MainActivity is never finished by these paths but only sheds its RN pages.
 */
package com.dalveren.react_lib.core;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dalveren.bke.biz.base.rn.module.extend.ExtendsReactFragment;
import com.dalveren.bke.digitalbank.container.base.rn.MoreRNReactFragment;
import com.dalveren.bke.digitalbank.ui.fragment.CommonTabFragment;
import com.dalveren.bke.lib.react.activity.BaseReactActivity;
import com.dalveren.bke.lib.react.fragment.ReactFragment;
import com.dalveren.bke.lib.react.router.MainRouter;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.options.PopOption;
import com.dalveren.navigator.options.PushOption;
import com.dalveren.react.sdk.activity.ReactActivityData;
import com.dalveren.react.sdk.bridge.protocol.PushData;

import id.co.zennevik.digitalbank.R;
import id.co.zennevik.digitalbank.main.MainActivity;
import id.co.zennevik.digitalbank.react.DbBaseReactActivity;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class RNPageOptImpl {
  public final static String defaultPageKey = StringDecoder.applyKey("2439251411103906013F1A0519", "vwuuvuvvu");
  /**
   * Prefix removed from module names in backToPage and addRnFragmentSingle before they are
   * compared with page names or used as route names.
   */
  public final static String pageNamePrefix = StringDecoder.applyKey("37061D190512135B05195A", "wuuvuwvvw");
  /**
   * Shared registry set once by initRouter; openWithActivity resolves RouteKey targets through it.
   */
  public HandlerRegistry routerInstance;
  /**
   * Module names matched exactly by isFilteredModule, so these pages are opened as activities
   * instead of fragments.
   */
  public HashSet<String> fullPages = new HashSet();
  /**
   * Page names of DbBaseReactActivity hosts; when the top activity shows one of them, doPush opens
   * the next page in a new activity rather than stacking a fragment on it.
   */
  public HashSet<String> mediaPages = new HashSet();
  /**
   * First route segments; any module whose first segment is listed here is opened with an activity
   * by addRnFragmentSingle.
   */
  public HashSet<String> filteredModules = new HashSet();
  /**
   * Per-activity stack of fragment pages pushed by addRnFragment. getRnFragmentList, hasRnPages
   * and the push and pop counts read this stack, so a fragment removed without a matching
   * fragmentCache.remove or clear would still be counted as a page.
   */
  public RNPageStack fragmentCache = new RNPageStack();

  public RNPageOptImpl() {
    // Runs in the constructor so routerInstance is ready before openWithActivity resolves any
    // route.
    this.initRouter();
  }

  public void addFilteredModule(String route) {
    this.filteredModules.add(route);
  }

  public void addFullPage(String route) {
    this.fullPages.add(route);
  }

  public void addMediaPage(String route) {
    this.mediaPages.add(route);
  }

  public void addFullPages(List<String> pageList) {
    // A null list is a no-op; duplicates collapse because the target is a set.
    if (pageList == null) {
      return;
    }

    Iterator iterator = pageList.iterator();

    while(iterator.hasNext()) {
      String page = (String)iterator.next();
      this.addFullPage(page);
    }

  }

  public void addFilteredModules(List<String> pageList) {
    if (pageList == null) {
      return;
    }

    Iterator iterator = pageList.iterator();

    while(iterator.hasNext()) {
      String page = (String)iterator.next();
      this.addFilteredModule(page);
    }

  }

  public void addMediaPages(List<String> pageList) {
    if (pageList == null) {
      return;
    }

    Iterator iterator = pageList.iterator();

    while(iterator.hasNext()) {
      String page = (String)iterator.next();
      this.addMediaPage(page);
    }

  }

  /**
   * An exact hit in fullPages wins first; otherwise only the first segment of the name, as
   * RouteUtils.getFirstSegment returns it, is looked up in filteredModules.
   */
  public final boolean isFilteredModule(String moduleName) {
    if (this.fullPages != null && this.fullPages.contains(moduleName)) {
      return true;
    }

    String segment = RouteUtils.getFirstSegment(moduleName);
    return this.filteredModules.contains(segment);
  }

  public final boolean isMediaPage(Activity activity) {
    // False for any activity that is not a DbBaseReactActivity, whatever its page name.
    return activity instanceof DbBaseReactActivity && this.mediaPages.contains(((DbBaseReactActivity) activity).getPageName());
  }

  public boolean hasRnPages(Activity activity) {
    if (activity instanceof FragmentActivity) {
      // Counts only pages recorded in fragmentCache, not every fragment the FragmentManager holds;
      // an activity that is not a FragmentActivity has none.
      List<ReactFragment> list = getRnFragmentList((FragmentActivity) activity);
      return !list.isEmpty();
    }
    return false;
  }

  public boolean hasMultiplePages(Activity activity) {
    if (activity instanceof FragmentActivity) {
      List<ReactFragment> list = getRnFragmentList((FragmentActivity) activity);
      // Two or more cached fragment pages; the activity's own base page is not part of this count.
      return list.size() >= 2;
    }
    return false;
  }

  public final void initRouter() {
    // The null check makes repeated calls harmless: only the first call fetches the registry and
    // builds a MainRouter on it, and that MainRouter instance is not kept.
    if (this.routerInstance == null) {
      this.routerInstance = HandlerRegistry.getInstance();
      new MainRouter(this.routerInstance);
    }

  }

  public final void showNoPageToast(Context context) {
    // Shown by openWithActivity when no intent could be built and the route was not hijacked.
    Toast.makeText(context, StringDecoder.applyKey("3012170202051255191903561701161E1916141B13", "vwvvwwwuw"), Toast.LENGTH_SHORT).show();
  }

  public final boolean isRnActivity(Activity activity) {
    // Only these activity types can host RN fragment pages; push and pop treat every other
    // activity as a single page that is simply finished.
    return activity instanceof MainActivity || activity instanceof BaseReactActivity;
  }

  /**
   * Removing the activity from AppManager right away matters because the doPush and doPop loops
   * call getTopActivity again on the next pass and must then see the activity below. Its
   * fragmentCache entry is dropped too, and passing 0, 0 suppresses the default exit animation so
   * the caller can set its own.
   */
  public final void finishActivity(Activity activity) {
    Logger2.getLogger().d("RNPageOptImpl", "finishActivity %s", activity);
    activity.finish();
    activity.overridePendingTransition(0, 0);
    AppManager.getInstance().removeActivity(activity);
    this.fragmentCache.clear(activity);
  }

  /**
   * Returns true when this class handled the request. If RN fragment pages exist, one page is
   * popped (doPop treats a non-positive offsetX as one page). MainActivity is reported as handled
   * without being finished, and any other activity gets false and is left alone here.
   */
  public boolean finishRnActivity(Activity activity) {
    Logger2.getLogger().d("RNPageOptImpl", "finish %s", activity);
    if (this.hasRnPages(activity)) {
      this.popPages(new JsonObject(), PopOption.createWithOffsetY(1), "");
      return true;
    }
    if (activity instanceof MainActivity) {
      Logger2.getLogger().d("RNPageOptImpl", "main activity no be called with finish");
      return true;
    }
    return false;
  }

  /**
   * offsetX is the number of pages to pop and offsetY is the transition type. Each RN host counts
   * as its cached fragments plus one base page. For example, with count 3 and a top host holding
   * one fragment, currentCount 2 fits, so that host is finished and i becomes 2. The next host
   * holds two fragments, so restCount is 1: its top fragment is removed and fragments[0] is shown.
   */
  public void doPop(JsonObject source, PopOption popOption, final String pageName, boolean
      isShowTransition) {
    Logger2.getLogger().d("RNPageOptImpl", "doPop popcount %s", popOption.getOffsetX());
    FragmentTransaction transaction = null;
    Activity topActivity = AppManager.getInstance().getTopActivity();
    this.isRnActivity(topActivity);
    int count = popOption.getOffsetX();
    // A zero or negative request is treated as popping one page, and the option is updated to
    // match.
    if (count <= 0) {
      count = 1;
      popOption.setOffsetX(1);
    }
    FragmentActivity childActivity = null;
    for (int i = 0; i < count; ) {
      topActivity = AppManager.getInstance().getTopActivity();
      boolean isRnActivity = this.isRnActivity(topActivity);
      // transaction is rebuilt for each activity visited, so it always belongs to the current top
      // activity's FragmentManager.
      if (topActivity instanceof FragmentActivity) {
        childActivity = (FragmentActivity) topActivity;
        transaction = childActivity.getSupportFragmentManager().beginTransaction();
      }

      if (!isRnActivity) {
        this.finishActivity(topActivity);
        // Only the last page popped gets the exit transition chosen by offsetY; earlier finishes
        // stay unanimated.
        if (i == count - 1) {
          TransitionUtils.overrideExitTransition(topActivity, popOption.getOffsetY());
        }
        i++;
        popOption.setOffsetX(count - 1);
      } else {
        List<ReactFragment> fragments = null;
        // A single pop with transition reads the live FragmentManager, which can include
        // ExtendsReactFragment pages; every other case, including resumed pops, reads only the
        // cache.
        if (count == 1 && isShowTransition) {
          fragments = getRnFragments(childActivity);
        } else {
          fragments = this.getRnFragmentList(childActivity);
        }

        int size = fragments.size();
        // An ExtendsReactFragment on top is removed and committed synchronously on its own,
        // without the show or animation handling of the general path.
        if (count == 1 && size > 0 && (fragments.get(size - 1) instanceof ExtendsReactFragment)) {
          Logger2.getLogger().d("RNPageOptImpl", "exit ExtendsReactFragment, just remove");
          try {
            ReactFragment go2Fragment = fragments.get(size - 1);
            transaction.remove(go2Fragment);
            this.fragmentCache.remove(topActivity, go2Fragment);
            transaction.commit();
            childActivity.getSupportFragmentManager().executePendingTransactions();
          } catch (Exception e) {
            Logger2.getLogger().e("RNPageOptImpl", "remove ExtendsReactFragment error ", e);
          }
          return;
        }

        // Pages held by this activity: its cached fragments plus its own base page.
        int currentCount = size + 1;
        Logger2.getLogger().d("RNPageOptImpl", "count is %s", currentCount);
        // The request reaches through this activity's base page, so the whole activity is
        // consumed. MainActivity is the exception: it only sheds its RN pages.
        if (currentCount + i <= count) {
          // Finishing a non-main host consumes all of its pages at once, so i jumps by
          // currentCount instead of one.
          if (!(topActivity instanceof MainActivity)) {
            Logger2.getLogger().d("RNPageOptImpl", "do pop, activity is not MainActivity, just finish");
            this.finishActivity(topActivity);
            if (currentCount + i == count) {
              TransitionUtils.overrideExitTransition(topActivity, popOption.getOffsetY());
            }
            i = i + currentCount;
            continue;
          }

          Logger2.getLogger().d("RNPageOptImpl", "do pop, activity is MainActivity, need show main page");
          FragmentActivity mainActivity = (FragmentActivity) topActivity;
          // Committing after the state is saved would throw, so an inactive MainActivity defers
          // the pop until it resumes.
          if (!this.isActivityInactive(mainActivity)) {
            Logger2.getLogger().d("RNPageOptImpl", "main activity is active, just remove all the RN page");
            this.popAllRnPages(mainActivity);
            this.playFirstPageAnimation(topActivity);
            this.notifyMainPageResume(topActivity);
            return;
          } else {
            Logger2.getLogger().d("RNPageOptImpl", "main activity go to on resume , and then remove all the page");
            // On resume, a count of size with currentCount size + 1 goes to the partial branch.
            // With size 2, restCount is 2, both fragments are removed, none is left to show, and 3
            // == 2 + 1 triggers the first-page animation and tab resume.
            popOption.setOffsetX(size);
            this.doPopOnResume(new SoftReference(mainActivity), source, popOption, pageName);
            return;
          }
        } else {
          // Pages still to pop, all taken from this activity's top fragments, which leaves at
          // least its base page.
          int restCount = count - i;
          FragmentActivity currFragmentActivity = (FragmentActivity) topActivity;
          if (!this.isActivityInactive(currFragmentActivity)) {
            Logger2.getLogger().d("RNPageOptImpl", "activity(%s) is active ,go to remove the %s count page", topActivity, restCount);
            int fragmentIndex;
            try {
              for (fragmentIndex = 0; fragmentIndex < restCount; fragmentIndex++) {

                // Walks from the top of the stack down; index size - 1 is the newest page.
                ReactFragment fragment = fragments.get(size - fragmentIndex - 1);
                // The fragment is removed in the transaction only when a transition type is set or
                // when the pop clears every fragment. Its cache entry is dropped in every case.
                if (popOption.getOffsetY() != 0 || currentCount+i == count+1) {
                  transaction.remove(fragment);
                }

                if (fragment != null) {
                  this.fragmentCache.remove(topActivity, fragment);
                }
              }
              // True when a fragment remains below the popped ones; it is made visible again
              // because addRnFragment hid it when the newer page was stacked.
              if (fragmentIndex < size) {
                ReactFragment fragment = fragments.get(size - fragmentIndex - 1);
                if (popOption.getOffsetY() != 0) {
                  transaction.show(fragment);
                } else {
                  // popBackStack with this tag and flag 0 pops the back-stack entries above the
                  // one addRnFragment named with that tag, leaving that page on top.
                  if (fragment instanceof MoreRNReactFragment) {
                    String tag = ((MoreRNReactFragment) fragment).getUniqueTag();
                    ((FragmentActivity) topActivity).getSupportFragmentManager().popBackStack(tag, 0);
                  } else {
                    transaction.show(fragment);
                    TransitionUtils.setFragmentExitTransition(transaction, popOption.getOffsetY());
                  }
                }
              }
              // commit is asynchronous, so the executePendingTransactions call that follows
              // applies it before the base page is animated or resumed.
              TransitionUtils.setFragmentExitTransition(transaction, popOption.getOffsetY());
              transaction.commit();
              ((FragmentActivity) topActivity).getSupportFragmentManager().executePendingTransactions();
              // This equality means the pop removed every cached fragment, so the activity's base
              // page is visible again and gets the slide-in and resume calls.
              if (currentCount + i == count + 1){
                this.playFirstPageAnimation(topActivity);
                this.notifyMainPageResume(topActivity);
              }
            } catch (Exception e) {
              Logger2.getLogger().e("RNPageOptImpl", "dopop ", e);
              // On any failure the remaining count is retried after the activity next resumes,
              // with the option updated to restCount.
              popOption.setOffsetX(restCount);
              this.doPopOnResume(new SoftReference(currFragmentActivity), source, popOption, pageName);
            }
          } else {
            Logger2.getLogger().d("RNPageOptImpl", "activity(%s) is no active ,go to on resume to remove the %s count page", topActivity, restCount);
            popOption.setOffsetX(restCount);
            this.doPopOnResume(new SoftReference(currFragmentActivity), source, popOption, pageName);
          }
          return;
        }
      }
    }

  }

  /**
   * offsetY counts the pages to remove before the new page opens and offsetX selects the enter
   * animation. The loop consumes pages the same way doPop does; isBreak then records that the push
   * was handed off to doPushOnResume.
   */
  public void doPush(NavigationPath path, JsonObject source, PushOption popOption) {
    Logger2.getLogger().d("RNPageOptImpl", "path is %s, doPush data is %s, popcount is %s", path.getPath(), source.toString(), popOption.getOffsetY());
    Activity topActivity = AppManager.getInstance().getTopActivity();
    this.isRnActivity(topActivity);
    int count = popOption.getOffsetY();
    boolean isBreak = false;
    FragmentTransaction transaction = null;
    FragmentActivity activityObj = null;
    int i = 0;

    Activity currentActivity;
    boolean isRnActivity;
    while(i < count) {
      currentActivity = AppManager.getInstance().getTopActivity();
      isRnActivity = this.isRnActivity(currentActivity);
      if (currentActivity instanceof FragmentActivity) {
        activityObj = (FragmentActivity)currentActivity;
      }

      // A non-RN activity is one page: it is finished and i advances by one.
      if (!isRnActivity) {
        ++i;
        Logger2.getLogger().d("RNPageOptImpl", "is not the RN Activity, finish");
        this.finishActivity(currentActivity);
        popOption.setOffsetY(count - 1);
      } else {
        List<ReactFragment> fragments = this.getRnFragmentList(activityObj);
        int size = fragments.size();
        // The remaining count ends inside this activity, so only its top fragments are removed and
        // the new page goes on top of what is left.
        if (size + 1 + i > count) {
          int popCount = count - i;
          FragmentActivity fragmentActivity = (FragmentActivity)currentActivity;
          // An inactive host cannot commit a transaction, so the whole push, with the rest of the
          // count, waits until it resumes.
          if (this.isActivityInactive(fragmentActivity)) {
            Logger2.getLogger().d("RNPageOptImpl", "activity(%s) is active, just to remove %s count page", currentActivity, popCount);
            isBreak = true;
            popOption.setOffsetY(popCount);
            this.doPushOnResume(new SoftReference(fragmentActivity), path, source, popOption);
          } else {
            Logger2.getLogger().d("RNPageOptImpl", "activity(%s) is active, just to remove %s count the page", currentActivity, popCount);
            transaction = activityObj.getSupportFragmentManager().beginTransaction();
            boolean needCommitFlag = false;

            // Removes the newest popCount fragments, taken from the end of the cached list.
            for(int j = 0; j < popCount; ++j) {
              ReactFragment fragment = fragments.get(size - j - 1);
              transaction.remove(fragment);
              this.fragmentCache.remove(currentActivity, fragment);
              needCommitFlag = true;
            }

            if (needCommitFlag) {
              transaction.commit();
            }
          }
          break;
        }

        if (!(currentActivity instanceof MainActivity)) {
          Logger2.getLogger().d("RNPageOptImpl", "is the RN Activity, finish");
          this.finishActivity(currentActivity);
          // Finishing a host consumes its fragment pages plus its base page.
          i = size + 1 + i;
        } else {
          Logger2.getLogger().d("RNPageOptImpl", "is the Main Activity, ");
          FragmentActivity mainActivity = (FragmentActivity)currentActivity;
          if (this.isActivityInactive(mainActivity)) {
            isBreak = true;
            // On resume, a count of size is smaller than size + 1, so the rerun removes all size
            // fragments and then pushes.
            popOption.setOffsetY(size);
            Logger2.getLogger().d("RNPageOptImpl", "main activity go to on resume , and then remove all the page");
            this.doPushOnResume(new SoftReference(mainActivity), path, source, popOption);
            break;
          }

          Logger2.getLogger().d("RNPageOptImpl", "activity is active, just to remove all the page");
          // MainActivity is never finished here. It drops all its RN pages and the new page is
          // then pushed over its main page.
          this.removeAllRnMorePages(mainActivity);
          break;
        }
      }
    }

    if (isBreak) {
      Logger2.getLogger().d("RNPageOptImpl", "has check neeed continue to dopush on Resume");
    } else {
      // The stack may have changed while pages were removed, so the top activity is fetched again.
      currentActivity = AppManager.getInstance().getTopActivity();
      isRnActivity = this.isRnActivity(currentActivity);
      if (currentActivity instanceof FragmentActivity) {
        activityObj = (FragmentActivity)currentActivity;
        transaction = activityObj.getSupportFragmentManager().beginTransaction();
      }

      if (isRnActivity && !this.isActivityInactive(activityObj)) {
        // Checks run in order: media host, routes reserved for activities, and then data that asks
        // for an activity; only if none applies is the page stacked as a fragment.
        if (this.isMediaPage(currentActivity)) {
          Logger2.getLogger().d("RNPageOptImpl", "pre rn page is media, then need open with activity", activityObj);
          this.openWithActivity(activityObj, path, source, popOption);
        } else if (this.isActivityOnlyRoute(path)) {
          Logger2.getLogger().d("RNPageOptImpl", "route only for activity, just open with activity");
          this.openWithActivity(activityObj, path, source, popOption);
        } else if (this.onlySupportsActivity(source)) {
          Logger2.getLogger().d("RNPageOptImpl", "OnlySupportActivity");
          this.openWithActivity(activityObj, path, source, popOption);
        } else if (!this.isActivityInactive(activityObj)) {
          Logger2.getLogger().d("RNPageOptImpl", "can add one the current activity %s", currentActivity);

          try {
            // If the fragment cannot be added, the page is opened as an activity instead, so the
            // push is not lost.
            this.addRnFragmentSingle(activityObj, transaction, path, source, popOption, false);
          } catch (Throwable e) {
            Logger2.getLogger().d("RNPageOptImpl", "doPushBySingle has error", e);
            this.openWithActivity(activityObj, path, source, popOption);
          }
        } else if (this.isRnActivity(currentActivity)) {
          Logger2.getLogger().d("RNPageOptImpl", "activity %s doPushOnceOnResume", currentActivity);
          this.doPushOnResume(new SoftReference((FragmentActivity)currentActivity), path, source, popOption);
        } else {
          Logger2.getLogger().d("RNPageOptImpl", "can not add one the current activity %s, need to open a new one", currentActivity);
          if (currentActivity instanceof MainActivity) {
            Logger2.getLogger().d("RNPageOptImpl", "since the tmpActivity is the main, so need show the page again without any animation");
            // Puts the main page's root view back at x 0 so it is visible under the new activity
            // without animation.
            this.resetPageX(currentActivity);
          }

          this.openWithActivity(activityObj, path, source, popOption);
        }
      } else {
        Logger2.getLogger().d("RNPageOptImpl", "no RN activity or isActivityInactivated, just return %s", activityObj);
        // A non-RN top activity, or an RN host that cannot commit now, gets the page as a new
        // activity.
        this.openWithActivity(currentActivity, path, source, popOption);
      }
    }

  }

  /**
   * Reads the live FragmentManager rather than fragmentCache, so it can see ExtendsReactFragment
   * pages that addRnFragment never records. Only fragments still added are kept, in the manager's
   * order.
   */
  public static List<ReactFragment> getRnFragments(FragmentActivity fragmentActivity) {
    List<ReactFragment> result = new ArrayList();
    if (fragmentActivity == null) {
      return result;
    } else {
      FragmentManager manager = fragmentActivity.getSupportFragmentManager();
      Iterator iterator = manager.getFragments().iterator();

      while(iterator.hasNext()) {
        Fragment fragment = (Fragment)iterator.next();
        if ((fragment instanceof ExtendsReactFragment || fragment instanceof MoreRNReactFragment) && fragment.isAdded()) {
          result.add((ReactFragment) fragment);
        }
      }

      return result;
    }
  }

  /**
   * Entries come out bottom to top. A soft reference whose fragment has been collected is still
   * added as null, so the size keeps counting it; callers check elements for null.
   */
  public List<ReactFragment> getRnFragmentList(FragmentActivity activity) {
    List<ReactFragment> result = new ArrayList();
    if (activity == null) {
      return result;
    } else {
      List<SoftReference<ReactFragment>> stack = this.fragmentCache.getStack(activity);
      if (stack != null && !stack.isEmpty()) {
        Iterator iterator = stack.iterator();

        while(iterator.hasNext()) {
          SoftReference<ReactFragment> softReference = (SoftReference)iterator.next();
          if (softReference != null) {
            result.add(softReference.get());
          }
        }

        return result;
      } else {
        return result;
      }
    }
  }

  public static int countMoreRnFragments(Activity activity) {
    // Starts at one so the host's own page is counted with its added MoreRNReactFragment pages.
    // The activity must be a FragmentActivity or the cast fails.
    int count = 1;
    FragmentActivity fragmentActivity = (FragmentActivity) activity;
    List<Fragment> fragments = fragmentActivity.getSupportFragmentManager().getFragments();
    for (Fragment fragment : fragments) {
      if (fragment instanceof MoreRNReactFragment && fragment.isAdded()) {
        ++count;
      }
    }

    return count;
  }

  public void removeAllRnMorePages(FragmentActivity activity) {
    // Nothing is done once the state is saved or the activity is finishing, since a commit would
    // then throw.
    if (this.isActivityInactive(activity)) {
      return;
    }

    try {
      List<ReactFragment> fragments = getRnFragmentList(activity);
      if (fragments.isEmpty()) {
        // With no cached pages, a null name with POP_BACK_STACK_INCLUSIVE pops every back-stack
        // entry instead.
        activity.getSupportFragmentManager().popBackStack((String)null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        this.fragmentCache.clear(activity);
        return;
      }

      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();

      // All removals go into one transaction. commit is asynchronous, so the fragments leave when
      // the manager runs it, while the cache is cleared at once.
      for(int i = 0; i < fragments.size(); ++i) {
        Fragment fragment = fragments.get(i);
        if (fragment != null && fragment.isAdded()) {
          transaction.remove(fragment);
        }
      }

      transaction.commit();
      this.fragmentCache.clear(activity);
    } catch (Throwable e) {
      Logger2.getLogger().e("RNPageOptImpl", "removeAllRNMorePage error", e);
    }

  }

  public void popAllRnPages(FragmentActivity activity) {
    List<ReactFragment> fragments = this.getRnFragmentList(activity);
    // The cache is cleared before popping; popBackStack is asynchronous, so the pages disappear
    // later.
    this.fragmentCache.clear(activity);
    if (fragments.isEmpty()) {
      activity.getSupportFragmentManager().popBackStack((String)null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    } else {
      FragmentManager fragmentManager = activity.getSupportFragmentManager();

      // One pop per cached page, since addRnFragment adds exactly one back-stack entry for each
      // page it stacks.
      for(int i = 0; i < fragments.size(); ++i) {
        fragmentManager.popBackStack();
      }

    }
  }

  public final boolean onlySupportsActivity(JsonObject jsonObject) {
    // Below API 33 this always returns false. From API 33 on, it returns true when either the
    // router model found for the path or the JSON-string data field carries the flag key.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
      return false;
    } else {
      Map<String, String> extraMap;
      try {
        if (jsonObject.has(StringDecoder.applyKey("0719030313043E13", "uvvwvvwwu"))) {
          String path = jsonObject.get(StringDecoder.applyKey("0419030110053C12", "vvvuuwuvv")).getAsString();
          SuperRouterModel superRouterModel = SuperRouterManager.getInstance().findRouter(path);
          if (superRouterModel != null && superRouterModel.identifier != null && superRouterModel.identifier.options != null && superRouterModel.identifier.options.extra != null) {
            extraMap = superRouterModel.identifier.options.extra;
            if (extraMap.containsKey(StringDecoder.applyKey("051D19021A3B160E341A001802", "uuvvuvwvw"))) {
              return true;
            }
          }
        }

        if (jsonObject.has(StringDecoder.applyKey("06051A06052501041C1810", "vwuvvvuvu"))) {
          String data = jsonObject.get(StringDecoder.applyKey("07071806062602051F1912", "wuwvuuvwv")).getAsString();
          // Gson parses the string field into a map. Text that is not a JSON object throws, and
          // the catch below turns that into false.
          HashMap<String, String> map = JsonHelper2.gson.fromJson(data, HashMap.class);
          if (map.containsKey(StringDecoder.applyKey("051D18011938170E351A001901", "uuwuvuvvv"))) {
            return true;
          }
        }
      } catch (Exception e) {
        Logger2.getLogger().e("RNPageOptImpl", "checkIfOnlySupportActivity ", e);
      }

      return false;
    }
  }

  /**
   * Slides the content root back in when it has been moved left. For example, a root 1080 wide
   * with x below 0 animates the encoded property from -1080 to 0 over 250 ms. If the activity is
   * not active, or the root is already at x 0 or more, nothing moves.
   */
  public void playFirstPageAnimation(Activity activity) {
    Logger2.getLogger().d("RNPageOptImpl", "firstRNPageAnimation");
    if (!ActivityUtil.isActivityActive(activity)) {
      Logger2.getLogger().d("RNPageOptImpl", "activity %s not active", activity);
    } else {
      Window window = activity.getWindow();
      FrameLayout parent = (FrameLayout)window.getDecorView().findViewById(android.R.id.content);
      View rootViewGroup = parent.getChildAt(0);
      if (rootViewGroup != null && rootViewGroup.getX() < 0.0F) {
        Logger2.getLogger().d("RNPageOptImpl", "start left in firstRNPageAnimation");
        ObjectAnimator animator = ObjectAnimator.ofFloat(rootViewGroup, StringDecoder.applyKey("03051419041B17021E18192D", "wwuwwwvvw"), new float[]{-((float)rootViewGroup.getWidth()), 0.0F});
        animator.setDuration(250L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
      }

    }
  }

  public void notifyMainPageResume(Activity activity) {
    Logger2.getLogger().d("RNPageOptImpl", "notifyMainPageResume %s", activity);
    // MainActivity resumes each of its CommonTabFragment tabs; a DbBaseReactActivity resumes its
    // React content; other activities are ignored.
    if (activity instanceof MainActivity) {
      MainActivity mainActivity = (MainActivity)activity;
      List<CommonTabFragment> fragmentList = this.getCommonTabFragments(mainActivity);
      Iterator iterator = fragmentList.iterator();

      while(iterator.hasNext()) {
        CommonTabFragment fragment = (CommonTabFragment)iterator.next();
        fragment.resumeTab();
      }
    } else if (activity instanceof DbBaseReactActivity) {
      DbBaseReactActivity reactActivity = (DbBaseReactActivity)activity;
      reactActivity.resumeReact();
    }

  }

  /**
   * Counterpart of notifyMainPageResume, called by addRnFragment just before the first RN page
   * covers the main page.
   */
  public final void notifyMainPagePause(Activity activity) {
    Logger2.getLogger().d("RNPageOptImpl", "notifyMainPagePause %s", activity);
    if (activity instanceof MainActivity) {
      MainActivity mainActivity = (MainActivity)activity;
      List<CommonTabFragment> fragmentList = this.getCommonTabFragments(mainActivity);
      Iterator iterator = fragmentList.iterator();

      while(iterator.hasNext()) {
        CommonTabFragment fragment = (CommonTabFragment)iterator.next();
        fragment.releaseContainer();
      }
    } else if (activity instanceof DbBaseReactActivity) {
      DbBaseReactActivity reactActivity = (DbBaseReactActivity)activity;
      reactActivity.pauseReact();
    }

  }

  public final List<CommonTabFragment> getCommonTabFragments(MainActivity mainActivity) {
    List<CommonTabFragment> result = new ArrayList();
    FragmentManager manager = mainActivity.getSupportFragmentManager();
    Iterator iterator = manager.getFragments().iterator();

    while(iterator.hasNext()) {
      Fragment fragment = (Fragment)iterator.next();
      if (fragment instanceof CommonTabFragment) {
        result.add((CommonTabFragment) fragment);
      }
    }

    return result;
  }

  public final boolean isActivityOnlyRoute(NavigationPath path) {
    // Host-activity routes always need an activity. An empty path returns false and may still be
    // stacked as a fragment. Any RouteKey type other than 1 also needs an activity, since type 1
    // is the only type this method lets through.
    if (RouteUtils.isHostActivityRoute(path)) {
      Logger2.getLogger().d("RNPageOptImpl", "path is DBTransParentBaseReactActivity, so return directly");
      return true;
    } else {
      String routePath = path.getPath();
      if (TextUtils.isEmpty(routePath)) {
        return false;
      } else {
        RouteKey ctx = new RouteKey(path.getPath());
        if (ctx.getType() != 1) {
          Logger2.getLogger().d("RNPageOptImpl", "route %s, is not the RN page", routePath);
          return true;
        } else {
          return false;
        }
      }
    }
  }

  /**
   * Assumes the content frame has at least one child; getChildAt(0) returns null otherwise and
   * setX then fails.
   */
  public final void resetPageX(Activity activity) {
    Window window = activity.getWindow();
    FrameLayout parent = (FrameLayout)window.getDecorView().findViewById(android.R.id.content);
    View rootViewGroup = parent.getChildAt(0);
    rootViewGroup.setX(0.0F);
  }

  public final void openWithActivity(Activity activity, NavigationPath path, JsonObject source, PushOption pushOption) {
    Intent intent = null;
    boolean hijacked = false;
    if (activity instanceof FragmentActivity) {
      List<ReactFragment> fragments = this.getRnFragmentList((FragmentActivity)activity);
      // When the host has no cached fragment pages, its root is slid back in first, so the page
      // under the new activity is in place.
      if (fragments.size() == 0) {
        this.playFirstPageAnimation(activity);
      }
    }

    boolean isModal = TransitionUtils.isModalType(pushOption.getOffsetX());
    // An explicit activity class skips the registry. Otherwise the registry target either
    // navigates by itself when hijacked, which leaves intent null, or builds the intent.
    if (path.hasActivityClass()) {
      intent = NavigationIntents.createActivityIntent(activity, path.getActivityClass(), source);
    } else {
      RouteKey ctx = new RouteKey(path.getPath());
      ActivityLauncher2 target = this.routerInstance.resolve(ctx);
      JsonObject newData;
      if (target != null && target.isHijacked()) {
        newData = NavigationIntents.buildLaunchExtras(ctx.getKey(), source);
        target.doHijackedNavigation(activity, ctx, newData, isModal, true);
        hijacked = true;
      }

      if (target != null && !target.isHijacked()) {
        newData = NavigationIntents.buildLaunchExtras(ctx.getKey(), source);
        intent = target.getLaunchIntent(activity, ctx, newData, isModal);
      }
    }

    // A missing intent shows a toast unless the route was hijacked. The enter transition below is
    // overridden in every case.
    if (intent == null) {
      if (!hijacked) {
        this.showNoPageToast(activity);
      }
    } else {
      NavigationIntents.startIntent(activity, intent, true);
    }

    TransitionUtils.overrideEnterTransition(activity, pushOption.getOffsetX());
  }

  /**
   * The back page is pushed first with empty data, so the target lands above it and going back
   * from the target reaches it.
   */
  public void pushWithBackPage(String moduleName, String par, String data) {
    Logger2.getLogger().d("RNPageOptImpl", "pushWithBackPage targetPageName %s, backPageName %s, data %s", moduleName, par, data);
    this.openRnPage(par, "");
    this.openRnPage(moduleName, data);
  }

  public final void openRnPage(String moduleName, String data) {
    PushData dataBean = null;
    // Empty data means no PushData and no props; otherwise only the props string of the parsed
    // data is passed on.
    if (!TextUtils.isEmpty(data)) {
      dataBean = JsonHelper2.gson.fromJson(data, PushData.class);
    }

    ReactActivityData.Builder builder = (new ReactActivityData.Builder()).bundleName(moduleName).moduleName(moduleName);
    if (dataBean != null) {
      builder.propsString(dataBean.getPropsString());
    }
    JsonObject sJsonObject = builder.build().toJsonObject();
    // The navigation start time is recorded here; addRnFragment records the end time when the page
    // is stacked as a fragment.
    AdapterCore.getPageMonitorAdapterHandler().setNavigationStart(moduleName, System.currentTimeMillis());
    NavigationPath path = NavigationPath.ofActivity(DbBaseReactActivity.class);
    // A default PushOption is used, so the pop count and animation are whatever its defaults are.
    this.doPush(path, sJsonObject, new PushOption());
  }

  /**
   * Looks for the page in the open stack and pops back to it, or pushes it if it is absent. The
   * scan runs on the main thread and holds the ActivityTracker.class lock while reading the
   * activity stack.
   */
  public void backToPage(final int subInstanceId, String popType, String moduleName, int polCount, final String data) {
    Logger2.getLogger().d("RNPageOptImpl", "backToPage %s, moduleName %s, type %s, data %s", popType, moduleName, polCount, data);
    final String pageName = moduleName.replace(pageNamePrefix, "");
    ThreadUtils2.runOnMain(new Runnable() {
      public void run() {
        boolean targetPageFound = false;
        // Number of pages above the target page, counted from the top of the stack
        int targetSubInstanceId = 0;
        synchronized(ActivityTracker.class) {
          Stack<WeakReference<Activity>> activityStack = AppManager.getInstance().getActivityStack();
          if (activityStack != null) {
            // Walks activities from the top. For each RN host, every non-matching fragment adds
            // one, and the host's base page adds one unless the host itself is the target. For
            // example, with fragments [A, B] and target A, B adds 1, A matches and one page is
            // popped. With the host page as the target, both fragments add 1 each and two pages
            // are popped.
            for (int reactFragmentCount = activityStack.size() - 1; !targetPageFound && reactFragmentCount >= 0; reactFragmentCount--) {
              Activity reactActivity = activityStack.get(reactFragmentCount).get();
              if (RNPageOptImpl.this.isRnActivity(reactActivity)) {
                List<ReactFragment> reactFragmentList = RNPageOptImpl.this.getRnFragmentList((FragmentActivity) reactActivity);
                for (int findCurrRNSubInstanceId = reactFragmentList.size() - 1; !targetPageFound && findCurrRNSubInstanceId >= 0; findCurrRNSubInstanceId--) {
                  if (reactFragmentList.get(findCurrRNSubInstanceId) != null && pageName.equals(reactFragmentList.get(findCurrRNSubInstanceId).getPageName())) {
                    targetPageFound = true;
                    break;
                  }
                  ++targetSubInstanceId;
                }

                // A fragment match skips the base-page increment, and the loop condition then
                // stops the outer walk.
                if (targetPageFound) {
                  continue;
                }

                if (reactActivity instanceof DbBaseReactActivity && TextUtils.equals(((DbBaseReactActivity) reactActivity).getPageName(), pageName)) {
                  targetPageFound = true;
                  continue;
                }
              }
              ++targetSubInstanceId;
            }
          }
        }

        // Zero pages above the target means it is already on top.
        if (targetPageFound && targetSubInstanceId <= 0) {
          Logger2.getLogger().d("RNPageOptImpl", "current page is the target page, no do anything");
        } else if (targetPageFound) {
          Logger2.getLogger().d("RNPageOptImpl", "has found the target, just go back");
          PopOption popOption = PopOption.create(polCount, targetSubInstanceId);
          // offsetX is set to the number of pages found above the target, which is the count doPop
          // pops.
          popOption.setOffsetX(targetSubInstanceId);
          RNPageOptImpl.this.popPages(new JsonObject(), popOption, moduleName);
        } else {
          Logger2.getLogger().d("RNPageOptImpl", "no found the target, do push");
          RNPageOptImpl.this.openRnPage(moduleName, data);
        }
      }
    });
  }

  public void popPages(JsonObject strParam, PopOption option, String modulePageName) {
    // Live calls pass true; the resumed path passes false, so deferred pops read only
    // fragmentCache.
    this.doPop(strParam, option, modulePageName, true);
  }

  /**
   * Registers an application-wide callback that waits for this exact activity to resume. It
   * unregisters before rerunning doPush, so a push that defers again registers a fresh callback
   * instead of this one firing twice. It also unregisters if the activity is destroyed first.
   */
  public final void doPushOnResume(final SoftReference<FragmentActivity> activityRef, final NavigationPath path, final JsonObject object, final PushOption option) {
    Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
      public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
      }

      public void onActivityStarted(@NonNull Activity activity) {
      }

      public void onActivityResumed(@NonNull Activity activity) {
        if (activityRef != null && activityRef.get() != null && activity == activityRef.get()) {
          Logger2.getLogger().d("RNPageOptImpl", "activity %s has onResume", activity);
          AppProxy.getInstance().getApplication().unregisterActivityLifecycleCallbacks(this);
          RNPageOptImpl.this.doPush(path, object, option);
        }

      }

      public void onActivityPaused(@NonNull Activity activity) {

      }

      public void onActivityStopped(@NonNull Activity activity) {
      }

      public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
      }

      public void onActivityDestroyed(@NonNull Activity activity) {
        if (activityRef != null && activity == activityRef.get()) {
          AppProxy.getInstance().getApplication().unregisterActivityLifecycleCallbacks(this);
        }
      }
    };
    AppProxy.getInstance().getApplication().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
  }

  /**
   * Same deferral as doPushOnResume but for pops. The rerun passes false for the transition flag,
   * so it counts pages from fragmentCache only.
   */
  public final void doPopOnResume(final SoftReference<FragmentActivity> activityRef, final JsonObject source, final PopOption popOption, final String modulePageName) {
    Logger2.getLogger().d("RNPageOptImpl", "doPopOnResume");
    Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
      public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
      }

      public void onActivityStarted(@NonNull Activity activity) {
      }

      public void onActivityResumed(@NonNull Activity activity) {
        if (activityRef != null && activityRef.get() != null && activity == activityRef.get()) {
          Logger2.getLogger().d("RNPageOptImpl", "activity %s has onResume", activity);
          AppProxy.getInstance().getApplication().unregisterActivityLifecycleCallbacks(this);
          RNPageOptImpl.this.doPop(source, popOption, modulePageName, false);
        }

      }

      public void onActivityPaused(@NonNull Activity activity) {
      }

      public void onActivityStopped(@NonNull Activity activity) {
      }

      public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
      }

      public void onActivityDestroyed(@NonNull Activity activity) {
        if (activityRef != null && activity == activityRef.get()) {
          AppProxy.getInstance().getApplication().unregisterActivityLifecycleCallbacks(this);
        }
      }
    };
    AppProxy.getInstance().getApplication().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
  }

  public final boolean isActivityInactive(FragmentActivity activity) {
    // A saved state is included because committing a fragment transaction after it throws an
    // IllegalStateException. The activity must not be null.
    return activity.getSupportFragmentManager().isStateSaved() || activity.isFinishing() || activity.isDestroyed();
  }

  public final boolean isMoreRnFragment(Fragment fragment) {
    return fragment instanceof MoreRNReactFragment;
  }

  public final void addRnFragmentSingle(FragmentActivity mainActivity, FragmentTransaction transaction, NavigationPath path, JsonObject objectData, PushOption popCount, boolean checkResume) throws Exception {
    // Only MainActivity or BaseReactActivity hosts take the page; for any other activity the call
    // does nothing.
    if (this.isRnActivity(mainActivity)) {
      String routerName = path.getPath();
      Object newData;
      // With no route path, the module name is read from the data under the encoded key and the
      // data is passed on unchanged.
      if (TextUtils.isEmpty(routerName)) {
        routerName = objectData.get(StringDecoder.applyKey("181813021A1038171A10", "uwwwvuvvw")).getAsString();
        newData = objectData;
      } else {
        RouteKey ctx = new RouteKey(path.getPath());
        JsonElement params = NavigationIntents.buildLaunchExtras(ctx.getKey(), objectData);
        // A route with a query uses RouteKey's module name; otherwise the full path stays the
        // module name.
        if (!TextUtils.isEmpty(ctx.getQuery())) {
          routerName = ctx.getModuleName();
        }
        newData = (new ReactActivityData.Builder()).bundleName(StringDecoder.applyKey("041D18051212", "wuwuwwwwu")).moduleName(routerName).propsString(params.toString()).build().toJsonObject();
      }

      routerName = routerName.replace(pageNamePrefix, "");
      // Filtered modules open as activities with the original data, not the rebuilt page data.
      if (this.isFilteredModule(routerName)) {
        Logger2.getLogger().d("RNPageOptImpl", "filter moduleNames, just open with activity");
        this.openWithActivity(mainActivity, path, objectData, popCount);
      } else {
        TransitionUtils.setFragmentEnterTransition(transaction, popCount.getOffsetX());
        this.addRnFragment(mainActivity, transaction, routerName, (JsonObject)newData, popCount.getOffsetX(), checkResume);
      }
    }

  }

  /**
   * Adds the page as a new MoreRNReactFragment inside a full-screen container and records it in
   * fragmentCache. Exceptions reach the caller, which in doPush falls back to an activity. A null
   * activity or transaction does nothing.
   */
  public final void addRnFragment(FragmentActivity mainActivity, FragmentTransaction transaction, final String moduleName, final JsonObject source, int animType, boolean checkResume) throws Exception {
    Logger2.getLogger().d("RNPageOptImpl", "start fragment");
    if (mainActivity != null && transaction != null) {
      FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
      Window window = mainActivity.getWindow();
      final FrameLayout rootViewContainer = (FrameLayout)window.getDecorView().findViewById(android.R.id.content);

      // The container is created once under the content frame. If it already exists, it is
      // detached and added again last, so it is drawn above the other children.
      View rnView = rootViewContainer.findViewById(R.id.moreRnPage);
      if (rnView == null) {
        rnView = new FrameLayout(mainActivity);
        rnView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rnView.setId(R.id.moreRnPage);
        rootViewContainer.addView(rnView);
      } else {
        Logger2.getLogger().d("RNPageOptImpl", "---addFragment--- view is not null, need to reset the Z layout, so that it can show at the top");
        if (rnView.getParent() instanceof ViewGroup) {
          ((ViewGroup)rnView.getParent()).removeView(rnView);
          rootViewContainer.addView(rnView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
      }
      // Checked before the new page is recorded, so the main page is paused only when the first RN
      // page covers it.
      if (!this.hasRnPages(mainActivity)) {
        Logger2.getLogger().d("RNPageOptImpl", "no any more rn page, need to add one, so need to pause main page to send disappear event");
        this.notifyMainPagePause(mainActivity);
      }

      MoreRNReactFragment fragment = MoreRNReactFragment.newInstances(moduleName, source, animType);
      List<ReactFragment> fragments = this.getRnFragmentList(mainActivity);

      // Each cached page is hidden so only the new one is visible; doPop shows the page below
      // again when popping.
      Iterator iterator = fragments.iterator();
      while (iterator.hasNext()) {
        ReactFragment fragment1 = (ReactFragment)iterator.next();
        transaction.hide(fragment1);
      }

      // The unique tag names both the fragment and its back-stack entry, which doPop later targets
      // with popBackStack(tag, 0).
      transaction.add(R.id.moreRnPage, fragment, fragment.getUniqueTag());
      transaction.addToBackStack(fragment.getUniqueTag());
      transaction.show(fragment);
      AdapterCore.getPageMonitorAdapterHandler().setNavigationEnd(moduleName, System.currentTimeMillis());
      transaction.commit();
      // Runs the commit at once so the fragment is added before it is pushed into fragmentCache;
      // if the commit throws, the cache is left unchanged.
      fragmentManager.executePendingTransactions();
      this.fragmentCache.push(mainActivity, fragment);
      Logger2.getLogger().d("RNPageOptImpl", "end add fragment");
    }
  }

  public Fragment getTopFragment(FragmentActivity mainActivity) {
    // Null for a null activity; otherwise the top page as fragmentCache reports it.
    return mainActivity == null ? null : this.fragmentCache.getCurrentPage(mainActivity);
  }

  // Dismisses the dialogs whose windows belong to the given activity, found through reflection on the window manager.
  public final void dismissAllDialogs(Activity activity) {
    Logger2.getLogger().d("RNPageOptImpl", "begin dismissAllDialogs");
    try {
      // The class and field names come from encoded strings. Any failure to find or read them is
      // logged below and skips every dialog.
      Class clazz = Class.forName(StringDecoder.applyKey("14191204181F1158001C120158201F1B1219023A1718161110043F18071A", "uwvvwvuvv"));
      Field windowManagerField = clazz.getDeclaredField(StringDecoder.applyKey("1A311B1814171A", "wvwwvvvwv"));
      windowManagerField.setAccessible(true);
      Object innerManager = windowManagerField.get(activity.getWindowManager());
      Class innerManagerClass = Class.forName(StringDecoder.applyKey("161B1304191F135B011E100058211F1911180038161817111207301B1A15171A", "wuwvvvwuw"));
      Field viewsField = innerManagerClass.getDeclaredField(StringDecoder.applyKey("18201C130204", "uvuvuwwuv"));
      viewsField.setAccessible(true);
      ArrayList<View> views = (ArrayList<View>)viewsField.get(innerManager);

      for (View view : views) {
        // Only views whose context is this exact activity are checked. A root view without the
        // expected field is skipped quietly, and only showing dialogs are dismissed.
        if (view.getContext() == activity) {
          try {
            Field dialogField = view.getRootView().getClass().getDeclaredField(StringDecoder.applyKey("1B331E171B1A12", "vwwvwuuvw"));
            dialogField.setAccessible(true);
            Dialog dialog = (Dialog)dialogField.get(view.getRootView());
            if (dialog != null && dialog.isShowing()) {
              dialog.dismiss();
            }
          } catch (NoSuchFieldException e) {
          }
        }
      }
    } catch (Exception e) {
      Logger2.getLogger().e("RNPageOptImpl", "Error closing dialogs", e);
    }

    Logger2.getLogger().d("RNPageOptImpl", "end dismissAllDialogs");
  }
}
