/*
 * Implements SourceContext for a Simple XML setup. Schema and type queries are delegated to the
 * support object, checking and result building to the ValidatorImpl, and strictness and unwrapping
 * to the ConfigHolder filter. Properties are resolved through a ScopeCache over a ScopeImpl that
 * is built from this context. getMapping, getConverter, getElementMapping and getValidator all
 * reach a schema through lookupSchema.
 */
package com.dalveren.react_lib.core;

import org.simpleframework.xml.core.PersistenceException;
import org.simpleframework.xml.core.t;
import org.simpleframework.xml.core.z;

public class SimpleXmlContext implements SourceContext {

   public PropertyResolver scope;
   public ScopeCache scopeCache;
   public ValidatorImpl validator;
   public z support;
   public ConfigHolder filter;

   public SimpleXmlContext(ValidatorImpl validator, z support, ConfigHolder filter) {
      // scope must be assigned first, because ScopeCache takes it cast to ScopeImpl. ScopeImpl
      // receives this context before the remaining fields are set.
      this.scope = new ScopeImpl(this, support);
      this.scopeCache = new ScopeCache((ScopeImpl) scope);
      this.validator = validator;
      this.support = support;
      this.filter = filter;
   }

   @Override
   public boolean validate(FieldDescriptor item, Object source, ConfigResult result) throws Exception {
      AnnotationList<ConfigResult> list = result.getAnnotations();

      // A null annotation list is treated as an error, not an empty result, and is reported as a
      // PersistenceException that names the result.
      if(list == null) {
         throw new PersistenceException("No attributes for %s", result);
      }
      return validator.handle(item, source, list, filter);
   }

   @Override
   public InputElement readNode(FieldDescriptor item, InputNode node) throws Exception {
      AnnotationList<InputNode> list = node.getChildren();

      // The same rule applies to input nodes: null children throw an exception that names the
      // node.
      if(list == null) {
         throw new PersistenceException("No attributes for %s", node);
      }
      return validator.createResult(item, list, filter);
   }

   @Override
   public ClassMapping getMapping(Class type) throws Exception {
      t schema = lookupSchema(type);

      // A class with no schema fails here with a PersistenceException instead of producing a
      // binding.
      if(schema == null) {
         throw new PersistenceException("Invalid schema class %s", type);
      }
      return new SchemaBinding(schema, this);
   }

   @Override
   public Class getSourceType(FieldDescriptor item, Object source) {
      // Prefers the runtime class of a non-null source, so a subclass instance reports its own
      // class; only a null source falls back to the item's declared type.
      if (source != null) {
         return source.getClass();
      }
      return item.getType();
   }

   @Override
   public InstanceProvider getInstance(Class type) {
      return support.ͺ(type);
   }

   @Override
   public String getProperty(String name) {
      return scopeCache.resolve(name);
   }

   @Override
   public String newInstance(Class type) throws Exception {
      return support.ˉ(type);
   }

   @Override
   public ConfigHolder getRegistry() {
      return filter;
   }

   @Override
   public InstanceProvider resolveValue(InputElement value) {
      return support.ʽ(value);
   }

   @Override
   public SchemaTemplate getConverter(Class type) throws Exception {
      return lookupSchema(type).ι(this);
   }

   @Override
   public boolean isRequired(FieldDescriptor item) throws Exception {
      // Whether an item is required depends on its declared type alone, through isPrimitive;
      // isOptional likewise uses isInline.
      return isPrimitive(item.getType());
   }

   @Override
   public boolean isStrict() {
      // Strict mode follows the filter's isEnabled flag on each call rather than being fixed when
      // the context is built.
      return filter.isEnabled();
   }

   @Override
   public boolean isPrimitive(Class type) throws Exception {
      return z.ﹳ(type);
   }

   @Override
   public ElementMapping getElementMapping(Class type) throws Exception {
      return lookupSchema(type).ʽ();
   }

   @Override
   public NameFormat getStrategy() {
      return support.ˑ();
   }

   @Override
   public boolean isOptional(FieldDescriptor item) throws Exception {
      return isInline(item.getType());
   }

   @Override
   public boolean isInline(Class type) throws Exception {
      return support.ﾞ(type);
   }

   @Override
   public RuleVisitor getValidator(Class type) throws Exception {
      return lookupSchema(type).ʻ();
   }

   @Override
   public Object unwrap(Object value) {
      return filter.get(value);
   }

   @Override
   public z getScanner() {
      return support;
   }

   public final t lookupSchema(Class type) throws Exception {
      return support.ˍ(type);
   }
}
