package com.dalveren.react_lib.core;
import org.junit.FixMethodOrder;


import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;

public class MethodSorter {

    public static final Comparator<Method> NAME_COMPARATOR =
            new Comparator<Method>() {
                public int compare(Method m1, Method m2) {
                    int comparison = m1.getName().compareTo(m2.getName());
                    if (comparison != 0) {
                        return comparison;
                    }
                    // Overloads share a name, so the toString signature, which includes the
                    // parameter types, separates them.
                    return m1.toString().compareTo(m2.toString());
                }
            };

    public static final Comparator<Method> HASHCODE_COMPARATOR =
            new Comparator<Method>() {
                public int compare(Method m1, Method m2) {
                    int int1 = m1.getName().hashCode();
                    int int2 = m2.getName().hashCode();
                    if (int1 != int2) {
                        // Compares explicitly rather than returning int1 - int2, which could
                        // overflow when the hash codes have opposite signs.
                        return (int1 < int2) ? -1 : 1;
                    }
                    // Distinct names can share a hash code; for example "Aa" and "BB" both hash to
                    // 2112, so they are then ordered by name.
                    return NAME_COMPARATOR.compare(m1, m2);
                }
            };

    /**
     * A class without FixMethodOrder gets hash order. If the comparator is null, the sort is skipped
     * and getDeclaredMethods order, which is unspecified, is kept.
     */
    public static Method[] getSortedDeclaredMethods(Class<?> clazz) {
        Comparator<Method> comparator =
                comparatorFor(clazz.getAnnotation(FixMethodOrder.class));
        Method[] methods = clazz.getDeclaredMethods();
        if (comparator != null) {
            Arrays.sort(methods, comparator);
        }
        return methods;
    }

    public static Comparator<Method> comparatorFor(FixMethodOrder order) {
        if (order == null) {
            return HASHCODE_COMPARATOR;
        }
        return order.value().getComparator();
    }
}
