/*
 * Per-thread parser state that acts as a SAX error handler and caches lazily created components by
 * class. A context becomes current with enter and must later be left with exit on the same thread.
 * SAX warnings, errors and fatal errors become BaseException reports at levels 0, 1 and 2. The
 * Filter accept method may absorb a report; a rejected report rethrows the original exception.
 */
package com.dalveren.react_lib.core;

import java.util.HashMap;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public abstract class ParserContext implements ErrorHandler, Filter {
    public ParserContext previous;

    // Per-thread active context; enter() pushes this one and exit() restores the previous one
    public static final ThreadLocal<ParserContext> current = new ThreadLocal<ParserContext>();
    public final HashMap<Class<? extends Component>, Component> components = new HashMap<Class<? extends Component>, Component>();

    public final <T extends Component> T getComponent(Class<T> key)
    {
        // On a cache miss the factory creates the component and caches it, so later calls for the
        // same class return the same instance.
        Component ret = key.cast(components.get(key));
        if(ret == null) {
            ret = ComponentFactory3.create(key);
            putComponent(key, ret);
        }
        return (T) ret;
    }

    public final void enter()
    {
        // Saves whatever context was current so exit can put it back.
        previous = getCurrent();
        current.set(this);
    }

    public final void exit()
    {
        if(previous != null)
        {
            current.set(previous);
        }
        else
        {
            // Removing the entry, rather than setting null, clears the thread-local when no outer
            // context existed.
            current.remove();
        }
        previous = null;
    }

    public final void reportError(int level, SAXParseException ex) throws SAXException
    {
        BaseException impl = new BaseException(level, ex.getMessage(), createErrorInfo());
        Exception inner = ex.getException();
        if(inner != null)
        {
            // Prefers the wrapped exception as the cause, falling back to the parse exception
            // itself.
            impl.setCause(inner);
        }
        else
        {
            impl.setCause(ex);
        }
        if(!accept(impl))
        {
            throw ex;
        }
    }

    public <T extends Component> boolean hasComponent(Class<T> key)
    {
        return components.containsKey(key);
    }

    public final Component putComponent(Class<? extends Component> key, Component value)
    {
        if(value == null)
        {
            // A null value removes the entry, so this method never stores null.
            return components.remove(key);
        }
        return components.put(key, value);
    }

    public abstract ErrorCode createErrorInfo();

    public static ParserContext getCurrent()
    {
        return current.get();
    }

    @Override
    public final void error(SAXParseException exception) throws SAXException {
        reportError(1, exception);
    }

    @Override
    public final void fatalError(SAXParseException exception) throws SAXException {
        reportError(2, exception);
    }

    @Override
    public final void warning(SAXParseException exception) throws SAXException {
        reportError(0, exception);
    }
}
