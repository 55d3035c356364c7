/*
 * Hand-wired dependency graph that builds a TransportRuntime from an Android Context. initialize
 * creates each Provider in dependency order, passes earlier providers into later factories and
 * wraps several in SingletonProviders. getDispatcher and getScheduler then read the eventProvider
 * and runtime providers from the finished graph. Builder requires a Context to be set before build
 * constructs the component.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class CoreComponent extends TransportComponent {
  public Provider<Context> contextProvider;
  public Provider<Executor> executorProvider;
  public Provider contextFactoryProvider;

  public Provider data;

  public Provider store;
  public Provider<String> tag;

  public Provider<ProviderProduct> eventProvider;
  public Provider<SchedulerConfig> configProvider;
  public Provider<StateChangeListener2> jobProvider;

  public Provider<EventDispatcher2> dispatcherProvider;
  public Provider<EventUploader> schedulerProvider;
  public Provider<StartupWorker> workerProvider;

  public Provider<TransportRuntime> runtimeProvider;

  /**
   * The constructor's only work is initialize, so the whole graph exists once construction
   * returns.
   */
  public CoreComponent(Context context) {

    initialize(context);
  }

  public static TransportComponent.ComponentBuilder builder() {
    return new CoreComponent.Builder();
  }

  /**
   * Order matters here: each factory receives providers assigned on earlier lines. Moving a line
   * above one it reads from would pass a null provider.
   */
  public final void initialize(Context context) {
    executorProvider = SingletonProviders.wrap(ExecutorProvider2.getInstance());
    // contextProvider is assigned inside the argument list, so it exists before
    // contextFactoryProvider is built from it and before any later line reads it.
    contextFactoryProvider = ContextFactoryProvider.create(contextProvider = InstanceProviders.create(context), EventClockFactory.create(), UptimeClockFactory.create());

    data = SingletonProviders.wrap(GatewayServiceFactory.create(contextProvider, contextFactoryProvider));

    // Unlike data and tag, store is not wrapped in SingletonProviders.
    store = StoreHelperFactory.create(contextProvider,StringProviderFactory.create(),CpuCoreSupplier.getInstance());

    tag = SingletonProviders.wrap(ContextStringFactory.create(contextProvider));

    // eventProvider is passed to the scheduler, dispatcher, uploader and worker factories, in some
    // calls more than once.
    eventProvider =
        SingletonProviders.wrap(
            ProviderFactory4.create(
                EventClockFactory.create(),UptimeClockFactory.create(),StoreConfigFactory.create(),store,tag));

    // EventClockFactory.create() and UptimeClockFactory.create() are called again at each use
    // instead of being kept in fields.
    configProvider = SchedulerConfigFactory.create(EventClockFactory.create());

    jobProvider = SchedulerFactory2.create(contextProvider,eventProvider,configProvider,UptimeClockFactory.create());

    dispatcherProvider =
        DispatcherFactory.create(executorProvider,data,jobProvider,eventProvider, eventProvider);

    schedulerProvider = UploaderFactory.create(contextProvider,data,eventProvider,jobProvider,executorProvider,eventProvider,EventClockFactory.create(),UptimeClockFactory.create(),eventProvider);

    workerProvider = WorkerFactory.create(executorProvider,eventProvider,jobProvider,eventProvider);

    // Built last because it combines the dispatcher, uploader and worker providers.
    this.runtimeProvider = SingletonProviders.wrap(RuntimeFactory.create(EventClockFactory.create(),UptimeClockFactory.create(),dispatcherProvider,schedulerProvider,workerProvider));
  }
  /**
   * Both getters read providers built in initialize, so they work right after construction.
   */
  @Override
  public LocalStore getDispatcher() {
    return eventProvider.get();
  }

  @Override
  public TransportRuntime getScheduler() {
      return runtimeProvider.get();
  }

  public static final class Builder implements TransportComponent.ComponentBuilder {
    public Context context;

    @Override
    public Builder setContext(Context context) {
      // The context passes through InjectionChecks.checkNotNull before it is stored.
      this.context = InjectionChecks.checkNotNull(context);
      return this;
    }

    @Override
    public TransportComponent build() {
      // build checks again that a Context was supplied before it constructs the component.
      InjectionChecks.checkBuilderRequirement(context, Context.class);
      return new CoreComponent(context);
    }
  }
}
