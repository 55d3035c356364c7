/*
 * createAll builds twelve annotation objects, each with two null constructor arguments.
 */
package com.dalveren.react_lib.core;

public class DefaultTransformers {
   public static AnnotationBase[] createAll() {
      // Every call returns a new array of new instances, in the order listed here, which does not
      // follow the numeric suffixes.
      return new AnnotationBase[]{new RequiredAttributeWrapper(null, null), new AnnotationWrapper4(null, null), new AnnotationWrapper5(null, null), new AnnotationWrapper(null, null), new AnnotationWrapper2(null, null), new AnnotationWrapper6(null, null), new AnnotationWrapper3(null, null), new AnnotationWrapper7(null, null), new AnnotationWrapper8(null, null), new AnnotationAdapter(null, null), new AnnotationWrapper9(null, null), new JavaAnnotationWrapper(null, null)};
   }
}
