/*
 * Chooses and creates the Map class for an XML map value. An abstract or interface type is
 * replaced by HashMap when that fits, otherwise by TreeMap, and a type that is still not a Map is
 * rejected with InstantiationException. readValue uses a MapReader when the source node yields an
 * element; otherwise it asks the context for an instance of the resolved type.
 */
package com.dalveren.react_lib.core;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class MapConverter extends ObjectReader {
   public MapConverter(SerializationContext context, Decorator decorator) {
      super(context, decorator);
   }

   public ValueReader readMap(InputElement element) throws Exception {
      Class entryType = element.getType();
      Class type = entryType;
      // Only non-concrete types go through resolveMapType; a concrete type is checked as it
      // stands.
      if (!isConcrete(entryType)) {
         type = this.resolveMapType(entryType);
      }

      if (!this.isMapType(type)) {
         throw new org.simpleframework.xml.core.InstantiationException("Invalid map %s for %s", new Object[]{type, this.decorator});
      } else {
         return new MapReader(this.context, element, type);
      }
   }

   @Override
   public Object createInstance() throws Exception {
      Class entryType = this.getType();
      Class type;
      if (!isConcrete(entryType)) {
         type = this.resolveMapType(entryType);
      } else {
         type = entryType;
      }

      if (!this.isMapType(type)) {
         throw new org.simpleframework.xml.core.InstantiationException("Invalid map %s for %s", new Object[]{entryType, this.decorator});
      } else {
         // Needs an accessible no-argument constructor on the resolved class.
         return type.newInstance();
      }
   }

   public Class resolveMapType(Class mapType) throws Exception {
      // Tests whether HashMap fits the declared type: Map or AbstractMap pick HashMap, while
      // SortedMap or NavigableMap fall through to TreeMap.
      if (mapType.isAssignableFrom(HashMap.class)) {
         return HashMap.class;
      } else if (mapType.isAssignableFrom(TreeMap.class)) {
         return TreeMap.class;
      } else {
         throw new org.simpleframework.xml.core.InstantiationException("Cannot instantiate %s for %s", new Object[]{mapType, this.decorator});
      }
   }

   public ValueReader readValue(XmlNode source) throws Exception {
      InputElement element = getElement(source);
      Class entryType = this.getType();
      // Prefers a MapReader whenever an element can be taken from the node.
      if (element != null) {
         return this.readMap(element);
      } else {
         Class mapType = entryType;
         if (!isConcrete(entryType)) {
            mapType = this.resolveMapType(entryType);
         }

         if (!this.isMapType(mapType)) {
            throw new org.simpleframework.xml.core.InstantiationException("Invalid map %s for %s", new Object[]{mapType, this.decorator});
         } else {
            return this.context.getInstance(mapType);
         }
      }
   }

   public final boolean isMapType(Class type) {
      return Map.class.isAssignableFrom(type);
   }
}
