/*
 * Builds a ReferenceBinder from annotations on an Accessor2 at construction, then forwards
 * dispatch and notifyDone to it.
 */
package com.dalveren.react_lib.core;

public class AnnotationProcessor implements ItemDispatcher {

   public ReferenceBinder rules = new ReferenceBinder();

   public AnnotationProcessor(Accessor2 from) {
      applyAnnotations(from);
   }

   /**
    * Order matters: the single NamespaceRef reaches the binder, as parent and child, before any
    * entry of the RuleAnnotations container.
    */
   public final void applyAnnotations(Accessor2 from) {
      applyAnnotation(from);
      applyRepeatableAnnotations(from);
   }

   public final void applyAnnotation(Accessor2 from) {
      NamespaceRef reference = from.getAnnotation(NamespaceRef.class);

      if(reference != null) {
         rules.setParent(reference);
         rules.addChild(reference);
      }
   }

   public final void applyRepeatableAnnotations(Accessor2 from) {
      RuleAnnotations annotations = from.getAnnotation(RuleAnnotations.class);

      // Either annotation may be absent; a null result is skipped and the binder is left
      // untouched.
      if(annotations != null) {
         for (NamespaceRef reference : annotations.value()) {
            rules.addChild(reference);
         }
      }
   }

   @Override
   public void dispatch(OutputNode node, ItemDispatcher strategies) {
      rules.dispatch(node, strategies);
   }

   @Override
   public void notifyDone(OutputNode node) {
      rules.notifyDone(node);
   }
}
