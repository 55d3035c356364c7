package com.dalveren.react_lib.core;

import java.util.Map;

/**
 * Handler that first asks a delegate and, where the delegate does not
 * complete the work, looks up a converter in a registry to read or
 * write the value.
 */
public class RegistryAwareStrategy implements RequestHandler {

   /**
    * This is the handler that is asked first.
    */
   public final RequestHandler delegate;
   
   /**
    * This is the registry we use for finding converters.
    */
   public final org.simpleframework.xml.convert.a registry;
   
   /**
    * Creates a strategy that delegates to a {@link DefaultRequestHandler}.
    */
   public RegistryAwareStrategy() {
      this(new DefaultRequestHandler());
   }
   
   /**
    * Creates a strategy that delegates to the given handler.
    */
   public RegistryAwareStrategy(RequestHandler delegate) {
      // Each instance gets its own registry, and converters are looked up from it at read and
      // write time.
      this.registry = new org.simpleframework.xml.convert.a();
      this.delegate = delegate;
   }
   
   /**
    * Asks the delegate to write the value and, if it does not, tries
    * a converter from the registry.
    *
    * @param decorator describes the annotation and field information
    * @param value the value that is to be written to the node
    * @param label provides the output node
    * @param map this is the map that is used for template resolution
    * 
    * @return this returns true if the value was written successfully
    *
    */
   @Override
   public boolean handle(Decorator decorator, Object value, AnnotationList<OutputNode> label, Map map) throws Exception {
      // The delegate always runs first. The registry is consulted only when it returns false, so a
      // delegate that writes the value keeps any converter from running.
      boolean status = delegate.handle(decorator, value, label, map);
      
      if(!status) {
         return applyWriteConverter(decorator, value, label);
      }
      return status;
   }
   
   /**
    * Asks the delegate for a result and, unless it is already resolved,
    * tries a converter from the registry.
    *
    * @param decorator describes the annotation and method or field
    * @param label provides the input node
    * @param map this is the map used for expression resolution
    *
    * @return this returns the result for the value
    *
    */
   @Override
   public InputElement createResult(Decorator decorator, AnnotationList<XmlNode> label, Map map) throws Exception {
      InputElement result = delegate.createResult(decorator, label, map);
      
      // Null and unresolved results both lead to the converter lookup; a resolved result is
      // returned as is.
      if(!isResolved(result)) {
         return applyReadConverter(decorator, label, result);
      }      
      return result;
   }
   
   /**
    * Reads the value from the input node with a converter from the
    * registry, if one is found, and wraps it with the given result.
    * 
    * @param decorator describes the annotation and field information
    * @param label provides the input node
    * @param result the result returned by the delegate, may be null
    * 
    * @return the wrapped result, or the given result if no converter is found
    * 
    */
   public final InputElement applyReadConverter(Decorator decorator, AnnotationList<XmlNode> label, InputElement result) throws Exception { 
      // The lookup receives the delegate's result, which may be null.
      ValueConverter converter = registry.ᐝ(decorator, result);
      XmlNode node = label.getNode();
      
      if(converter != null) {
         Object value = converter.read(node);
         Class type = decorator.getType();

         // The delegate's result gets the converted value only when it exists. The returned
         // wrapper carries the value and declared type even when the result is null.
         if(result != null) {
            result.setValue(value);
         }
         return new ConvertedInputElement(result, value, type);
      }
      // With no converter, the delegate's result goes back unchanged, even if it is null or
      // unresolved.
      return result;
   }
   
   
   /**
    * Writes the value to the output node with a converter from the
    * registry. If there is no converter this returns false.
    * 
    * @param decorator describes the annotation and field information
    * @param value the object that is to be written into the node
    * @param label provides the output node
    * 
    * @return this returns true if the value was written successfully
    * 
    */
   public final boolean applyWriteConverter(Decorator decorator, Object value, AnnotationList<OutputNode> label) throws Exception {
      ValueConverter converter = registry.ʻ(decorator, value);
      OutputNode node = label.getNode();
      
      if(converter != null) {
         converter.write(node, value);
         // This returns true only after write finishes; an exception from write propagates out of
         // handle.
         return true;
      }
      return false;   
   }
   
   /**
    * Tells whether the delegate already resolved the result.
    * 
    * @param result this is the result returned by the delegate
    * 
    * @return true if the result is not null and resolved
    */
   public final boolean isResolved(InputElement result) {
      // Null counts as unresolved, so isResolved is never called on a null result.
      return result != null && result.isResolved(); 
   }
}
