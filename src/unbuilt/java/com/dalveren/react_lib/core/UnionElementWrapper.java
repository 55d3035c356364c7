package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;

import org.simpleframework.xml.core.GroupExtractor;
import org.simpleframework.xml.core.UnionException;

/**
 * Label for a union declared on a field or method. Most queries are
 * answered by a single element label, while the names, the paths and
 * the required flag come from a group extractor over the union.
 */
public class UnionElementWrapper extends SerializerBase {

   /**
    * Taken from the delegate the first time it is requested.
    */
   public AnnotatedType cachedSchema;
   /**
    * This is the element label most calls are delegated to.
    */
   public ReflectedProperty delegate;
   /**
    * This is the extractor for the names and paths of the union.
    */
   public GroupExtractor groupExtractor;
   /**
    * The contact the union is declared on, returned by both getAccessor and getConverterFor.
    */
   public Accessor2 unionAnnotation;

   /**
    * Constructor for the <code>UnionElementWrapper</code> object.
    *
    * @param field the contact the union is declared on
    * @param bindings passed to the group extractor
    * @param format passed to the element label
    * @param options passed to both the element label and the extractor
    *
    * @throws Exception
    */
   public UnionElementWrapper(Accessor2 field, BindingList bindings, Format format, SerializerOptions options) throws Exception {
      // Both helpers are built eagerly, so a bad field or bad options make the constructor throw
      // rather than a later query.
      this.delegate = new ElementLabel2(field, format, options);
      this.groupExtractor = new GroupExtractor(field, bindings, options);
      this.unionAnnotation = field;
   }

   /**
    * Returns the type information of the delegate, fetched once and
    * then cached.
    *
    * @return the cached type information
    * @throws Exception thrown by the delegate
    */
   @Override
   public AnnotatedType getAnnotatedType() throws Exception {
      // Not synchronized, so two first calls may each query the delegate. A null answer is never
      // cached and is fetched again on the next call.
      if(cachedSchema == null) {
         cachedSchema = delegate.getAnnotatedType();
      }
      return cachedSchema;
   }

   /**
    * Returns the type of the delegate.
    */
   @Override
   public Class getType() {
      // Unlike getAnnotatedType, this is asked of the delegate on every call.
      return delegate.getType();
   }

   /**
    * Creates the converter for the union from the extractor, the
    * type information and the contact.
    *
    * @param context this is the context used to create the converter
    *
    * @return this returns a converter for the union
    * @throws UnionException if the union has no field or method
    */
   @Override
   public Converter2 createReader(SourceContext context) throws Exception {
      // The type information is fetched before the accessor check, so a failure in the delegate
      // surfaces before the missing-accessor error.
      AnnotatedType detail = getAnnotatedType();
      Accessor2 accessor = getAccessor();

      if (accessor == null) {
         throw new UnionException("Union %s was not declared on a field or method", this.delegate);
      }
      // A new converter is built on every call. Only the type information it uses is cached.
      return new org.simpleframework.xml.core.d(context, groupExtractor, detail, accessor);
   }

    @Override
    public Decorator getConverterFor(Class aClass) {
        // The class argument is ignored. The result is the same contact getAccessor returns.
        return getAccessor();
    }

    @Override
    public Accessor2 getAccessor() {
      return unionAnnotation;
    }

   /**
    * Returns the name of the delegate.
    *
    * @return this is the name of the entity
    */
   @Override
   public String getName() throws Exception {
      return delegate.getName();
   }

   /**
    * Returns the annotation holder of the delegate.
    *
    * @return this returns the holder of the delegate
    */
   @Override
   public ItemDispatcher getAnnotationHolder() throws Exception {
      return delegate.getAnnotationHolder();
   }

   /**
    * Returns the description of the delegate.
    *
    * @return returns the description of the delegate
    */
   @Override
   public String getDescription() {
      return delegate.getDescription();
   }

   /**
    * Tells whether the delegate is inline.
    *
    * @return the inline flag of the delegate
    */
   @Override
   public boolean isInline() {
      return delegate.isInline();
   }

   /**
    * Returns the string form of the delegate.
    *
    * @return this returns the string representation of the delegate
    */
   @Override
   public String toString() {
      return delegate.toString();
   }

   /**
    * Returns the field name of the delegate.
    *
    * @return the field name of the delegate
    */
   @Override
   public String getFieldName() throws Exception {
      return delegate.getFieldName();
   }

   /**
    * The union answers for every type itself.
    *
    * @param entity this is the requested type
    *
    * @return this label
    */
   @Override
   public ReflectedProperty withType(Class entity) {
      // Returning this keeps names, paths and the required flag on the group extractor whatever
      // type is requested.
      return this;
   }

   /**
    * Asks the group extractor whether the union is required.
    *
    * @return the required flag of the extractor
    */
   @Override
   public boolean isRequired() {
      return groupExtractor.ˍ();
   }

   @Override
   public boolean isDeprecated() {
      // Reported for every union, whatever the delegate's own flag is.
      return true;
   }

   /**
    * Returns the aliases supplied by the group extractor.
    *
    * @return the aliases of the union
    */
   @Override
   public String[] getAliases() throws Exception {
      return groupExtractor.ʻ();
   }

   /**
    * Returns the converter of the delegate.
    *
    * @return the converter of the delegate
    */
   @Override
   public Decorator getConverter() throws Exception {
      return delegate.getConverter();
   }

   /**
    * Returns the serialized names supplied by the group extractor.
    *
    * @return the serialized names of the union
    */
   @Override
   public String[] getSerializedNames() throws Exception {
      return groupExtractor.ʼ();
   }

    /**
     * The transient, nullable and read-only flags all come from the delegate, not from the group
     * extractor.
     */
    @Override
    public boolean isTransient() {
        return delegate.isTransient();
    }

    /**
    * Reads the value through the delegate.
    *
    * @param context this is the context needed to perform this
    *
    * @return this object is the resulting entity instance
    */
   @Override
   public Object readValue(SourceContext context) throws Exception {
      // This reads through the delegate's label, not through the converter that createReader
      // builds.
      return delegate.readValue(context);
   }

    /**
    * Tells whether the delegate is nullable.
    *
    * @return the nullable flag of the delegate
    */
   @Override
   public boolean isNullable() {
      return delegate.isNullable();
   }

    /**
    * Returns the annotation of the delegate.
    *
    * @return this returns the annotation of the delegate
    */
   @Override
   public Annotation getAnnotation() {
      return delegate.getAnnotation();
   }

   /**
    * Returns the JSON name of the delegate.
    *
    * @return returns the JSON name of the delegate
    */
   @Override
   public String getJsonName() throws Exception {
      return delegate.getJsonName();
   }

   @Override
   public boolean isReadOnly() {
      return delegate.isReadOnly();
   }
}
