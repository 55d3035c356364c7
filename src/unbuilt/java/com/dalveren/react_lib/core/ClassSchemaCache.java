/*
 * Caches one t per class in a ConcurrentCache. On a miss it builds the t from the ClassDetail the
 * strategy returns for that class; a later call for the same class returns the stored object.
 */
package com.dalveren.react_lib.core;

import org.simpleframework.xml.core.h;
import org.simpleframework.xml.core.r;
import org.simpleframework.xml.core.s;
import org.simpleframework.xml.core.t;
import org.simpleframework.xml.core.z;
import org.simpleframework.xml.util.ConcurrentCache;

public class ClassSchemaCache {

   public final ObjectCache<t> cache;  
   public final z strategy;            

   public ClassSchemaCache(z strategy) {
      this.cache = new ConcurrentCache<t>();
      this.strategy = strategy;
   }

   public t getContract(Class type) throws Exception {
      t contract = cache.fetch(type);
      
      // On a miss, s is chosen when strategy.ﾞ(type) is true; otherwise r is built, and it is
      // replaced by h when r.ˎ() is true and strategy.ᐨ(type) is false.
      if(contract == null) {
         ClassDetail schema = strategy.ˎ(type);
         
         if(strategy.ﾞ(type)) {
            contract = new s(schema);
         } else {
            contract = new r(schema, strategy);
            
            if(contract.ˎ()) {
               if(!strategy.ᐨ(type)) {
                  contract = new h(schema, strategy);
               }
            }      
         }
         cache.cache(type, contract);
      }        
      return contract;
   }
}
