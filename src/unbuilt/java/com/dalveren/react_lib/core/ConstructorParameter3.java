package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;

/**
 * The <code>ConstructorParameter3</code> describes a single constructor
 * parameter, exposing its name, type, key, index and annotation.
 */
public class ConstructorParameter3 extends NonTextSource {

   /**
    * This is the wrapped constructor parameter.
    */
   private final ConstructorArgument argument;

   /**
    * This is the property that wraps the constructor parameter.
    */
   private final ReflectedProperty property;

   /**
    * This is the type adapter taken from the property.
    */
   private final AnnotatedType adapter;

   /**
    * This is the field name taken from the property.
    */
   private final String xmlName;

   /**
    * This is the type of the parameter.
    */
   private final Class type;

   /**
    * This is the name of the property.
    */
   private final String name;

   /**
    * This is an identifier for the parameter.
    */
   private final Object key;

   /**
    * This is the index of the constructor parameter.
    */
   private final int index;

   /**
    * Every value is resolved once from the property here and cached. A resolution failure
    * propagates as the declared Exception.
    */
   public ConstructorParameter3(Constructor factory, RepeatableContainer contained, ParamContext context, SerializerOptions oracle, int index) throws Exception {
      // The argument is built first because the property resolver wraps it.
      this.argument = new ConstructorArgument(context, factory, index);
      this.property = new ParamResolverImpl(argument, contained, context, oracle);
      this.adapter = property.getTypeAdapter();
      this.xmlName = property.getFieldName();
      this.type = property.getType();
      this.name = property.getName();
      this.key = property.getKey();
      this.index = index;
   }

   @Override
   public String getName() {
      return name;
   }

   @Override
   public Class getType() {
      return type;
   }

   @Override
   public boolean isAttribute() {
      // Attribute status follows the property's nullability rather than a separate flag.
      return property.isNullable();
   }

   @Override
   public String getXmlName() {
      return xmlName;
   }

   @Override
   public AnnotatedType getAdapter() {
      return adapter;
   }

   @Override
   public Object getKey() {
      return key;
   }

   @Override
   public Annotation getAnnotation() {
      return argument.getAnnotation();
   }

   @Override
   public boolean isRequired() {
      // Only primitive parameter types are required, since they cannot take null. Every reference
      // type counts as optional.
      return type.isPrimitive();
   }

   @Override
   public int getIndex() {
      return index;
   }

   @Override
   public String toString() {
      return argument.toString();
   }

   private static class ConstructorArgument extends AbstractParamBase<ParamContext> {

      public ConstructorArgument(ParamContext type, Constructor factory, int index) {
         super(type, factory, index);
      }

      @Override
      public String getName() {
         // The name comes from the context, not from the constructor's reflected parameter.
         return context.name();
      }
   }
}
