/*
 * Tracks the filling of one JUnit theory's parameters: parameterInfos holds those not yet
 * assigned, constructor parameters first, and assignments holds the values chosen so far.
 * forMethod starts with nothing assigned. computeAssignments lists candidates for the head
 * parameter, and withAssignment returns a new set with one more value and one fewer pending
 * parameter. Candidates come from a WithProvider-named supplier or DefaultParameterSupplier, and
 * if that gives none, from enum constants or boolean points. The stored values split at the
 * constructor parameter count into constructor and method arguments.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.experimental.theories.PotentialAssignment;

public class TheoryParameterSet {

    public final List<ParamInfo> parameterInfos;
    public final List<PotentialAssignment> assignments;
    public final ClassRunner testClass;

    public TheoryParameterSet(List<PotentialAssignment> assignments, List<ParamInfo> parameterInfos, ClassRunner testClass) {
        this.parameterInfos = parameterInfos;
        this.assignments = assignments;
        this.testClass = testClass;
    }

    /**
     * Constructor parameters come before method ones, which matches how getDeclaredValues and
     * getRemainingValues slice the assignments.
     */
    public static TheoryParameterSet forMethod(Method method, ClassRunner testClass) {
        List<ParamInfo> parameterTypes = ParamInfo.fromConstructor(testClass.getTestConstructor());
        parameterTypes.addAll(ParamInfo.fromMethod(method));
        return new TheoryParameterSet(new ArrayList<>(), parameterTypes, testClass);
    }

    /**
     * Returns one value per assignment, in the order the assignments were added.
     */
    public Object[] getValues(boolean nullsOk) throws PotentialAssignment.CouldNotGenerateValueException {
        final int assignmentCount = assignments.size();
        Object[] values = new Object[assignmentCount];
        for (int i = 0; i < assignmentCount; i++) {
            Object value = assignments.get(i).ˋ();
            values[i] = value;
        }
        return values;
    }

    /**
     * Looks for WithProvider on the parameter, including inherited annotations, and builds the
     * supplier it names; otherwise uses the default supplier bound to the test class.
     */
    public final ParameterSupplier getRunner(ParamInfo info) throws Exception {
        WithProvider annotation = info.findInheritedAnnotation(WithProvider.class);
        if (annotation != null) {
            return instantiate(annotation.value());
        } else {
            return new DefaultParameterSupplier(testClass);
        }
    }

    /**
     * Needs at least one pending parameter, since getCurrentParameter throws on an empty list, so
     * check isNoParameters first. An empty supplier result falls back to getSupportedValues.
     */
    public List<PotentialAssignment> computeAssignments() throws Throwable {
        ParamInfo info = getCurrentParameter();
        List<PotentialAssignment> values = getRunner(info).getValues(info);
        return values.isEmpty() ? getSupportedValues(info) : values;
    }

    /**
     * Copies assignments so this set is unchanged; subList is a view of this set's list, so both
     * sets share the remaining parameter infos.
     */
    public TheoryParameterSet withAssignment(PotentialAssignment assignment) {
        List<PotentialAssignment> bigger = new ArrayList<>(assignments);
        bigger.add(assignment);
        return new TheoryParameterSet(bigger, parameterInfos.subList(1, parameterInfos.size()), testClass);
    }

    /**
     * Prefers a public constructor that takes exactly one ClassRunner and passes the test class;
     * otherwise uses the no-argument constructor, and any failure from it propagates.
     */
    public final ParameterSupplier instantiate(Class<? extends ParameterSupplier> cls) throws Exception {
        Constructor[] constructors = cls.getConstructors();
        for (Constructor constructor : constructors) {
            Class[] types = constructor.getParameterTypes();
            if (types.length == 1 && types[0].equals(ClassRunner.class)) {
                return (ParameterSupplier) constructor.newInstance(testClass);
            }
        }
        return cls.newInstance();
    }

    /**
     * Enums get their constants, Boolean or boolean types use BooleanDataPoints, and any other
     * type gets an empty list.
     */
    public final List<PotentialAssignment> getSupportedValues(ParamInfo info) {
        Class<?> type = info.getType();
        if (type.isEnum()) {
            return new EnumParameterSupplier(type).getValues(info);
        } else if (type.equals(Boolean.class) || type.equals(boolean.class)) {
            return new BooleanDataPoints().getValues(info);
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Counts constructor parameters again on each call; this count is the split point between
     * constructor and method values.
     */
    public final int getTestParameterCount() {
        return ParamInfo.fromConstructor(testClass.getTestConstructor()).size();
    }

    /**
     * Covers the half-open range from start to end; e.g. with 2 constructor and 3 method values,
     * getDeclaredValues reads indices 0 to 2 and getRemainingValues reads 2 to 5.
     */
    public Object[] getValuesInRange(int start, int end) throws PotentialAssignment.CouldNotGenerateValueException {
        Object[] values = new Object[end - start];
        for (int i = start; i < end; i++) {
            Object value = assignments.get(i).ˎ();
            values[i - start] = value;
        }
        return values;
    }

    public Object[] getAllValues() throws PotentialAssignment.CouldNotGenerateValueException {
        return getValuesInRange(0, assignments.size());
    }

    public Object[] getDeclaredValues() throws PotentialAssignment.CouldNotGenerateValueException {
        return getValuesInRange(0, getTestParameterCount());
    }

    public boolean isNoParameters() {
        return parameterInfos.isEmpty();
    }

    public ParamInfo getCurrentParameter() {
        return parameterInfos.get(0);
    }

    public Object[] getRemainingValues() throws PotentialAssignment.CouldNotGenerateValueException {
        return getValuesInRange(getTestParameterCount(), assignments.size());
    }
}
