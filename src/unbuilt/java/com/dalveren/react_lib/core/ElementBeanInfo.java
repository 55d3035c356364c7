/*
 * Describes how JAXBElement values are built, written and read, either for one element property
 * or, through the single-argument constructor, for any JAXBElement. createElement calls a subclass
 * constructor when one was found and otherwise builds a plain JAXBElement from the stored fields.
 * Writing goes through elementAccessor. Reading uses a loader built once from that accessor's
 * unmarshallers and cached; when exactly one is found it is wrapped in ElementLoader, which
 * prepares the JAXBElement before passing control to the wrapped loader.
 */
package com.dalveren.react_lib.core;

import com.sun.xml.bind.api.AccessorException;
import com.sun.xml.bind.v2.model.core.PropertyKind;
import com.sun.xml.bind.v2.runtime.unmarshaller.u;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.xml.sax.SAXException;

public final class ElementBeanInfo extends com.sun.xml.bind.v2.runtime.h<JAXBElement> {
    public final QName elementName;
    /**
     * Null only in the generic instance; otherwise it is both the JAXBElement scope and the
     * parameter type the subclass constructor must accept.
     */
    public final Class scope;
    /**
     * JAXBElement.GlobalScope.class when rp has no adapter, otherwise the adapter's adapted type;
     * null in the generic instance.
     */
    public final Class valueType;
    /**
     * Null when the property type is JAXBElement itself and in the generic instance; createElement
     * then builds a plain JAXBElement.
     */
    public final Constructor<? extends JAXBElement> constructor;
    public final PropertyAccessor elementAccessor;
    /**
     * Set on the first call to ͺ and reused afterwards; ﹺ does not clear it.
     */
    public com.sun.xml.bind.v2.runtime.unmarshaller.i cachedLoader;

    public final JAXBElement createElement(Object value) throws IllegalAccessException, InvocationTargetException, InstantiationException {
        // With a subclass constructor only value is passed; the stored name, scope and value type
        // are not used.
        return this.constructor == null ? new JAXBElement(this.elementName, this.scope, this.valueType, value) : this.constructor.newInstance(value);
    }

    public ElementBeanInfo(com.sun.xml.bind.v2.runtime.g grammar, PropertyInfo3 rp) {
        super(grammar, rp, rp.getType(), true, false, true);
        this.elementAccessor = AccessorFactory2.create(grammar, rp.getAccessorInfo());
        this.elementName = rp.getElementName();
        this.scope = (Class) TypeHelper2.REFLECTION.withBounds(rp.getScope());
        this.valueType = rp.getAdapter() == null ? JAXBElement.GlobalScope.class : (Class) rp.getAdapter().getAdaptedType();
        Class t = (Class) TypeHelper2.REFLECTION.withBounds(rp.getType());
        Constructor c1 = null;
        if (t != JAXBElement.class) {
            try {
                // Needs a public constructor whose only parameter type is the scope class; failure
                // is rethrown as NoSuchMethodError with the lookup exception as its cause.
                c1 = t.getConstructor(this.scope);
            } catch (NoSuchMethodException ex) {
                Error e = new NoSuchMethodError("Failed to find the constructor for " + t + " with " + this.scope);
                e.initCause(ex);
                throw e;
            }
        }

        this.constructor = c1;
    }

    public ElementBeanInfo(com.sun.xml.bind.v2.runtime.g grammar) {
        super(grammar, null, JAXBElement.class, true, false, true);
        this.elementName = null;
        this.scope = null;
        this.valueType = null;
        this.constructor = null;
        // Handles each element by its own scope and name; writing is its only operation, and
        // getAccessor, receive and setNillable throw UnsupportedOperationException.
        this.elementAccessor = new PropertyAccessor() {
            @Override
            public void write(JAXBElement e, com.sun.xml.bind.v2.runtime.l target, Object outerPeer) throws SAXException, IOException, XMLStreamException {
                Class scope = e.getScope();
                if (e.isGlobalScope()) {
                    scope = null;
                }

                QName tagName = e.getName();
                ElementBeanInfo bi = grammar.ᵣ(scope, tagName);
                // Reached when grammar.ᵣ gives null for this scope and name: the tag's namespace,
                // local part and prefix go to target.เ, then the value, then target.ﹺ.
                if (bi == null) {
                    com.sun.xml.bind.v2.runtime.h contentBeanInfo;
                    try {
                        contentBeanInfo = grammar.ᑊ(e.getDeclaredType(), true);
                    } catch (JAXBException ex) {
                        // The error goes to target and the method returns before any part of the
                        // element reaches target.
                        target.ᵋ(null, ex);
                        return;
                    }

                    Object contentObject = e.getValue();
                    target.เ(tagName.getNamespaceURI(), tagName.getLocalPart(), tagName.getPrefix(), null);
                    // A null value goes to target.ᖮ instead of target.ᵔ, the same split
                    // ElementListItemProperty makes for each item.
                    if (contentObject == null) {
                        target.ᖮ();
                    } else {
                        target.ᵔ(contentObject, "value", contentBeanInfo, false);
                    }

                    target.ﹺ();
                } else {
                    try {
                        ElementBeanInfo.getElementAccessor(bi).write(e, target, e);
                    } catch (AccessorException ex) {
                        target.ᵋ(null, ex);
                    }
                }

            }

            @Override
            public com.sun.xml.bind.v2.runtime.reflect.a getAccessor(String namespaceURI, String nsUriCannotBeDefined) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void receive(JAXBElement element) {
                throw new UnsupportedOperationException();
            }

            @Override
            public String getStringValue(JAXBElement element) {
                return null;
            }

            @Override
            public boolean isValueList() {
                return false;
            }

            @Override
            public SourceType getTransducer() {
                return null;
            }

            // Adds nothing, so ͺ on the generic instance collects no loaders and caches the
            // fallback b.ˋ.
            @Override
            public void collectUnmarshallers(SequenceCounter unmSequenceGnr, IndexMap<UnmarshallerPair> unmarshallerChains) {
            }

            @Override
            public PropertyKind getKind() {
                return PropertyKind.ELEMENT;
            }

            @Override
            public boolean isRequired() {
                return false;
            }

            @Override
            public void serializeURIs(JAXBElement element, com.sun.xml.bind.v2.runtime.l xs) {
            }

            @Override
            public void setNillable(boolean enforceNillable) {
                throw new UnsupportedOperationException("Not supported on jaxbelements.");
            }

            @Override
            public String getFieldName() {
                return null;
            }

            @Override
            public void reset() {
            }
        };
    }

    /**
     * Gives the anonymous writer access to another instance's accessor.
     */
    public static PropertyAccessor getElementAccessor(ElementBeanInfo beanInfo) {
        return beanInfo.elementAccessor;
    }

    /**
     * Builds an element with a null value; with a subclass constructor, null is what that
     * constructor receives.
     */
    @Override
    public final JAXBElement ˎ(u unmarshaller) throws IllegalAccessException, InvocationTargetException, InstantiationException {
        return this.createElement(null);
    }

    @Override
    public final ValueTransducer<JAXBElement> ι() {
        return null;
    }

    /**
     * A String value is returned as it is; any other value, including null, gives null.
     */
    @Override
    public String ʼ(JAXBElement e, com.sun.xml.bind.v2.runtime.l xs) {
        return e.getValue() instanceof String ? (String) e.getValue() : null;
    }

    @Override
    public com.sun.xml.bind.v2.runtime.unmarshaller.i ͺ(com.sun.xml.bind.v2.runtime.g context, boolean fullLoader) {
        if (this.cachedLoader == null) {
            // Loaders are gathered only on the first call, so context has no effect on later
            // calls.
            SequenceCounter sc = new SequenceCounter(context);
            IndexMap<UnmarshallerPair> loaders = new IndexMap<>();
            this.elementAccessor.collectUnmarshallers(sc, loaders);
            // Only a single child unmarshaller can be wrapped; anything else is discarded
            if (loaders.size() == 1) {
                this.cachedLoader = new ElementLoader(((UnmarshallerPair) loaders.firstEntry().getValue()).primary);
            } else {
                this.cachedLoader = com.sun.xml.bind.v2.runtime.unmarshaller.b.ˋ;
            }
        }

        return this.cachedLoader;
    }

    @Override
    public void ՙ(com.sun.xml.bind.v2.runtime.g grammar) {
        super.ՙ(grammar);
        // Runs after the superclass step and builds the loader eagerly, with fullLoader true.
        this.ͺ(grammar, true);
    }

    @Override
    public void ᵔ(JAXBElement e, com.sun.xml.bind.v2.runtime.l target) throws SAXException, IOException, XMLStreamException {
        try {
            // Writes with a null outer peer; an AccessorException is handed to target instead of
            // being thrown.
            this.elementAccessor.write(e, target, null);
        } catch (AccessorException ex) {
            target.ᵋ(null, ex);
        }

    }

    @Override
    public void ᵎ(JAXBElement e, com.sun.xml.bind.v2.runtime.l target) {
    }

    @Override
    public void ᵢ(JAXBElement contentObject, com.sun.xml.bind.v2.runtime.l target) throws SAXException, IOException, XMLStreamException {
        this.ᵔ(contentObject, target);
    }

    @Override
    public void ⁱ(JAXBElement contentObject, com.sun.xml.bind.v2.runtime.l target) {
    }

    @Override
    public String ᐝ(JAXBElement bean) {
        return bean.getName().getLocalPart();
    }

    @Override
    public String ʻ(JAXBElement bean) {
        return bean.getName().getNamespaceURI();
    }

    /**
     * Clearing the value keeps a reused element from carrying earlier content; ElementLoader calls
     * this before reuse.
     */
    @Override
    public boolean ᴵ(JAXBElement bean, u unmarshaller) {
        bean.setValue(null);
        return true;
    }

    @Override
    public void ﹺ() {
        super.ﹺ();
        // The generic accessor's reset does nothing, and cachedLoader survives this call.
        this.elementAccessor.reset();
    }

    /**
     * Wraps one child loader: ـ prepares the JAXBElement through state and the unmarshaller before
     * passing the tag to core, and ˊ completes that element with the value o.
     */
    public final class ElementLoader extends com.sun.xml.bind.v2.runtime.unmarshaller.i implements com.sun.xml.bind.v2.runtime.unmarshaller.e {
        public final com.sun.xml.bind.v2.runtime.unmarshaller.i core;

        public ElementLoader(com.sun.xml.bind.v2.runtime.unmarshaller.i core) {
            this.core = core;
        }

        @Override
        public Object ˊ(u.e state, Object o) throws SAXException {
            JAXBElement e = (JAXBElement) state.ᴵ();
            state.ˇ(state.ﾞ());
            state.ﹶ(null);
            if (state.ᵔ()) {
                e.setNil(true);
                state.ʴ(false);
            }

            // A null o leaves the value as it was; a reused element keeps the null set by ᴵ.
            if (o != null) {
                e.setValue(o);
            }

            ʻ(ElementBeanInfo.this, e, state);
            return e;
        }

        @Override
        public final void ـ(u.e state, ElementTag tag) throws SAXException {
            state.ʳ(this.core);
            state.ｰ(this);
            u unm = state.ʹ();
            Object e = unm.ᵣ();
            // Only an object of exactly the class in ˏ is kept; an instance of a subclass is
            // dropped as well.
            if (e != null && ElementBeanInfo.this.ˏ != e.getClass()) {
                e = null;
            }

            Object retObj;
            if (e != null) {
                ElementBeanInfo.this.ᴵ((JAXBElement) e, unm);
            }

            // Without a kept object, unm.ﹺ is called with this bean info to supply one.
            retObj = e != null ? e : unm.ﹺ(ElementBeanInfo.this);
            ʼ(ElementBeanInfo.this, retObj, state);
            unm.ᴸ(retObj);
            u.e parentState = state.ٴ();
            parentState.ﹶ(parentState.ᴵ());
            parentState.ˇ(retObj);
            // core receives the tag only after retObj has been given to unm.ᴸ and to the parent
            // state.
            this.core.ـ(state, tag);
        }
    }
}
