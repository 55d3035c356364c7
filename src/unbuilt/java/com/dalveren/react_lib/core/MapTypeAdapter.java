/*
 * Converts a Map to and from child nodes, one node per entry. keyAdapter and valueAdapter, both
 * built from the EntryInfo, read and write the key and value inside the same entry node.
 * MapConverter resolves the map instance for a node. When it reports a reference, the referenced
 * object is returned as is and no children are read.
 */
package com.dalveren.react_lib.core;

import java.util.Iterator;
import java.util.Map;

public class MapTypeAdapter implements Converter2 {

   public final MapConverter constructorAdapter;
   public final Converter2 valueAdapter;
   public final Converter2 keyAdapter;
   public final TextTransformer keyNamer;
   public final EntryInfo keyGenerator;

   public MapTypeAdapter(SerializationContext context, EntryInfo entry, Decorator contact) throws Exception {
      this.constructorAdapter = new MapConverter(context, contact);
      this.valueAdapter = entry.createMapAccessor(context);
      this.keyAdapter = entry.createAccessor(context);
      this.keyNamer = context.getStrategy();
      this.keyGenerator = entry;
   }

   /**
    * Returns true only when every remaining child node is empty for both the key and the value
    * adapter. The first child with a non-empty key or value makes the result false.
    */
   public final boolean checkRemaining(XmlNode node, Class context) throws Exception {
      while(true) {
         XmlNode next = node.getNext();
         if (next == null) {
            break;
         }

         if (this.keyAdapter.isEmptyValue(next)) {
            if (this.valueAdapter.isEmptyValue(next)) {
               continue;
            }

            return false;
         }

         return false;
      }

      return true;
   }

   /**
    * Each entry gets a child named by keyNamer.unwrap of the entry name, so every entry node has
    * the same name. The key is written before the value into that node.
    */
   @Override
   public void write(OutputNode node, Object value) throws Exception {
      Map map = (Map)value;
      Iterator iterator = map.keySet().iterator();

      while(iterator.hasNext()) {
         Object key = iterator.next();
         String entry = this.keyGenerator.getEntry();
         String name = this.keyNamer.unwrap(entry);
         OutputNode inner = node.getChild(name);
         Object object = map.get(key);
         this.keyAdapter.write(inner, key);
         this.valueAdapter.write(inner, object);
      }

   }

   @Override
   public Object read(XmlNode node) throws Exception {
      ValueReader value = this.constructorAdapter.readValue(node);
      Object list = value.getValue();
      // A non-reference value is a fresh map, which is filled from the child nodes.
      return !value.isReference() ? this.populateMap(node, list) : list;
   }

   @Override
   public Object readInto(XmlNode node, Object match) throws Exception {
      ValueReader value = this.constructorAdapter.readValue(node);
      if (value.isReference()) {
         return value.getValue();
      } else {
         // Records match as this node's instance before filling it. A null match returns null
         // without reading any children.
         value.setValue(match);
         return match != null ? this.populateMap(node, match) : match;
      }
   }

   @Override
   public boolean isEmptyValue(XmlNode node) throws Exception {
      // A reference counts as empty. Otherwise the value is cleared and the children decide.
      ValueReader match = this.constructorAdapter.readValue(node);
      if (!match.isReference()) {
         match.setValue(null);
         return this.checkRemaining(node, match.getType());
      } else {
         return true;
      }
   }

   /**
    * Reads key then value from each child and puts them in the map. A repeated key keeps the later
    * value, since Map.put replaces the earlier one. value must be a Map, or the cast throws.
    */
   public final Object populateMap(XmlNode node, Object value) throws Exception {
      Map list = (Map)value;

      XmlNode next;
      while((next = node.getNext()) != null) {
         Object key = this.keyAdapter.read(next);
         Object object = this.valueAdapter.read(next);
         list.put(key, object);
      }

      return list;
   }

}
