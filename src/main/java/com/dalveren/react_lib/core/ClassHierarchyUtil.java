/*
 * Counts superclass links between two classes by recursing up getSuperclass. Interfaces are not on
 * that chain, so an interface that is only implemented yields -1.
 */
package com.dalveren.react_lib.core;
import org.apache.commons.lang3.BooleanUtils;


public class ClassHierarchyUtil {
    // Number of superclass steps from subClass up to superClass, or -1 if superClass is not an ancestor
    public static int getInheritanceDepth(Class<?> subClass, Class<?> superClass) {
        int depth;
        if (subClass == null || superClass == null) {
            return -1;
        }
        if (subClass.equals(superClass)) {
            return 0;
        }
        Class<?> superclass = subClass.getSuperclass();
        // 1 if the direct superclass is the target, else 0.
        int inheritanceDepth = BooleanUtils.toInteger(superClass.equals(superclass));
        if (inheritanceDepth == 1) {
            return inheritanceDepth;
        }
        // Each level of recursion adds one step: with A extends B extends C, (B, C) returns 1 and
        // (A, C) returns 2. Reaching a null superclass above Object gives -1 all the way down.
        int inheritanceDepth2 = inheritanceDepth + getInheritanceDepth(superclass, superClass);
        if (inheritanceDepth2 > 0) {
            depth = inheritanceDepth2 + 1;
        } else {
            depth = -1;
        }
        return depth;
    }
}
