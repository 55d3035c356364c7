/*
 * Lazily creates a Runner for one class through inner builders that can leave that class itself
 * out. TypeFilter declines the selected type when includeType is false and passes every other
 * candidate, and the selected one otherwise, to the base builder.
 */
package com.dalveren.react_lib.core;

public class ClassSelector extends LazyValueHolder {
    public final Class<?> type;
    public final boolean includeType;

    public ClassSelector(final Class<?> type, final boolean includeType) {
        this.type = type;
        this.includeType = includeType;
    }

    /**
     * Defaults to including the type.
     */
    public ClassSelector(final Class<?> type) {
        this(type, true);
    }

    @Override
    public Runner createValue() {
        return new TypeBuilder().runnerForClass(type);
    }

    public class TypeBuilder extends RunnerBuilderBase {
        @Override
        public SuiteRunnerBuilder createSuiteBuilder() {
            return new TypeFilter();
        }
    }

    public class TypeFilter extends BaseSuiteRunnerBuilder {
        @Override
        public Runner buildRunner(final Class<?> candidate) throws Throwable {
            if (candidate == type && !includeType) {
                return null;
            } else {
                return super.buildRunner(candidate);
            }
        }
    }
}
