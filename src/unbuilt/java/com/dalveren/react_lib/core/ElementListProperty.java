/*
 * Element property for a list whose items can have several bound types. The constructor turns each
 * bound property into a handler entry keyed by item class, also keeps its handler by TypeBinding,
 * and chooses a default tag. connect registers one wrapped item unmarshaller per property under
 * its tag. unmarshalItems walks the items and dispatches each one by class, and getAccessor
 * matches incoming tags. dispose clears beanHandlers and beanInfo, so connect and
 * createItemUnmarshaller must run before it.
 */
package com.dalveren.react_lib.core;

import com.sun.xml.bind.api.AccessorException;
import com.sun.xml.bind.v2.model.core.PropertyKind;
import com.sun.xml.bind.v2.runtime.reflect.Lister;
import com.sun.xml.bind.v2.runtime.unmarshaller.z;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

import org.xml.sax.SAXException;

public abstract class ElementListProperty<BeanT, ListT, ItemT> extends ElementPropertyBase<BeanT, ListT, ItemT> {
    /**
     * Keys are boxed classes, so an int binding is stored under Integer. A later binding with the
     * same class replaces the earlier entry.
     */
    public final Map<Class, HandlerEntry> itemHandlers = new HashMap<>();
    public Map<XmlAttributeSpec<Type, Class>, com.sun.xml.bind.v2.runtime.h> beanHandlers = new HashMap<>();
    public ElementInfo beanInfo;
    public final XmlNameKey defaultTag;

    public ElementListProperty(com.sun.xml.bind.v2.runtime.g context, ElementInfo ei) {
        super(context, ei, ei.getTagName(), ei.getScope());
        this.beanInfo = ei;
        XmlNameKey dt = null;
        com.sun.xml.bind.v2.runtime.g runtime = context;
        Iterator propertyIterator = ei.getProperties().iterator();

        while(propertyIterator.hasNext()) {
            TypeBinding t = (TypeBinding)propertyIterator.next();
            Class key = (Class) t.getFactory().getType();
            // Primitives are swapped for their wrappers because item.getClass(), used for lookups,
            // never returns a primitive type.
            if (key.isPrimitive()) {
                key = PrimitiveWrappers.WRAPPER_TYPES.get(key);
            }

            com.sun.xml.bind.v2.runtime.h beanHandler = runtime.ᴶ(t.getFactory());
            HandlerEntry e = new HandlerEntry(runtime.ﾞ.ʼ(t.getPropertyName()), beanHandler);
            this.itemHandlers.put(key, e);
            this.beanHandlers.put(t, beanHandler);
            // the first required property supplies the tag written for null items
            if (t.isRequired() && dt == null) {
                dt = e.tagName;
            }
        }

        this.defaultTag = dt;
    }

    @Override
    public void dispose() {
        super.dispose();
        this.beanHandlers = null;
        this.beanInfo = null;
    }

    @Override
    public void connect(SequenceCounter counter, IndexMap<UnmarshallerPair> inters) {
        // All properties of this list share the one index taken from the counter, through a single
        // Buffer.
        int index = counter.nextValue();
        ElementPropertyBase.Buffer buffer = new ElementPropertyBase.Buffer(index);
        Iterator propertyIterator = this.beanInfo.getProperties().iterator();

        while(propertyIterator.hasNext()) {
            TypeBinding t = (TypeBinding)propertyIterator.next();
            XmlNameKey prop = counter.context.ﾞ.ʼ(t.getPropertyName());
            com.sun.xml.bind.v2.runtime.unmarshaller.i runtime = this.createItemUnmarshaller(counter, t);
            // The required wrapper is applied first. The default-value wrapper, when present, goes
            // around it and so is outermost.
            if (t.isRequired() || counter.context.ᵎ) {
                runtime = new z.a(runtime);
            }
            if (t.getDefaultValue() != null) {
                runtime = new com.sun.xml.bind.v2.runtime.unmarshaller.a(runtime, t.getDefaultValue());
            }

            inters.putByKey(prop, new UnmarshallerPair(runtime, buffer));
        }

    }

    @Override
    public void unmarshalItems(BeanT bean, com.sun.xml.bind.v2.runtime.l ctx, ListT list) throws IOException, XMLStreamException, SAXException, AccessorException {
        JaxbIterator<ItemT> iter = this.lister.ʽ(list, ctx);
        boolean intercept = iter instanceof Lister.f;

        while(iter.hasNext()) {
            try {
                ItemT item = iter.next();
                // A null item produces output only when a default tag exists; otherwise it is
                // skipped.
                if (item == null) {
                    if (this.defaultTag != null) {
                        ctx.ۦ(this.defaultTag, null);
                        ctx.ᖮ();
                        ctx.ﹺ();
                    }
                } else {
                    Class itemType = item.getClass();
                    if (intercept) {
                        itemType = ((Lister.f)iter).ˊ().getClass();
                    }

                    // walk up the class hierarchy until a registered handler is found
                    HandlerEntry he;
                    // Example: B extends A and only A is registered. get(B) returns null, itemType
                    // becomes A, and get(A) finds the entry. After Object, itemType becomes null
                    // and the loop ends with he still null.
                    for(he = this.itemHandlers.get(itemType); he == null && itemType != null; he = this.itemHandlers.get(itemType)) {
                        itemType = itemType.getSuperclass();
                    }

                    // If neither the class nor any superclass has a handler, the tag of the first
                    // entry the map yields is used. An empty map would make next() throw
                    // NoSuchElementException.
                    if (he == null) {
                        ctx.ۦ(this.itemHandlers.values().iterator().next().tagName, null);
                        ctx.ᵔ(item, this.bean, ctx.є.ᐩ(Object.class), false);
                    } else {
                        ctx.ۦ(he.tagName, null);
                        this.unmarshalItem(he.handler, item, ctx);
                    }

                    ctx.ﹺ();
                }
            } catch (JAXBException e) {
                ctx.ᵋ(this.bean, e);
            }
        }

    }

    public abstract void unmarshalItem(com.sun.xml.bind.v2.runtime.h handler, ItemT item, com.sun.xml.bind.v2.runtime.l ctx) throws SAXException, AccessorException, IOException, XMLStreamException;

    public final com.sun.xml.bind.v2.runtime.unmarshaller.i createItemUnmarshaller(SequenceCounter walker, TypeBinding t) {
        // Direct sources use the binding's own accessor. Other sources need the handler that
        // beanHandlers stores for this binding, and dispose clears that map.
        if (AccessorFactory2.isDirect(t.getSource())) {
            Accessor acc = t.getAccessor();
            return new com.sun.xml.bind.v2.runtime.unmarshaller.t(acc);
        } else {
            return this.beanHandlers.get(t).ͺ(walker.context, true);
        }
    }

    @Override
    public com.sun.xml.bind.v2.runtime.reflect.a getAccessor(String uri, String local) {
        // With a fixed tagName, only that name matches. Otherwise, any handler tag that matches
        // returns a new LazyListAccessor. If nothing matches, the method returns null.
        if (this.tagName != null) {
            if (this.tagName.matches(uri, local)) {
                return this.accessor;
            }
        } else {
            Iterator<HandlerEntry> handlerIterator = this.itemHandlers.values().iterator();

            while(handlerIterator.hasNext()) {
                HandlerEntry he = handlerIterator.next();
                if (he.tagName.matches(uri, local)) {
                    return new LazyListAccessor<>(this.accessor, this.lister);
                }
            }
        }

        return null;
    }

    @Override
    public final PropertyKind getKind() {
        return PropertyKind.ELEMENT;
    }
}
