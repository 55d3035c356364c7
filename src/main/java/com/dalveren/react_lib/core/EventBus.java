/*
 * Keeps subscriber callbacks in two maps keyed by event class, a plain one and a sticky one, whose
 * lists pair a callback holder with an optional filter. The register and subscribe methods funnel
 * into addListener or addSubscription, which create maps and lists on first use. The post methods
 * funnel into dispatch, which hands payloads to typed subscriptions, or dispatchEvent, which runs
 * payload-less listeners stored under the AnyEvent key. Sticky keys match the event class, its
 * supertypes or its directly implemented interfaces, while plain keys match the exact class only.
 * Every add, dispatch and unregister ends by pruning dead holders and empty lists.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * communicate between different components
 */
public class EventBus {


  /**
   * Non-sticky subscriptions; null until the first non-sticky add, and dispatch looks up only the
   * event's exact class here.
   */
  public HashMap<Type, List<Subscription>> subscriptions;
  /**
   * Sticky subscriptions; no event is kept for later subscribers, so the only difference from the
   * plain map is the wider key matching in dispatch and dispatchEvent.
   */
  public HashMap<Type, List<Subscription>> stickySubscriptions;

  /**
   * Shared bus returned by getInstance; created on first request and replaceable through
   * setInstance or resetInstance.
   */
  public static EventBus instance;

  /**
   * Marker key under which addListener stores payload-less listeners; dispatchEvent and the tag
   * and target disposers look only at this key.
   */
  public static class AnyEvent {

  }

  /**
   * Non-static inner class, so each instance also refers to the bus that created it. A null filter
   * matches only posts with a null filter; a non-null filter matches posts whose filter equals it.
   */
  public class Subscription {

    public WeakCallbackHolder wrapper;
    public Object filter;

    public Subscription(WeakCallbackHolder wrapper, Object filter) {
      this.wrapper = wrapper;
      this.filter = filter;
    }

    public WeakCallbackHolder getWrapper() {
      return wrapper;
    }

    public Object getFilter() {
      return filter;
    }

    public void setWrapper(WeakCallbackHolder wrapper) {
      this.wrapper = wrapper;
    }

    public void setFilter(Object filter) {
      this.filter = filter;
    }
  }

  public static EventBus getInstance() {
    if (instance == null) {
      instance = new EventBus();
    }
    return instance;
  }

  /**
   * The next getInstance builds a fresh bus with empty maps; code still holding the old instance
   * keeps using the old maps.
   */
  public static void resetInstance() {
    instance = null;
  }

  public static void setInstance(EventBus eventBus) {
    instance = eventBus;
  }

  /**
   * Prunes the subscription list of any dead references.
   */
  public static void pruneEmpty(HashMap<Type, List<Subscription>> subscriptions) {
    // A map that was never created is simply skipped.
    if (subscriptions == null) {
      return;
    }

    // Explicit iterators are used so entries and subscriptions can be removed mid-loop without a
    // ConcurrentModificationException.
    Iterator<Map.Entry<Type, List<Subscription>>> entries = subscriptions.entrySet().iterator();
    while (entries.hasNext()) {
      List<Subscription> eventLinkedList = entries.next().getValue();
      if (eventLinkedList != null) {
        Iterator<Subscription> subs = eventLinkedList.iterator();
        while (subs.hasNext()) {
          Subscription subscription = subs.next();
          // Drops a subscription when its holder is null or reports its reference as no longer
          // alive.
          if (!(subscription.getWrapper() != null && subscription.getWrapper().isReferenceAlive())) {
            subs.remove();
          }
        }
      }
      // A key whose list ends up empty is removed from the map; a key mapped to null is left in
      // place.
      if (eventLinkedList != null && eventLinkedList.size() == 0) {
        entries.remove();
      }
    }
  }


  // region register/unregister/dispose listeners

  /**
   * 将事件推送给匹配的订阅者
   *
   * @param <T> 传递信息类型
   */
  public static <T> void deliverStickyEvent(T event, Collection<Subscription> subscriptions,
      Type eventType, Object filter) {
    // A null collection does nothing, which is how dispatch handles sticky keys that did not
    // match.
    if (subscriptions != null) {
      // Iterating a copy lets a callback add or remove subscriptions during delivery without
      // disturbing this loop.
      ArrayList<Subscription> subscriptionCloneList = new ArrayList<Subscription>();
      subscriptionCloneList.addAll(subscriptions);
      //遍历subscriptions 根据不同的条件进行推送
      for (Subscription subscription : subscriptionCloneList) {
        WeakCallbackHolder wrapper = subscription.getWrapper();
        // Skips holders that are missing, no longer alive, or whose referent is null.
        if (wrapper == null || !subscription.getWrapper().isReferenceAlive()
            || subscription.getWrapper().getReferent() == null) {
          continue;
        }
        /*
         * types match or subscription is general
         */
        if (eventType == null || subscription.getWrapper().getReferent()
            .getClass() == eventType ||
            isImplementing(subscription.getWrapper().getReferent().getClass(), eventType)) {
          // Reaching here means eventType is null or the subscriber target's class equals or
          // directly implements it; the check is on the target, not on the event. Filters then
          // must match: a subscription filter "a" with a posted "a" delivers, while "a" with a
          // null post filter, or null with "a", does not.
          if ((subscription.getFilter() == null && filter == null) ||
              (subscription.getFilter() != null && subscription.getFilter().equals(filter))) {
            wrapper.notifyListener(event);

          }

        }
      }
    }
  }

  /**
   * Works only on the AnyEvent list. Target and callback are compared by identity, and a null
   * callback releases every holder of that target; the subscriptions themselves stay in the list
   * here.
   */
  public static void disposeByTarget(Object target, VoidCallback callback,
      HashMap<Type, List<Subscription>> subscriptions) {
    if (target == null || subscriptions == null || subscriptions.size() == 0) {
      return;
    }
    if (!subscriptions.containsKey(AnyEvent.class)) {
      return;
    }
    // The map is locked for the scan.
    synchronized (subscriptions) {
      List<Subscription> list = subscriptions.get(AnyEvent.class);
      for (Subscription subscription : list) {
        WeakCallbackHolder wraper = subscription.getWrapper();
        if (wraper != null && target == wraper.getReferent() &&
            (callback == null || callback == wraper.getCallback())) {
          subscription.getWrapper().release();
        }
      }
    }
  }

  /**
   * Same as disposeByTarget but on the list for clazz, comparing the holder's listener instead of
   * its callback.
   */
  public static <T> void disposeByTargetClass(Object target, ValueConsumer<T> callback,
      HashMap<Type, List<Subscription>> subscriptions, Class<T> clazz) {
    if (target == null || subscriptions == null || subscriptions.size() == 0) {
      return;
    }
    if (!subscriptions.containsKey(clazz)) {
      return;
    }
    synchronized (subscriptions) {
      List<Subscription> list = subscriptions.get(clazz);
      for (Subscription subscription : list) {
        WeakCallbackHolder wraper = subscription.getWrapper();
        if (wraper != null && target == wraper.getReferent() &&
            (callback == null || callback == wraper.getListener())) {
          subscription.getWrapper().release();
        }
      }
    }
  }


  /**
   * Adds a tag test to disposeByTarget: a null tag matches any filter, otherwise the tag must
   * equal the subscription's filter.
   */
  public static void disposeByTag(Object target, Object tag, VoidCallback callback,
      HashMap<Type, List<Subscription>> subscriptions) {
    if (target == null || subscriptions == null || subscriptions.size() == 0) {
      return;
    }
    if (!subscriptions.containsKey(AnyEvent.class)) {
      return;
    }
    synchronized (subscriptions) {
      List<Subscription> list = subscriptions.get(AnyEvent.class);
      for (Subscription subscription : list) {
        WeakCallbackHolder wraper = subscription.getWrapper();
        if (wraper != null && target == wraper.getReferent() &&
            (callback == null || callback == wraper.getCallback()) &&
            (tag == null || tag.equals(subscription.getFilter()))) {
          subscription.getWrapper().release();
        }
      }
    }
  }

  /**
   * Combines the class-keyed lookup of disposeByTargetClass with the tag test of disposeByTag.
   */
  public static <T> void disposeByTagAndClass(Object target, Object tag, ValueConsumer<T> callback,
      HashMap<Type, List<Subscription>> subscriptions, Class<T> clazz) {
    if (target == null || subscriptions == null || subscriptions.size() == 0) {
      return;
    }
    if (!subscriptions.containsKey(clazz)) {
      return;
    }
    synchronized (subscriptions) {
      List<Subscription> list = subscriptions.get(clazz);
      for (Subscription subscription : list) {
        WeakCallbackHolder wraper = subscription.getWrapper();
        if (wraper != null && target == wraper.getReferent() &&
            (callback == null || callback == wraper.getListener()) &&
            (tag == null || tag.equals(subscription.getFilter()))) {
          subscription.getWrapper().release();
        }
      }
    }
  }


  /**
   * Executes all cleanup for this target and external references (where existing).
   */
  public static void disposeTarget(Object target,
      HashMap<Type, List<Subscription>> subscriptions) {
    // Releases every holder whose referent is this target, across all keys of the given map.
    if (target == null || subscriptions == null || subscriptions.size() == 0) {
      return;
    }
    synchronized (subscriptions) {
      Iterator<Type> iter = subscriptions.keySet().iterator();
      while (iter.hasNext()) {
        List<Subscription> list = subscriptions.get(iter.next());
        for (Subscription subscription : list) {
          WeakCallbackHolder wraper = subscription.getWrapper();
          if (wraper != null && target == wraper.getReferent()) {
            wraper.release();
          }
        }
      }
    }
    // Pruning afterwards removes emptied lists once their holders no longer report themselves
    // alive.
    pruneEmpty(subscriptions);
  }

  /**
   * Iterates the given subscriptionList and notifies listeners of the passed event.
   */
  public static void deliverEvent(Collection<Subscription> subscriptions, Type eventType,
      Object filter) {
    // Same copying, liveness, type and filter matching as deliverStickyEvent, but runs the
    // holder's callback without a payload.
    if (subscriptions != null) {
      ArrayList<Subscription> subscriptionCloneList = new ArrayList<Subscription>();
      subscriptionCloneList.addAll(subscriptions);
      for (Subscription subscription : subscriptionCloneList) {
        WeakCallbackHolder wrapper = subscription.getWrapper();
        if (wrapper == null || !subscription.getWrapper().isReferenceAlive()
            || subscription.getWrapper().getReferent() == null) {
          continue;
        }
        /*
         * types match or subscription is general
         */
        if (eventType == null || subscription.getWrapper().getReferent()
            .getClass() == eventType ||
            isImplementing(subscription.getWrapper().getReferent().getClass(), eventType)) {
          if ((subscription.getFilter() == null && filter == null) ||
              (subscription.getFilter() != null && subscription.getFilter().equals(filter))) {
            wrapper.runCallback();
          }
        }
      }
    }
  }

  /**
   * 判断object是否直接实现了someInterface
   */
  public static boolean isImplementing(Type object, Type someInterface) {
    // Checks only the interfaces the class declares itself, not those of its superclasses or
    // superinterfaces: String and CharSequence give true, but a subclass of a Runnable class and
    // Runnable give false. The object must be a Class or the cast throws.
    if (someInterface == null || object == null) {
      return false;
    }
    Class<?>[] interfaces = ((Class<?>) object).getInterfaces();
    for (Class<?> i : interfaces) {
      if (i == someInterface) {
        return true;
      }
    }
    return false;
  }

  /**
   * The event must be non-null because its runtime class is read first; eventType and filter are
   * passed on to deliverStickyEvent.
   */
  public final <T> void dispatch(T event, Type eventType, Object filter) {
    Class<?> type = event.getClass();
    if (stickySubscriptions != null) {
      // Sticky keys are copied so delivery callbacks may add or remove keys while the loop runs.
      ArrayList<Type> subscriptionStickyList = new ArrayList<>();
      subscriptionStickyList.addAll(stickySubscriptions.keySet());
      // This local shadows the field only inside this block; after it, the name refers to the
      // field map again, so the plain lookup below uses the exact event class.
      List<Subscription> subscriptions = null;
      for (Type t : subscriptionStickyList) {
        //子类是父类的子类，或者类实现的接口与加入的class一致
        subscriptions = null;
        /*
           * 满足以下条件之一的时候，才需要去找出需要推送的那个Subscription
           * 1. 都是指定类型，但是是同一个类型
           * 2. 需要推送的event class是被缓存的Subscription（key）中的子类，
           * 3. 需要推送的event class是被缓存的Subscription（key）中的接口，
           * 然后通过deliverStickyEvent推送出去
           */

        if (type == t || ((Class) t).isAssignableFrom(type)
            || isImplementing(type, t)) {
          // For example a sticky key CharSequence.class matches a posted String through
          // isAssignableFrom.
          subscriptions = stickySubscriptions.get(t);
        }
        // Non-matching keys pass null here, which returns at once.
        deliverStickyEvent(event, subscriptions, eventType, filter);
      }
    }
    //直接从subscriptions缓存中找，如果找到则直接推送数据
    if (subscriptions != null && subscriptions.containsKey(type)) {
      //先从订阅者列表中查找，然后只有eventType是一样的，才能发送出去
      deliverStickyEvent(event, subscriptions.get(type), eventType, filter);
    }
    pruneAll();
  }


  /**
   * Each call adds a new entry, so registering the same target and callback twice gets it notified
   * twice.
   */
  public <T> void addSubscription(Object target, Object filter, boolean isSticky,
      ValueConsumer<T> callback, Class<T> eventType) {

    HashMap<Type, List<Subscription>> currentSubscriptions = null;
    //当前维护的着两个Map
    if (isSticky) {
      if (stickySubscriptions == null) {
        stickySubscriptions = new HashMap<Type, List<Subscription>>();
      }
      currentSubscriptions = stickySubscriptions;
    } else {
      if (subscriptions == null) {
        subscriptions = new HashMap<Type, List<Subscription>>();
      }
      currentSubscriptions = subscriptions;
    }
    List<Subscription> list  = null;
    // The list for a key is created on first use and reused afterwards.
    if (!currentSubscriptions.containsKey(eventType)) {
      list = new ArrayList<Subscription>();
      currentSubscriptions.put(eventType, list);
    }else {
      list = currentSubscriptions.get(eventType);
    }
    WeakCallbackHolder wrapper = new WeakCallbackHolder(target, callback);
    list.add(new Subscription(wrapper, filter));
    pruneAll();
  }

  /**
   * Prunes the sticky map first, then the plain one; either may still be null.
   */
  public final void pruneAll(){
    pruneEmpty(stickySubscriptions);
    pruneEmpty(subscriptions);
  }

  /**
   * Same flow as addSubscription, but every listener goes under the AnyEvent key whatever its
   * event.
   */
  public void addListener(Object target, Object filter, boolean isSticky,
      VoidCallback callback) {
    HashMap<Type, List<Subscription>> currentSubscriptions = null;
    if (isSticky) {
      if (stickySubscriptions == null) {
        stickySubscriptions = new HashMap<Type, List<Subscription>>();
      }
      currentSubscriptions = stickySubscriptions;
    } else {
      if (subscriptions == null) {
        subscriptions = new HashMap<Type, List<Subscription>>();
      }
      currentSubscriptions = subscriptions;
    }
    List<Subscription> list = null;
    if (!currentSubscriptions.containsKey(AnyEvent.class)) {
      list = new ArrayList<Subscription>();
      currentSubscriptions.put(AnyEvent.class, list);
    } else {
      list = currentSubscriptions.get(AnyEvent.class);
    }

    WeakCallbackHolder wrapper = new WeakCallbackHolder(target, callback);
    list.add(new Subscription(wrapper, filter));
    pruneAll();
  }

  /**
   * Sticky keys are matched against AnyEvent, so only an AnyEvent key or a supertype key such as
   * Object.class applies. The anyEvent argument is used as the type that subscriber targets must
   * match, not as a payload.
   */
  public final void dispatchEvent(Type anyEvent, Object filter) {
    Class<?> type = AnyEvent.class;
    if (stickySubscriptions != null) {
      ArrayList<Type> subscriptionStickyList = new ArrayList<Type>();
      subscriptionStickyList.addAll(stickySubscriptions.keySet());
      List<Subscription> subscriptions = null;
      for (Type t : subscriptionStickyList) {
        subscriptions = null;
        if (type == t || ((Class) t).isAssignableFrom(type)
            || isImplementing(type, t)) {
          subscriptions = stickySubscriptions.get(t);
        }
        deliverEvent(subscriptions, anyEvent, filter);
      }
    }
    // Here subscriptions is the field map again, so plain listeners are found under AnyEvent.
    if (subscriptions != null && subscriptions.containsKey(type)) {
      deliverEvent(subscriptions.get(type), anyEvent, filter);
    }
    pruneAll();
  }

  /**
   * Each disposeTarget already prunes its own map; pruneAll covers both once more.
   */
  public void unregister(Object subscriber) {
    disposeTarget(subscriber, stickySubscriptions);
    disposeTarget(subscriber, subscriptions);
    pruneAll();
  }

  /**
   * Only AnyEvent listeners are touched, so class-typed subscriptions of the subscriber survive; a
   * null filter releases all of its listeners.
   */
  public <T> void removeSubscription(Object subscriber, Object filter) {
    disposeByTag(subscriber, filter, null, subscriptions);
    disposeByTag(subscriber, filter, null, stickySubscriptions);
    pruneAll();
  }

  public void register(Object subscriber, VoidCallback callback) {
    addListener(subscriber, null, false, callback);
  }

  public <T> void subscribe(Object subscriber, Class<T> clazz, ValueConsumer<T> callback) {
    addSubscription(subscriber, null, false, callback,clazz);
  }


  public void registerWithTag(Object subscriber, Object filter, VoidCallback callback) {
    addListener(subscriber, filter, false, callback);
  }

  public void registerWithMode(Object subscriber, boolean isSticky, VoidCallback callback) {
    addListener(subscriber, null, isSticky, callback);
  }

  public <T> void subscribeWithMode(Object subscriber, boolean isSticky,
      Class<T> eventType, ValueConsumer<T> callback) {
    addSubscription(subscriber, null, isSticky, callback, eventType);
  }


  /**
   * A null eventType puts no limit on the subscriber's class, and a null filter reaches only
   * subscriptions registered without a filter.
   */
  public <T> void post(T event) {
    dispatch(event, null, null);
  }

  public <T> void postWithTag(T event, Object filter) {
    dispatch(event, null, filter);
  }

  /**
   * The argument becomes the filter, not the type, so it reaches only listeners whose filter
   * equals it.
   */
  public void postToAll(Object anyEvent) {
    dispatchEvent(null, anyEvent);
  }

  public <T> void subscribeWithTag(Object subscriber, Object filter,Class<T> eventType, ValueConsumer<T> callback) {
    addSubscription(subscriber, filter, false, callback, eventType);
  }


  /**
   * Reaches listeners whose target class is, or directly implements, the argument's class.
   */
  public void postByClass(Object anyEvent) {
    dispatchEvent( anyEvent.getClass(), null);
  }

  public void postByTag(Object filter, Object anyEvent) {
    dispatchEvent(anyEvent.getClass(), filter);
  }

  /**
   * Only the runtime class of eventType is used, to limit delivery to subscribers whose target has
   * or directly implements that class.
   */
  public <T, R> void postWithType(T event, R eventType) {
    dispatch(event, eventType.getClass(), null);
  }

  // endregion
}
