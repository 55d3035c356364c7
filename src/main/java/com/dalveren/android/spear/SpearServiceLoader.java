/*
 * Keeps a process-wide registry mapping an interface's class name to a list of Callable factories,
 * and on the first lookup for a name calls each factory once and caches the resulting instances.
 * register and registerNamed fill the factories map under its lock; getServices copies a name's
 * factory list, builds and caches instances under the instances lock, and getService picks one of
 * them. A default factory, when given, is put at index 0 and its name is recorded in defaults, so
 * getService passes over it once a second instance exists.
 */
package com.dalveren.android.spear;

import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * 按接口类名注册 Callable 工厂，并在第一次获取时实例化服务。
 */
public class SpearServiceLoader {
  /**
   * Keyed by Class.getName() (or any string given to registerNamed); each list holds Callable
   * objects, and the methods here lock this map while reading or changing it.
   */
  public static final HashMap<String, ArrayList<Object>> factories = new HashMap<>();
  /**
   * Built instances per name, filled once by getServices and returned from then on.
   */
  public static final HashMap<String, ArrayList<Object>> instances = new HashMap<>();
  /**
   * Names whose factory list starts with a default Callable.
   */
  public static final Set<String> defaults = Collections.synchronizedSet(new HashSet<String>());
  /**
   * When true, getServices logs how many milliseconds each factory call took.
   */
  public static boolean debug = false;


  /**
   * 默认 Callable 插入到列表首位，其余 Callable 依次追加；重复注册时抛出异常。
   */
  @SafeVarargs
  public static <T> void addFactories(@NonNull ArrayList<Object> innerFactories, @Nullable Callable<? extends T> callableNoop, @Nullable Callable<? extends T>... callable) throws SpearException {
    if (callableNoop != null) {
      // Duplicates are found through equals, so passing the same Callable object a second time
      // throws.
      if (innerFactories.contains(callableNoop)) {
        throw new SpearException("Noop impl Factory" + callableNoop + " already exists");
      }

      // Inserting at index 0 means a default registered later for the same name goes in front of
      // an earlier default and of every implementation.
      innerFactories.add(0, callableNoop);
    }

    if (callable != null) {
      for (Callable<? extends T> item : callable) {
        if (item != null) {
          // A throw here leaves the entries this call already added, including the default, in the
          // list, and register then does not record the name in defaults.
          if (innerFactories.contains(item)) {
            throw new SpearException("Impl Factory " + item + " already exists");
          }

          innerFactories.add(item);
        }
      }
    }
  }

  /**
   * 判断spear是否注册了某个接口
   *
   * @param service 需要获取的 interface 的 Class 类型
   * @param <T> service对应的泛型类型
   */
  public static <T> boolean hasService(Class<T> service) {
    String name = service.getName();
    ArrayList<Object> innerFactories = factories.get(name);
    if (innerFactories == null) {
      return false;
    }

    // register called with only null Callables stores an empty list, which reports false here.
    return innerFactories.size() > 0;
  }

  /**
   * 注册了默认实现且有多个实例时返回第二个（首个注册的实现），否则返回第一个实例。
   */
  @Nullable
  public static <T> T getService(Class<T> service) {
    ArrayList<T> services = getServices(service);
    if (services != null && !services.isEmpty()) {
      // Example: default D registered with implementation A gives instances [D, A], so A is
      // returned; with D alone the size is 1 and D is returned.
      if (services.size() > 1 && defaults.contains(service.getName())) {
        return services.get(1);
      } else {
        return services.get(0);
      }

    }
    return null;
  }

  /**
   * 第一次获取时调用所有已注册的 Callable 并缓存得到的实例。
   */
  @SuppressWarnings("unchecked")
  @Nullable
  public static <T> ArrayList<T> getServices(Class<T> service) {
    if (service != null) {
      String name = service.getName();

      List innerFactories;
      // The list is copied under the factories lock so factories are called without holding it and
      // later registrations cannot disturb the loop.
      synchronized (factories) {
        List registered = factories.get(name);
        innerFactories = registered == null ? null : new ArrayList<Object>(registered);
      }
      if (innerFactories != null && innerFactories.size() > 0) {
        synchronized (instances) {
          // Instances are built only once per name: factories registered after this point are
          // never called, and a list whose factories all threw is still cached, empty.
          if (instances.get(name) == null) {
            ArrayList<Object> innerServices = new ArrayList<>();
            for (Object item : innerFactories) {
              try {
                long t = 0;
                if (debug) {
                  t = SystemClock.elapsedRealtime();
                }

                // Factories run while the instances lock is held, so a slow factory delays other
                // threads' lookups of any service until it returns.
                Object instance = ((Callable) item).call();

                if (debug) {
                  Log.d("SpearServiceLoader", instance.getClass().getName() + " init cost: " + (SystemClock.elapsedRealtime() - t) + "ms");
                }

                innerServices.add(instance);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }

            instances.put(name, innerServices);
          }
        }
      } else {
        // A name with no factories, or an empty list, yields null rather than an empty list.
        return null;
      }

      synchronized (instances) {
        // The cached list itself is returned, so a caller that modifies it changes what later
        // lookups see.
        return (ArrayList<T>) instances.get(name);
      }
    }

    return null;
  }

  /**
   * 汇总注册的 Callable，实例化在第一次获取时进行。
   *
   * @param service 服务接口的 Class 对象
   * @param callableNoop 默认的 Callable，放在列表首位
   * @param callable 需要注册的 Callable
   * @param <T> service对应的泛型类型
   * @throws SpearException service 为空或存在相同的 Callable 时抛出
   */
  @SuppressWarnings("unchecked")
  public static <T> void register(Class<T> service, @Nullable Callable<? extends T> callableNoop, @Nullable Callable<? extends T>... callable) throws SpearException {
    if (service == null) {
      throw new SpearException("missing service in input parameters");
    }

    String name = service.getName();

    // The whole read, add and put runs under the factories lock, the same lock getServices takes
    // for its copy.
    synchronized (factories) {
      ArrayList<Object> innerFactories = factories.get(name);
      if (innerFactories == null) {
        innerFactories = new ArrayList<>();
        addFactories(innerFactories, callableNoop, callable);
        factories.put(name, innerFactories);
      } else {
        addFactories(innerFactories, callableNoop, callable);
      }
      // Once a name is in defaults it stays there, even if later registrations pass no default.
      if (callableNoop != null) {
        defaults.add(name);
      }
    }
  }

  /**
   * 以名称直接注册 Callable，不做重复检查。
   */
  @SuppressWarnings("unchecked")
  public static <T> void registerNamed(String name, Callable<T> callable) {
    // Skips the duplicate check and the default slot.
    synchronized (factories) {
      // The key is the caller's string, so these factories serve a lookup only when it equals that
      // service's Class.getName().
      ArrayList<Object> innerFactories = factories.get(name);
      if (innerFactories == null) {
        innerFactories = new ArrayList<>();
        innerFactories.add(callable);
        factories.put(name, innerFactories);
      } else {
        innerFactories.add(callable);
      }
    }
  }
}
