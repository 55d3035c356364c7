/*
 * Tracks the app's activities in a stack of weak references and offers queries and bulk-finish
 * operations over it. addActivity pushes entries and removeActivity drops them. Most methods that
 * read or change the stack or the listener list lock on the AppManager class object, so calls from
 * different threads run one at a time. The stack is created lazily by the first addActivity;
 * before that most methods return null, -1 or an error status, or do nothing. Registered
 * ActivityListener callbacks run inside that lock, and cleared references are pruned by many
 * methods as they walk the stack.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public final class AppManager {

	/**
	 * Return codes of finishTop.
	 */
	public static final int STATUS_ERROR = -1;
	public static final int STATUS_OK = 1;
	/**
	 * Index 0 is the oldest entry, and the end (peek, pop, lastElement) is the most recently added
	 * activity; null until the first addActivity.
	 */
	public volatile Stack<WeakReference<Activity>> activityStack;
	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully built instance.
	 */
	public static volatile AppManager instance;

	public static final String TAG = "AppManager";

	/**
	 * Guarded by the AppManager class lock; the same listener may be added twice and is then
	 * notified twice.
	 */
	public final ArrayList<ActivityListener> listeners = new ArrayList<>();

	public Class<?> loginClass;
	public Class<?> homeClass;

	/**
	 * Finishes all tracked activities, kills every other running process whose name starts with
	 * this app's package name, then kills the current process. Runs on a worker thread through
	 * exitAppAsync; any exception is logged and swallowed.
	 */
	private void exitApp() {

		try {

			finishAll();

			ActivityManager activityManager = (ActivityManager) AppProxy.getInstance().getApplication()
					.getSystemService(Context.ACTIVITY_SERVICE);
			if (activityManager == null) {
				AdapterCore.getLogHandler().w(TAG, "exitApp ActivityManager is null ~");
			} else {
				List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
				// A null process list returns here, so the current process is not killed either.
				if (procList == null) {
					return;
				}

				String packageName = AppProxy.getInstance().getApplication().getPackageName();
				for (ActivityManager.RunningAppProcessInfo info : procList) {

					// Skipping our own pid means the current process is killed only once, after
					// all the others.
					if (info.processName.startsWith(packageName) &&
							info.pid != android.os.Process.myPid()) {
						android.os.Process.killProcess(info.pid);
					}
				}
			}

			android.os.Process.killProcess(android.os.Process.myPid());
		} catch (Exception e) {
			AdapterCore.getLogHandler().e(TAG, "Exit exception", e);
		}
	}

	/**
	 * The app's context, or null before the application is set.
	 */
	public AppContext getContext() {
		return AppProxy.application == null ? null : new AppContext(AppProxy.application);
	}

	public static AppManager getInstance() {
		if (instance == null) {
			synchronized (AppManager.class) {
				if (instance == null) {
					instance = new AppManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Acts only when the top activity is cls or a subclass of it. It pops the top, then pops and
	 * finishes matching activities directly beneath it, stopping at the first non-match or cleared
	 * reference, and finishes the original top last. Example: with [A, B1, B2] and cls B, B2 and
	 * B1 are finished, leaving [A].
	 */
	public void finishActivity(final Class<? extends Activity> cls) {
		if (cls == null) {
			return;
		}
		synchronized (AppManager.class) {
			if (activityStack == null) {
				return;
			}
			if (activityStack.empty() || activityStack.peek() == null) {
				return;
			}
			Activity act = activityStack.peek().get();
			// A cleared top reference is only logged and stays in the stack.
			if (act == null) {
				AdapterCore.getLogHandler().d(TAG, "the activity stack in AppManager is empty");
			} else if(cls.equals(act.getClass()) || cls.isAssignableFrom(act.getClass())){
				activityStack.pop();
				if (!activityStack.empty()) {
					Activity last = activityStack.peek().get();
					while (last != null) {
						if (cls.equals(last.getClass()) || cls.isAssignableFrom(last.getClass())) {
							activityStack.pop();
							last.finish();
							// Suppresses the exit animation for the activities under the top; the
							// top itself is finished without this call.
							last.overridePendingTransition(0, 0);
							if (activityStack.empty() || activityStack.peek() == null) {
								break;
							}
							last = activityStack.peek().get();
						} else {
							break;
						}
					}
				}

				act.finish();
			}
		}
	}

	/**
	 * 获取已注册的 Activity 监听器。
	 *
	 * @return 已注册的 Activity 监听器，如果为空则返回 null。
	 */
	public final Object[] getListenerArray() {
		// toArray builds a new array, so callers iterate a snapshot that later addListener or
		// removeListener calls do not change.
		synchronized (AppManager.class) {
			return (listeners.isEmpty()) ? null : listeners.toArray();
		}
	}

	/**
	 * Prunes cleared references first, so the last element is the newest activity still
	 * referenced.
	 */
	public Activity getTopActivity() {

		removeNullReferences();

		synchronized (AppManager.class) {
			if (activityStack == null || activityStack.isEmpty()) {
				return null;
			}
			return activityStack.lastElement().get();
		}
	}

	/**
	 * Exact class match only, so subclasses don't count. The search runs from the bottom, so the
	 * oldest instance wins; cleared references are skipped but not removed.
	 */
	public Activity findActivity(Class<?> clazz) {

		synchronized (AppManager.class) {
			if (activityStack != null && clazz != null) {
				for (WeakReference<Activity> ref : activityStack) {
					Activity fa = ref.get();
					if (fa != null &&
							fa.getClass().equals(clazz)) {
						return fa;
					}
				}
			}
		}
		return null;
	}

	public void finishAll() {
		synchronized (AppManager.class) {
			if (activityStack != null) {
				for (WeakReference<Activity> ref : activityStack) {
					Activity act = ref.get();
					if (act != null) {
						act.finish();
					}
				}
				activityStack.clear();
			}
		}
	}

	/**
	 * Keeps the first entry, from the bottom, that is the same object as temp, and removes every
	 * other entry, calling finish on each removed live activity. Returns temp if it was present;
	 * otherwise returns null and leaves the stack empty.
	 */
	public Activity removeDuplicate(Activity temp) {
		synchronized (AppManager.class) {
			Activity retActivity = null;

			if (activityStack != null && temp != null) {
				Iterator<WeakReference<Activity>> it = activityStack.iterator();
				while (it.hasNext()) {
					Activity item = it.next().get();
					if (item == null) {
						it.remove();
						continue;
					}

					if (item != temp) {
						it.remove();
						item.finish();
						continue;
					} else if (retActivity != null) {
						it.remove();
						AdapterCore.getLogHandler().w(TAG,
								"already get " + temp.getClass().getSimpleName() + " (new temp) will call finish");
						item.finish();
						continue;
					}

					retActivity = item;
				}
			}

			return retActivity;
		}
	}

	/**
	 * Although it reads as a lookup, it finishes and removes every activity whose class is not
	 * exactly cls, and every instance of cls after the first from the bottom. At most one entry is
	 * left, and that entry is returned.
	 */
	public Activity getActivityByClass(Class<?> cls) {
		synchronized (AppManager.class) {
			Activity retActivity = null;
			if (activityStack != null && cls != null) {
				Iterator<WeakReference<Activity>> it = activityStack.iterator();
				while (it.hasNext()) {
					Activity item = it.next().get();
					if (item == null) {
						it.remove();
						continue;
					}
					if (!item.getClass().equals(cls)) {
						it.remove();
						AdapterCore.getLogHandler().d(TAG, item.getClass().getSimpleName() + " will call finish");
						item.finish();
						continue;
					} else if (retActivity != null) {
						AdapterCore.getLogHandler().w(TAG, "already get " + cls.getSimpleName() + " will call finish");
						it.remove();
						item.finish();
						continue;
					}

					retActivity = item;
				}
			}
			return retActivity;
		}
	}

	/**
	 * Listeners are notified while the class lock is held, so a callback that calls back into
	 * AppManager re-enters the same lock.
	 */
	public void addActivity(Activity activity) {

		if (activity == null) {
			return;
		}
		AdapterCore.getLogHandler().d(TAG, "addActivity:" + activity.getClass().getSimpleName());
		synchronized (AppManager.class) {
			if (activityStack == null) {
				activityStack = new Stack<>();
			}

			activityStack.add(new WeakReference<>(activity));
			Object[] listeners = getListenerArray();
			if (listeners != null) {

				for (Object listener : listeners) {
					((ActivityListener) listener).onActivityAdded(activity);
				}
			}
		}
	}

	/**
	 * Keeps every activity whose canonical class name equals name, even several instances, and
	 * finishes and removes all others.
	 */
	public void finishOtherActivities(String name) {

		synchronized (AppManager.class) {
			if (activityStack != null && !TextUtils.isEmpty(name)) {
				Iterator<WeakReference<Activity>> it = activityStack.iterator();
				while (it.hasNext()) {
					Activity item = it.next().get();
					if (item == null) {
						it.remove();
						continue;
					}
					if (!item.getClass().getCanonicalName().equals(name)) {
						it.remove();
						AdapterCore.getLogHandler().d(TAG, item.getClass().getSimpleName() + " will call finish");
						item.finish();
						continue;
					} else {
						AdapterCore.getLogHandler().d(TAG, "activity is " + item);
					}
				}
			}
		}
	}

	/**
	 * Uses exact class equality against each listed class; an empty array finishes and removes
	 * every activity.
	 */
	public void finishActivitiesExcept(Class<?>[] classes) {
		synchronized (AppManager.class) {
			if (activityStack != null && classes != null) {
				Iterator<WeakReference<Activity>> it = activityStack.iterator();
				while (it.hasNext()) {
					Activity item = it.next().get();
					if (item == null) {
						it.remove();
						continue;
					}

					Class<?> itemClz = item.getClass();
					boolean find = false;
					for (Class<?> clz : classes) {
						if (itemClz.equals(clz)) {
							find = true;
							break;
						}
					}

					if (!find) {
						it.remove();
						item.finish();
						continue;
					}

				}
			}
		}
	}

	public void addListener(ActivityListener listener) {

		if (listener != null) {
			synchronized (AppManager.class) {
				listeners.add(listener);
			}
		}
	}

	/**
	 * addActivity calls onActivityAdded and removeActivity calls onActivityRemoved, both under the
	 * class lock.
	 */
	public interface ActivityListener {

		void onActivityAdded(Activity activity);

		void onActivityRemoved(Activity activity);
	}

	/**
	 * Pops and finishes activities from the top until it pops the topmost one whose
	 * PageNameProvider page name equals path; that one is pushed back through addActivity, so
	 * listeners see it added again. Returns false only when no page matches. Example: [Home, List,
	 * Detail] with List's name gives position 1; Detail is finished, and List is popped and
	 * re-added, leaving [Home, List].
	 */
	public boolean backToTargetPage(String path) {
		AdapterCore.getLogHandler().d(TAG, "call backToTargetPage:" + path);
		synchronized (AppManager.class) {
			if (TextUtils.isEmpty(path) || activityStack == null) {
				return true;
			}
			int position = indexOfPage(path);
			if (position < 0) {
				AdapterCore.getLogHandler().d(TAG, path + " do not in Stack!");
				return false;
			}

			while (!activityStack.isEmpty() && activityStack.size() > position) {
				Activity activity = activityStack.pop().get();
				if (activity != null && activity instanceof PageNameProvider) {
					AdapterCore.getLogHandler().d(TAG, "page Name is :" + ((PageNameProvider) activity).getPageName());
					if (TextUtils.equals(((PageNameProvider) activity).getPageName(), path)) {
						addActivity(activity);
						return true;
					}
				}
				// An activity whose canonical class name equals this fixed string is popped but
				// not finished.
				if (activity != null && !activity.getClass().getCanonicalName()
						.equals("id.co.zennevik.digitalbank.naonneo.eanshha80026869")) {
					activity.finish();
				}
			}
			return true;
		}
	}

	/**
	 * Finishes the top number activities without an exit animation and needs more than number
	 * entries, so at least one remains. Example: with 3 entries, number 2 returns STATUS_OK and
	 * number 3 returns STATUS_ERROR with nothing finished. A cleared top reference mid-loop
	 * returns STATUS_ERROR, and the activities already finished stay popped.
	 */
	public int finishTop(int number) {
		synchronized (AppManager.class) {
			if (activityStack == null || activityStack.size() <= number) {
				return STATUS_ERROR;
			}
			for (int i = 0; i < number; i++) {
				if (activityStack == null || activityStack.size() <= 0 || activityStack.peek() == null) {
					return STATUS_ERROR;
				}
				Activity act = activityStack.peek().get();
				if (act == null) {
					return STATUS_ERROR;
				}
				activityStack.pop();
				act.finish();
				act.overridePendingTransition(0, 0);
			}
			return STATUS_OK;
		}
	}

	public Activity getVisibleTopActivity() {
		removeNullReferences();

		synchronized (AppManager.class) {
			if (activityStack == null) {
				return null;
			}

			// Walks down from the top and skips activities already finishing or destroyed.
			for (int i = activityStack.size() - 1; i >= 0; i--) {
				Activity temp = activityStack.get(i).get();
				if (temp != null && !temp.isFinishing() && !temp.isDestroyed()) {
					return temp;
				}
			}
			return null;
		}
	}

	/**
	 * Removes every entry that is this very object, notifying the listeners once per such entry
	 * before it is removed; cleared references met on the way are dropped too.
	 */
	public void removeActivity(Activity activity) {

		if (activity == null) {
			return;
		}

		AdapterCore.getLogHandler().d(TAG, "removeActivity:" + activity.getClass().getSimpleName());
		synchronized (AppManager.class) {
			if (activityStack != null) {
				Iterator<WeakReference<Activity>> it = activityStack.iterator();
				while (it.hasNext()) {
					Activity item = it.next().get();
					if (item == null) {
						it.remove();
						continue;
					}
					if (item == activity) {
						Object[] listeners = getListenerArray();
						if (listeners != null) {
							for (Object listener : listeners) {
								((ActivityListener) listener).onActivityRemoved(activity);
							}
						}
						it.remove();
					}
				}
			}
		}
	}

	public void removeListener(ActivityListener listener) {
		if (listener != null) {
			synchronized (AppManager.class) {
				listeners.remove(listener);
			}
		}
	}

	public void removeNullReferences() {
		synchronized (AppManager.class) {
			if (activityStack != null) {
				Iterator<WeakReference<Activity>> it = activityStack.iterator();
				while (it.hasNext()) {
					if (it.next().get() == null) {
						it.remove();
					}
				}
			}
		}
	}

	/**
	 * Searches from the top but returns the index counted from the bottom, so the topmost matching
	 * page wins; -1 means no match.
	 */
	public final int indexOfPage(String path) {
		if (TextUtils.isEmpty(path)) {
			return -1;
		}

		synchronized (AppManager.class) {
			if (activityStack == null) {
				return -1;
			}

			for (int i = activityStack.size() - 1; i >= 0; i--) {
				Activity temp = activityStack.get(i).get();
				if (temp == null || !(temp instanceof PageNameProvider)) {
					continue;
				}
				if (TextUtils.equals(((PageNameProvider) temp).getPageName(), path)) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Reads without the lock and counts cleared references as entries.
	 */
	public boolean isStackEmpty() {

		return activityStack == null || activityStack.size() <= 0;
	}

	public void exitAppAsync() {

		ThreadUtils2.runOnWorker(this::exitApp);
	}

	/**
	 * Returns the live stack field itself, so changes made through it bypass the class lock.
	 */
	public Stack<WeakReference<Activity>> getActivityStack() {

		return activityStack;
	}

	public Class<?> getLoginClass() {

		return loginClass;
	}

	public void setLoginClass(Class<?> loginClass) {

		this.loginClass = loginClass;
	}

	public void setHomeClass(Class<?> homeClass) {

		this.homeClass = homeClass;
	}

	public Class<?> getHomeClass() {

		return homeClass;
	}
}
