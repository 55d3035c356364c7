/*
 * Abstract property for list-valued bean members, backed by a lister and an item accessor that are
 * built once from the runtime class info.
 */
package com.dalveren.react_lib.core;

import com.sun.xml.bind.api.AccessorException;
import com.sun.xml.bind.v2.runtime.reflect.Lister;

public abstract class ListPropertyAccessor<BeanT, ListT, ItemT> extends Property4<BeanT> {
   public final Lister<BeanT, ListT, ItemT, Object> lister;
   public final com.sun.xml.bind.v2.runtime.reflect.a<BeanT,ListT> itemAccessor;

   public ListPropertyAccessor(com.sun.xml.bind.v2.runtime.g context, RuntimeClassInfo clazz) {
      super(context,clazz);
      // The lister is built from the erased raw type, the class id and the item type.
      lister = Lister.ˎ(ReflectionUtils.NAVIGATOR.erasure(clazz.getRawType()),clazz.id(),clazz.getItemType());
      itemAccessor = clazz.getAccessor().ˉ(context);
   }

   @Override
   public final String getId(BeanT bean) {
      // Every bean gets a null id from this accessor.
      return null;
   }

   @Override
   public void reset(BeanT o) throws AccessorException {
      // Reset hands the bean and the item accessor to the lister.
      lister.ͺ(o,itemAccessor);
   }
}
