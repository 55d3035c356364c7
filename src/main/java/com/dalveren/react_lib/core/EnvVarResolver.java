package com.dalveren.react_lib.core;

public class EnvVarResolver implements PropertyResolver {

    public PropertyResolver next;

    public EnvVarResolver() {
        this(null);
    }

    public EnvVarResolver(PropertyResolver next) {
        this.next = next;
    }

    /**
     * An environment variable wins. Otherwise the lookup falls to the next resolver, and null
     * means none found the name.
     */
    @Override
    public String transform(String propName) {
        String envVarValue = System.getenv(propName);
        if(envVarValue != null) {
            return envVarValue;
        }

        if(next != null) {
            return next.transform(propName);
        }

        return null;
    }
}
