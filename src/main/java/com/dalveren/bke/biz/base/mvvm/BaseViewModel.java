/*
 * Provides the view-model half of the fragment pair. Navigation, route, finish, back and loading
 * requests are posted into one-shot events held by LiveDataHolder, which the fragment observes and
 * carries out. It also caches API helper models by class name, creating each one on first request
 * and releasing them all when the view model is cleared. The host fragment is held only through a
 * weak reference set by setHost, and most lifecycle callbacks are empty hooks for subclasses.
 */
package com.dalveren.bke.biz.base.mvvm;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.BaseApiHelper;
import com.trello.rxlifecycle4.LifecycleProvider;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.SingleLiveEvent;
import com.dalveren.react_lib.core.ViewModelLifecycleObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BaseViewModel<M extends BaseApiHelper> extends AndroidViewModel implements ViewModelLifecycleObserver {

    public static final String TAG = NativeCipher.applyKey("35160510231E12023818131319", "wwvuuwwuu");

    /**
     * Caches API helpers keyed by class name. clearModels sets this to null, and after that
     * getModel no longer stores what it creates.
     */
    public ArrayMap<String, BaseApiHelper> models = new ArrayMap();
    public static final class EventKeys {
        /**
         * These map keys are shared with BaseMvvmFragment's observers, so both sides must use
         * these same fields.
         */
        public static String CLASS_KEY = NativeCipher.applyKey("363A362424", "uvwwwuwuw");
        public static String ROUTE_KEY = NativeCipher.applyKey("36343B3A393C35343A2A3B343832", "uuuuwuvuv");
        public static String BUNDLE_KEY = NativeCipher.applyKey("372039313B33", "uuwuwvvwv");
    }

    /**
     * Each event field stays null until its getter runs. The fragment's observeLiveData calls all
     * six getters, and the post and clear methods below depend on that.
     */
    public final class LiveDataHolder extends SingleLiveEvent {

        //navigate to other activity
        public SingleLiveEvent<Map<String, Object>> classEvent;

        //route to another page;
        public SingleLiveEvent<Map<String, Object>> routeEvent;

        //for simple finish
        public SingleLiveEvent<Void> finishEvent;

        public SingleLiveEvent<String> showLoadingEvent;

        public SingleLiveEvent<Void> hideLoadingEvent;

        public SingleLiveEvent<Void> backPressedEvent;

        public SingleLiveEvent<Map<String, Object>> classEventGetter() {
            classEvent = ensureEvent(classEvent);
            return classEvent;
        }

        public SingleLiveEvent<Map<String, Object>> routeEventGetter() {
            routeEvent = ensureEvent(routeEvent);
            return routeEvent;
        }

        public SingleLiveEvent<String> showLoadingEventGetter() {
            showLoadingEvent = ensureEvent(showLoadingEvent);
            return showLoadingEvent;
        }

        public SingleLiveEvent<Void> hideLoadingEventGetter() {
            hideLoadingEvent = ensureEvent(hideLoadingEvent);
            return hideLoadingEvent;
        }

        public SingleLiveEvent<Void> backPressedEventGetter() {
            backPressedEvent = ensureEvent(backPressedEvent);
            return backPressedEvent;
        }

        public SingleLiveEvent<Void> finishEventGetter() {
            finishEvent = ensureEvent(finishEvent);
            return finishEvent;
        }

        @Override
        public void observe(LifecycleOwner owner, Observer observer) {
            super.observe(owner, observer);
        }

        /**
         * Returns the event unchanged when it already exists, so each getter creates its event at
         * most once and keeps returning that same instance.
         */
        public final <T> SingleLiveEvent<T> ensureEvent(SingleLiveEvent<T> event) {
            if (event == null) {
                event = new SingleLiveEvent<>();
            }
            return event;
        }

    }

    public LiveDataHolder liveDataHolder;

    /**
     * ViewModel层的通用引用，若要使用往这个对象找
     */
    public WeakReference<LifecycleProvider> hostRef;

    /**
     * The no-argument constructor takes the application from AppProxy, which lets BaseMvvmFragment
     * create subclasses with newInstance.
     */
    public BaseViewModel() {
        super(AppProxy.getInstance().getApplication());
    }

    public void startActivity(Class<?> inClass) {
        startActivityWithBundle(inClass, null);
    }

    /**
     * The bundle entry is left out when bundle is null. postValue may be called from any thread,
     * and the value reaches the fragment's observer on the main thread.
     */
    public void startActivityWithBundle(Class<?> inClass, Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        map.put(EventKeys.CLASS_KEY, inClass);
        if (bundle != null) {
            map.put(EventKeys.BUNDLE_KEY, bundle);
        }
        liveDataHolder.classEvent.postValue(map);
    }

    public void startRoute(String route) {
        startRouteWithBundle(route, null);
    }

    public void startRouteWithBundle(String route, Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        map.put(EventKeys.ROUTE_KEY, route);
        if (bundle != null) {
            map.put(EventKeys.BUNDLE_KEY, bundle);
        }
        liveDataHolder.routeEvent.postValue(map);
    }

    /**
     * Creates the holder lazily on the first call, and the other methods read liveDataHolder
     * directly, so they need this to have run first.
     */
    public LiveDataHolder getLiveDataHolder() {
        if (liveDataHolder == null) {
            liveDataHolder = new LiveDataHolder();
        }
        return liveDataHolder;
    }

    public void finishActivity() {
        liveDataHolder.finishEvent.clear();
    }

    @Override
    public void onAny(LifecycleOwner source, Lifecycle.Event event) {
        // NO OP.
    }

    @Override
    public void onCreate() {
        LaunchTracker.recordLaunchSource(this, NativeCipher.applyKey("1819360413170210", "wwuvvvvuw"));
        // NO OP.
    }

    @Override
    public void onViewReady() {
        // NO OP.
    }

    @Override
    public void onDestroy() {
        // NO OP.
    }

    public void onBackPressedEvent() {
        liveDataHolder.backPressedEvent.clear();
    }

    @Override
    public void onPause() {
        // NO OP.
    }

    @Override
    public void onResume() {
        // NO OP.
    }

    @Override
    public void onStart() {
        // NO OP.
    }

    @Override
    public void onStop() {
        // NO OP.
    }

    @Override
    public void onCleared() {
        // Runs when the owning ViewModelStore is cleared, and the cached models are released here.
        super.onCleared();
        clearModels();
    }

    @Override
    public void onViewDestroyed() {
        // NO OP.
    }

    /**
     * dismiss the loading
     */
    public void hideLoadingEvent() {
        liveDataHolder.hideLoadingEvent.clear();
    }

    /**
     * show the loading
     */
    public void showLoadingEvent() {
        liveDataHolder.showLoadingEvent.clear();
    }

    /**
     * Looks up the cache by modelClass.getName() and builds a new model on a miss. Example: the
     * first getModel(UserApi.class) creates a UserApi and stores it, and the second call returns
     * that same object. A null class is logged and yields null, and so does a class that
     * createModel cannot instantiate, which is then not cached.
     */
    public final M getModel(@Nullable final Class<? extends BaseApiHelper> modelClass) {
        BaseApiHelper model = null;
        if (modelClass == null) {
            AdapterCore.getLogHandler().e("BaseViewModel", "modelClass supposed to be nonnull");
        } else {
            String canonicalName = modelClass.getName();
            if (models != null) {
                model = models.get(canonicalName);
            }
            if (model == null) {
                model = createModel(modelClass);
                if (model != null && models != null) {
                    models.put(canonicalName, model);
                }
            }
        }
        // The cast to M is unchecked, so asking for a class that is not an M fails later, where
        // the caller uses the result.
        return (M) model;
    }

    public M createModel(@Nullable final Class<? extends BaseApiHelper> modelClass) {
        BaseApiHelper base = null;
        try {
            if (modelClass == null) {
                AdapterCore.getLogHandler().e("BaseViewModel", "modelClass supposed be nonnull");
            } else {
                // newInstance requires a public no-argument constructor, and
                // IllegalAccessException or InstantiationException is logged and gives null.
                base = modelClass.newInstance();
            }
        } catch (IllegalAccessException | InstantiationException e) {
            AdapterCore.getLogHandler().e("BaseViewModel", "" + Log.getStackTraceString(e));
        }
        return (M) base;
    }

    /**
     * should be passed from View Layer
     */
    public void setHost(LifecycleProvider hostProvider) {
        // A weak reference does not keep the host from being garbage collected.
        hostRef = new WeakReference<>(hostProvider);
    }

    public LifecycleProvider getHost() {
        // Returns null once the host has been collected, and setHost must run first because
        // hostRef is dereferenced directly.
        return hostRef.get();
    }

    /**
     * 清除ViewModel内部的Model，因为每个Model都有可能做过一些异常操作，需要做收尾清理
     */
    public final void clearModels() {
        // These null checks make a second call harmless, since the first call sets models to null.
        if (models == null) {
            return;
        }
        Set keys = models.keySet();
        if (keys == null) {
            return;
        }
        Iterator iterator = keys.iterator();
        if (iterator == null) {
            return;
        }
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            BaseApiHelper modelInst = models.get(key);
            if (modelInst == null) {
                continue;
            }
            // Each cached helper is released before the map is emptied and dropped.
            modelInst.release();
        }
        models.clear();
        models = null;
    }
}
