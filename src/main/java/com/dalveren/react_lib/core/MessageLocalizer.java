/*
 * Turns keyed messages into localized text. localize loads a ResourceBundle named by the message
 * type and caches it by name, then fetches a pattern by key. It fills the pattern with
 * MessageFormat after localizing any nested KeyedArgs arguments. When a bundle or pattern cannot
 * be found, it returns the "[failed to localize]" text that formatFailure builds.
 */
package com.dalveren.react_lib.core;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageLocalizer {

    /**
     * Maps bundle names to loaded bundles. localize fills it, nothing clears it, and no
     * synchronization guards it.
     */
    public final HashMap bundleCache;
    public final Locale locale;

    public MessageLocalizer() {
        this(Locale.getDefault());
    }

    /**
     * Key "a.b" with args {1, null} gives "[failed to localize] a.b(1, null)". With null args, no
     * parentheses are added.
     */
    public final String formatFailure(KeyedArgs message) {
        String key = message.getKey();
        Object[] args = message.getArgs();
        StringBuilder builder = new StringBuilder();
        builder.append("[failed to localize]");
        builder.append(' ');
        builder.append(key);
        if(args != null) {
            builder.append('(');

            for(int i = 0; i < args.length; ++i) {
                if(i != 0) {
                    builder.append(", ");
                }

                builder.append(String.valueOf(args[i]));
            }

            builder.append(')');
        }

        return builder.toString();
    }

    public String localize(KeyedArgs message) {
        String key = message.getKey();
        // A "\0" key marks a message whose text is the first argument
        if(key == "\0") {
            return (String)message.getArgs()[0];
        }

        String bundleName = message.getType();
        ResourceBundle bundle;
        try {
            bundle = (ResourceBundle)this.bundleCache.get(bundleName);
            if(bundle == null) {
                try {
                    bundle = ResourceBundle.getBundle(bundleName, this.locale);
                } catch (MissingResourceException e) {
                    // On a miss, if the name contains the searched character, tries the part after
                    // its last occurrence, then the full name on the thread's context class
                    // loader. A name without that character leaves bundle null.
                    int lastDot = bundleName.lastIndexOf(46);
                    if(lastDot != -1) {
                        String simpleName = bundleName.substring(lastDot + 1);
                        try {
                            bundle = ResourceBundle.getBundle(simpleName, this.locale);
                        } catch (MissingResourceException e2) {
                            try {
                                bundle = ResourceBundle.getBundle(bundleName, this.locale, Thread.currentThread().getContextClassLoader());
                            } catch (MissingResourceException e3) {
                                return this.formatFailure(message);
                            }
                        }
                    }
                }
                // A null bundle is cached as well, so the next call retries the load, and the
                // check below returns the failure text.
                this.bundleCache.put(bundleName, bundle);
            }

            if(bundle == null) {
                return this.formatFailure(message);
            }
        } catch (MissingResourceException e) {
            return this.formatFailure(message);
        }

        String pattern;
        try {
            // A null key looks up "undefined", and a missing key also falls back to the
            // "undefined" entry before giving up.
            pattern = bundle.getString(key == null ? "undefined" : key);
        } catch (MissingResourceException e) {
            try {
                pattern = bundle.getString("undefined");
            } catch (MissingResourceException e2) {
                return this.formatFailure(message);
            }
        }

        try {
            Object[] args = message.getArgs();

            // Localized nested arguments are written back into the array that getArgs returned.
            for(int i = 0; args != null && i < args.length; ++i) {
                if(args[i] instanceof KeyedArgs) {
                    args[i] = this.localize((KeyedArgs)args[i]);
                }
            }

            // A malformed pattern makes MessageFormat throw IllegalArgumentException, which is not
            // caught here. Only MissingResourceException is.
            return MessageFormat.format(pattern, args);
        } catch (MissingResourceException e) {
            return this.formatFailure(message);
        }
    }

    /**
     * The locale is fixed for the object's lifetime, which is why caching bundles by name alone
     * stays consistent.
     */
    public MessageLocalizer(Locale locale) {
        this.locale = locale;
        this.bundleCache = new HashMap();
    }

    public Locale getLocale() {
        return this.locale;
    }
}
