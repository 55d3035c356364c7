/*
 * Adapts an attribute annotation and its Accessor2 source into a serializer label. The key and the
 * required flag come from the annotation and the type comes from the accessor. getName resolves
 * the binding's name through the format's strategy. createConverter builds a ReadOnlyDeserializer,
 * and the annotated type is fetched from the binding on first use and then cached.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;

import org.simpleframework.xml.core.AttributeException;

public class SimpleXmlAttribute extends SerializerBase {

   public ElementContract binding;
   public ItemDispatcher expression;
   public AnnotatedType contract;
   public ElementMapping annotation;
   public SerializerOptions format;
   public String name;
   public Class type;
   public boolean required;


   public SimpleXmlAttribute(Accessor2 source, ElementMapping label, SerializerOptions format) {
      this.binding = new ElementContract(source, this, format);
      this.expression = new AnnotationProcessor(source);
      this.required = label.required();
      this.type = source.getType();
      this.name = label.name();
      this.format = format;
      this.annotation = label;
   }

   @Override
   public String toString() {
      return binding.toString();
   }

   /**
    * Throws AttributeException, filled with the annotation and accessor, when the context does not
    * report the accessor as required. The value passed on is always null because getDefaultValue
    * returns null.
    */
   @Override
   public Converter2 createConverter(SerializationContext context) throws Exception {
      String value = getDefaultValue(context);
      Accessor2 accessor = getAccessor();

      if(!context.isRequired(accessor)) {
         throw new AttributeException("Cannot use %s to represent %s", annotation, accessor);
      }
      return new ReadOnlyDeserializer(context, accessor, value);
   }

   @Override
   public ItemDispatcher getExpression() throws Exception {
      return expression;
   }

   @Override
   public Accessor2 getAccessor() {
      return binding.getAccessor();
   }

   @Override
   public String getName() throws Exception {
      return format.getStrategy().resolveName(binding.getName());
   }

   @Override
   public String getKey() {
      return name;
   }

   @Override
   public String getDefaultValue(SerializationContext context) {
      return null;
   }

   @Override
   public Class getType() {
      return type;
   }

   @Override
   public boolean isRequired() {
      return required;
   }

   /**
    * The strategy-resolved name is resolved again by the annotated type, so both the format and
    * the enclosing type shape the final path.
    */
   @Override
   public String getPath() throws Exception {
      return getAnnotatedType().resolveName(getName());
   }

   @Override
   public boolean isAttribute() {
      return true;
   }

   @Override
   public boolean isInline() {
      return false;
   }

   @Override
   public Annotation getAnnotation() {
      return annotation;
   }

   @Override
   public AnnotatedType getAnnotatedType() throws Exception {
      // Null until the first call; later calls reuse the cached value.
      if(contract == null) {
         contract = binding.getAnnotatedType();
      }
      return contract;
   }
}
