/*
 * Converts a Map to and from an inline XML form. Entries are written as repeated sibling elements
 * under the map node's parent, and read back by walking every sibling with the same name. Both
 * converters come from the EntryInfo, and each is applied to every entry element. MapConverter
 * supplies a new map when none is passed in.
 */
package com.dalveren.react_lib.core;

import java.util.Map;

import org.simpleframework.xml.stream.Mode;

public class InlineConverter implements ValueConverter {

   public final MapConverter entryFactory;
   public final TextTransformer nameFormatter;
   public final Converter2 valueConverter;
   public final Converter2 keyConverter;
   public final EntryInfo factory;

   public InlineConverter(SerializationContext context, EntryInfo factory, Decorator decorator) throws Exception {
      this.entryFactory = new MapConverter(context, decorator);
      this.keyConverter = factory.createMapAccessor(context);
      this.valueConverter = factory.createAccessor(context);
      this.nameFormatter = context.getStrategy();
      this.factory = factory;
   }

   public final void writeEntries(OutputNode node, Map values, Mode mode) throws Exception {
      String name = factory.getEntry();
      // The entry name from the EntryInfo goes through nameFormatter.unwrap before it becomes each
      // child's element name.
      String entry = nameFormatter.unwrap(name);

      for(Object key : values.keySet()){
         // One child element is created per map key, and each child gets the map node's mode
         // before anything is written into it.
         OutputNode target = node.createChild(entry);
         Object value = values.get(key);

         target.setMode(mode);
         valueConverter.write(target, key);
         keyConverter.write(target, value);
      }
   }

   @Override
   public void write(OutputNode node, Object object) throws Exception {
      OutputNode parent = node.getParent();
      Mode mode = node.getMode();
      Map values = (Map)object;

      if(!node.isEmpty()) {
         node.remove();
      }
      // The entries are written under the parent, so they sit beside the map's own node instead of
      // inside it.
      writeEntries(parent, values, mode);
   }

   @Override
   public Object read(XmlNode node) throws Exception {
      // If entryFactory returns no instance, read returns null without reading anything.
      Map values = (Map)entryFactory.createInstance();

      if(values != null) {
         return readEntries(node, values);
      }
      return null;
   }

   @Override
   public Object convert(XmlNode node, Object value) throws Exception {
      Map values = (Map)value;

      if(values != null) {
         return readEntries(node, values);
      }
      // With no existing map, convert falls back to read, which creates a new one.
      return read(node);
   }

   @Override
   public boolean validate(XmlNode node) throws Exception {
      XmlNode parent = node.getParent();
      String name = node.getName();

      // Every same-named sibling must pass both converters' validation. The loop ends when
      // parent.resolve(name) returns null.
      while(node != null) {
         if(!valueConverter.validate(node)) {
            return false;
         }
         if(!keyConverter.validate(node)) {
            return false;
         }
         node = parent.resolve(name);
      }
      return true;
   }

   /**
    * Walks the first node and each sibling that parent.resolve(name) returns under the same name,
    * reading two values from each node. It puts each pair into map and returns that same map.
    */
   public final Object readEntries(XmlNode node, Map map) throws Exception {
      XmlNode parent = node.getParent();
      String name = node.getName();

      while(node != null) {
         Object value = valueConverter.read(node);
         Object mapKey = keyConverter.read(node);

         // read and convert never pass a null map; the check only matters for direct callers of
         // this public method.
         if(map != null) {
            map.put(value, mapKey);
         }
         node = parent.resolve(name);
      }
      return map;
   }
}
