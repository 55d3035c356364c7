/*
 * Describes one constructor parameter for a binding layer. The constructor wraps a
 * ConstructorParam for the given index in a UnionElementWrapper, then reads the delegate's
 * adapter, field name, type, name and key once. It stores these in final fields, which the
 * overridden getters return. ConstructorParam takes its name from its annotation's name().
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;

public class ParamBinding extends NonTextSource {

   public final ReflectedProperty paramDelegate;
   public final ConstructorParam constructorParam;
   public final AnnotatedType typeDescriptor;
   public final Class paramType;
   public final String paramLabel;
   public final String paramName;
   public final Object paramKey;
   public final int paramIndex;


   /**
    * Any exception from building the parameter or the wrapper propagates to the caller, and the
    * index is stored unchecked.
    */
   public ParamBinding(Constructor constructor, BindingList list, XmlElementSpec spec, ContactPoint contactPoint,int index) throws Exception{
      this.constructorParam = new ConstructorParam(spec, constructor, index);
      this.paramDelegate = new UnionElementWrapper(constructorParam, list, spec,contactPoint);
      this.typeDescriptor = paramDelegate.getTypeAdapter();
      this.paramName = paramDelegate.getFieldName();
      this.paramType = paramDelegate.getType();
      this.paramLabel = paramDelegate.getName();
      this.paramKey = paramDelegate.getKey();
      this.paramIndex = index;
   }

   @Override
   public Object getKey() {
      return paramKey;
   }

   @Override
   public String getName() {
      return paramLabel;
   }

   @Override
   public Class getType() {
      return paramType;
   }

   @Override
   public String toString() {
      return constructorParam.toString();
   }

   @Override
   public int getIndex() {
      return paramIndex;
   }

   /**
    * This returns the delegate's field name captured at construction, whereas getName returns the
    * delegate's name.
    */
   @Override
   public String getXmlName() {
      return paramName;
   }

   /**
    * Unlike the cached getters, this asks the delegate on every call.
    */
   @Override
   public boolean isAttribute() {
      return paramDelegate.isNullable();
   }

   @Override
   public AnnotatedType getAdapter() {
      return typeDescriptor;
   }

   /**
    * True only for primitive parameter types: an int parameter gives true, while a boxed Integer
    * gives false.
    */
   @Override
   public boolean isRequired() {
      return paramType.isPrimitive();
   }

   @Override
   public Annotation getAnnotationType(){
      // The annotation is fetched from the ConstructorParam on each call rather than cached.
      return constructorParam.getAnnotation();
   }

   public static class ConstructorParam extends AbstractParamBase<XmlElementSpec> {

      public ConstructorParam(XmlElementSpec spec, Constructor constructor, int index) {
         super(spec, constructor, index);
      }

      @Override
      public String getName() {
         // The name comes from the annotation field inherited from AbstractParamBase.
         return annotation.name();
      }
   }
}
