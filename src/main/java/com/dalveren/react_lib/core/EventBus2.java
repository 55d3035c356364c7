package com.dalveren.react_lib.core;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Publish/subscribe bus of the app. A subscriber registers itself; its public one-argument methods
 * annotated with {@link Subscribe} receive every posted event whose class is, or extends, the
 * parameter type. {@link Subscribe#threadMode()} picks the delivering thread. {@link #getDefault()} and {@link #getInstance()} are the same shared bus.
 */
public class EventBus2 {

    public static volatile EventBus2 defaultInstance;

    public final Map<Class<?>, List<Subscriber>> subscriptionsByEventType = new HashMap<>();
    public final Map<Object, List<Class<?>>> typesBySubscriber = new HashMap<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executorService;
    public final boolean eventInheritance;
    public final boolean logSubscriberExceptions;
    public final boolean throwSubscriberException;

    /** One annotated method of one registered object. */
    public static final class Subscriber {
        public final Object target;
        public final Method method;
        public final ThreadMode threadMode;
        public final int priority;
        public volatile boolean active = true;

        public Subscriber(Object target, Method method, ThreadMode threadMode, int priority) {
            this.target = target;
            this.method = method;
            this.threadMode = threadMode;
            this.priority = priority;
        }
    }

    /** The defaults of EventBusBuilder: inherited event types, exceptions logged, not thrown. */
    public EventBus2() {
        executorService = Executors.newCachedThreadPool();
        eventInheritance = true;
        logSubscriberExceptions = true;
        throwSubscriberException = false;
    }

    public static EventBus2 getDefault() {
        EventBus2 instance = defaultInstance;
        if (instance == null) {
            synchronized (EventBus2.class) {
                instance = defaultInstance;
                if (instance == null) {
                    instance = defaultInstance = new EventBus2();
                }
            }
        }
        return instance;
    }

    public static EventBus2 getInstance() {
        return getDefault();
    }

    public ExecutorService getExecutor() {
        return executorService;
    }

    public void register(Object subscriber) {
        List<Method> methods = findSubscriberMethods(subscriber.getClass());
        synchronized (this) {
            if (typesBySubscriber.containsKey(subscriber)) {
                throw new EventBusException("Subscriber " + subscriber.getClass() + " already registered");
            }
            List<Class<?>> types = new ArrayList<>();
            for (Method method : methods) {
                Subscribe annotation = method.getAnnotation(Subscribe.class);
                Class<?> eventType = method.getParameterTypes()[0];
                List<Subscriber> list = subscriptionsByEventType.get(eventType);
                if (list == null) {
                    list = new ArrayList<>();
                    subscriptionsByEventType.put(eventType, list);
                }
                Subscriber s = new Subscriber(subscriber, method, annotation.threadMode(), annotation.priority());
                int i = 0;
                while (i < list.size() && list.get(i).priority >= s.priority) {
                    i++;
                }
                list.add(i, s);
                types.add(eventType);
            }
            typesBySubscriber.put(subscriber, types);
        }
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return typesBySubscriber.containsKey(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        List<Class<?>> types = typesBySubscriber.remove(subscriber);
        if (types == null) {
            AdapterCore.getLogHandler().w("EventBus2", "Subscriber to unregister was not registered before: " + subscriber.getClass());
            return;
        }
        for (Class<?> type : types) {
            List<Subscriber> list = subscriptionsByEventType.get(type);
            if (list == null) {
                continue;
            }
            for (int i = list.size() - 1; i >= 0; i--) {
                Subscriber s = list.get(i);
                if (s.target == subscriber) {
                    s.active = false;
                    list.remove(i);
                }
            }
        }
    }

    public void post(Object event) {
        List<Subscriber> targets = new ArrayList<>();
        synchronized (this) {
            for (Class<?> type : eventTypesOf(event.getClass())) {
                List<Subscriber> list = subscriptionsByEventType.get(type);
                if (list != null) {
                    targets.addAll(list);
                }
            }
        }
        boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
        for (Subscriber s : targets) {
            deliver(s, event, mainThread);
        }
    }

    public void deliver(final Subscriber s, final Object event, boolean mainThread) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                invokeSubscriber(s, event);
            }
        };
        switch (s.threadMode) {
            case MAIN:
                if (mainThread) {
                    call.run();
                } else {
                    mainHandler.post(call);
                }
                break;
            case MAIN_ORDERED:
                mainHandler.post(call);
                break;
            case BACKGROUND:
                if (mainThread) {
                    executorService.execute(call);
                } else {
                    call.run();
                }
                break;
            case ASYNC:
                executorService.execute(call);
                break;
            default:
                call.run();
                break;
        }
    }

    public void invokeSubscriber(Subscriber s, Object event) {
        if (!s.active) {
            return;
        }
        try {
            s.method.invoke(s.target, event);
        } catch (InvocationTargetException e) {
            if (throwSubscriberException) {
                throw new EventBusException("Invoking subscriber failed", e.getCause());
            }
            if (logSubscriberExceptions) {
                AdapterCore.getLogHandler().e("EventBus2", "Could not dispatch event: " + event.getClass()
                        + " to subscribing class " + s.target.getClass() + ": " + e.getCause());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected exception", e);
        }
    }

    public List<Class<?>> eventTypesOf(Class<?> eventClass) {
        List<Class<?>> types = new ArrayList<>();
        if (!eventInheritance) {
            types.add(eventClass);
            return types;
        }
        for (Class<?> c = eventClass; c != null; c = c.getSuperclass()) {
            addWithInterfaces(types, c);
        }
        return types;
    }

    private static void addWithInterfaces(List<Class<?>> types, Class<?> c) {
        if (!types.contains(c)) {
            types.add(c);
        }
        for (Class<?> i : c.getInterfaces()) {
            addWithInterfaces(types, i);
        }
    }

    public static List<Method> findSubscriberMethods(Class<?> subscriberClass) {
        List<Method> found = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Class<?> c = subscriberClass; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.") || name.startsWith("androidx.")) {
                break;
            }
            Method[] methods;
            try {
                methods = c.getDeclaredMethods();
            } catch (Throwable th) {
                methods = c.getMethods();
            }
            for (Method m : methods) {
                if (m.getAnnotation(Subscribe.class) == null) {
                    continue;
                }
                int mod = m.getModifiers();
                if ((mod & Modifier.PUBLIC) == 0 || (mod & (Modifier.STATIC | Modifier.ABSTRACT)) != 0
                        || m.getParameterTypes().length != 1) {
                    throw new EventBusException(c.getName() + "." + m.getName()
                            + " is a @Subscribe method but must be public, non-static, non-abstract and take one parameter");
                }
                String key = m.getName() + ">" + m.getParameterTypes()[0].getName();
                if (!seen.contains(key)) {
                    seen.add(key);
                    found.add(m);
                }
            }
        }
        if (found.isEmpty()) {
            throw new EventBusException("Subscriber " + subscriberClass
                    + " and its super classes have no public methods with the @Subscribe annotation");
        }
        return found;
    }
}
