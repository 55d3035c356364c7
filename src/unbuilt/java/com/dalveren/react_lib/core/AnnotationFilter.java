/*
 * Narrows the members that DefaultParameterSupplier reports to those tagged for the current
 * parameter's label. Each of the four overrides takes the superclass collection and reads the
 * ParameterLabel value from the ParamInfo. It keeps only members whose IgnoreErrors or
 * IgnoredExceptions annotation lists that exact label. Results are new lists in superclass order,
 * and an empty input gives an empty list.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class AnnotationFilter extends DefaultParameterSupplier {
    @Override
    public Collection<FrameworkMethod> getIgnoreErrorsMethods(ParamInfo paramInfo) {
        Collection<FrameworkMethod> parameters = super.getIgnoreErrorsMethods(paramInfo);
        // The ParamInfo must carry a ParameterLabel, because its value is read without a null
        // check.
        ParameterLabel label = paramInfo.getAnnotation(ParameterLabel.class);
        String labelValue = label.value();
        List<FrameworkMethod> filteredParams = new ArrayList<>();

        for (FrameworkMethod method : parameters) {
            IgnoreErrors ignored = method.getAnnotation(IgnoreErrors.class);
            String[] values = ignored.value();
            List<String> mylist = Arrays.asList(values);
            // List.contains uses equals, so matching is exact and case-sensitive: label "slow"
            // keeps a method tagged {"slow", "flaky"} and drops one tagged {"Slow"}.
            if (mylist.contains(labelValue)) {
                filteredParams.add(method);
            }
        }

        return filteredParams;
    }

    @Override
    public Collection<Field> getIgnoreErrorsFields(ParamInfo paramInfo) {
        Collection<Field> value = super.getIgnoreErrorsFields(paramInfo);
        ParameterLabel label = paramInfo.getAnnotation(ParameterLabel.class);
        String labelValue = label.value();
        List<Field> ignoredExceptions = new ArrayList<>();

        for (Field field : value) {
            // Field.getAnnotation returns null for an untagged field, so every field the
            // superclass returns must carry IgnoreErrors here.
            IgnoreErrors ignored = field.getAnnotation(IgnoreErrors.class);
            String[] values = ignored.value();
            List<String> mylist = Arrays.asList(values);
            if (mylist.contains(labelValue)) {
                ignoredExceptions.add(field);
            }
        }

        return ignoredExceptions;
    }

    @Override
    public Collection<FrameworkMethod> getIgnoredExceptionsMethods(ParamInfo paramInfo) {
        Collection<FrameworkMethod> value = super.getIgnoredExceptionsMethods(paramInfo);
        ParameterLabel label = paramInfo.getAnnotation(ParameterLabel.class);
        String labelValue = label.value();
        List<FrameworkMethod> ignoredExceptions = new ArrayList<>();

        for (FrameworkMethod method : value) {
            // This is the same filter as for IgnoreErrors methods, but keyed on the values of
            // IgnoredExceptions.
            IgnoredExceptions ignored = method.getAnnotation(IgnoredExceptions.class);
            String[] values = ignored.value();
            List<String> mylist = Arrays.asList(values);
            if (mylist.contains(labelValue)) {
                ignoredExceptions.add(method);
            }
        }

        return ignoredExceptions;
    }

    @Override
    public Collection<Field> getIgnoredExceptionsFields(ParamInfo paramInfo) {
        Collection<Field> value = super.getIgnoredExceptionsFields(paramInfo);
        ParameterLabel label = paramInfo.getAnnotation(ParameterLabel.class);
        String labelValue = label.value();
        List<Field> ignoredExceptions = new ArrayList<>();

        for (Field field : value) {
            IgnoredExceptions ignored = field.getAnnotation(IgnoredExceptions.class);
            String[] values = ignored.value();
            List<String> mylist = Arrays.asList(values);
            if (mylist.contains(labelValue)) {
                ignoredExceptions.add(field);
            }
        }

        return ignoredExceptions;
    }

    public AnnotationFilter(ClassRunner klass) {
        // Hands the runner to DefaultParameterSupplier unchanged.
        super(klass);
    }
}
