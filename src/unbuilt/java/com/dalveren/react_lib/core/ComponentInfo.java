package com.dalveren.react_lib.core;

import java.lang.annotation.Annotation;

/**
 * Immutable snapshot of a ParamDescriptor, with one extra value taken from a ReflectedProperty.
 * The constructor copies every value once, and the getters return the copies, so later changes to
 * the sources are not seen.
 */
public class ComponentInfo implements ParamDescriptor {

   /**
    * Field names do not match the getters that return them. For example, isAttribute returns
    * readOnly and isCollection returns hidden.
    */
   public final Annotation annotation;
   public final AnnotatedType kind;
   public final boolean hidden;
   public final boolean deprecated;
   public final boolean readOnly;
   public final String description;
   public final boolean text;
   public final int index;
   public final String name;
   public final String label;
   public final Class type;
   public final Object key;

   /**
    * Copies each value from fp except two: isAttribute comes from rp.isNullable() and the key
    * comes from rp.getKey(). Any exception thrown by these calls comes out of the constructor.
    */
   public ComponentInfo(ParamDescriptor fp,
                 ReflectedProperty rp) throws Exception {
      this.annotation = fp.getAnnotationType();
      this.kind = fp.getAdapter();
      this.hidden = fp.isCollection();
      this.deprecated = fp.isRequired();
      this.readOnly = rp.isNullable();
      this.description = fp.toString();
      this.text = fp.isText();
      this.index = fp.getIndex();
      this.name = fp.getName();
      this.label = fp.getXmlName();
      this.type = fp.getType();
      this.key = rp.getKey();
   }

   @Override
   public AnnotatedType getAdapter() {
      return this.kind;
   }

   @Override
   public Annotation getAnnotationType() {
      return this.annotation;
   }

   @Override
   public int getIndex() {
      return this.index;
   }

   @Override
   public Class getType() {
      return this.type;
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public Object getKey() {
      return this.key;
   }

   @Override
   public String getXmlName() {
      return this.label;
   }

   @Override
   public boolean isAttribute() {
      return this.readOnly;
   }

   @Override
   public boolean isCollection() {
      return this.hidden;
   }

   @Override
   public boolean isText() {
      return this.text;
   }

   @Override
   public boolean isRequired() {
      return this.deprecated;
   }

   /**
    * Returns the string that fp.toString() gave during construction.
    */
   @Override
   public String toString() {
      return this.description;
   }
}
