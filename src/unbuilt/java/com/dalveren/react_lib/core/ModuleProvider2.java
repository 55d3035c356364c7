/*
 * Supplies a Clock2 through DaggerFactory: create() returns the single Holder instance, and get()
 * calls provideInstance(), which passes ProviderModule.provideFallback()'s result to
 * Preconditions2.checkNotNull with an error message.
 */
package com.dalveren.react_lib.core;

public final class ModuleProvider2 implements DaggerFactory<Clock2> {

    public static ModuleProvider2 create() {
        return ModuleProvider2.Holder.getInstance();
    }

    public static Clock2 provideInstance() {
        return Preconditions2.checkNotNull(ProviderModule.provideFallback(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Clock2 get() {
        return provideInstance();
    }

    public static final class Holder {

        public static final ModuleProvider2 INSTANCE = new ModuleProvider2();

        public static ModuleProvider2 getInstance() {
            return INSTANCE;
        }
    }
}
