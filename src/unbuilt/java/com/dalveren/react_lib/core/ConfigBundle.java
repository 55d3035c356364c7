/*
 * Groups one RouteConfig with four FloatKeyframes values in final public fields, so a getter and
 * direct field access give the same reference.
 */
package com.dalveren.react_lib.core;

public class ConfigBundle
{

    public final RouteConfig primary;

    public final FloatKeyframes secondary;

    public final FloatKeyframes tertiary;

    public final FloatKeyframes quaternary;

    public final FloatKeyframes quinary;

    public ConfigBundle(RouteConfig primary, FloatKeyframes secondary, FloatKeyframes tertiary, FloatKeyframes quaternary, FloatKeyframes quinary)
    {
        // Stores each argument as given, with no null check or copy, so a null passed in comes
        // back from its getter.
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
    }

    public RouteConfig getPrimary()
    {
        return primary;
    }

    public FloatKeyframes getTertiary()
    {
        return tertiary;
    }

    public FloatKeyframes getQuaternary()
    {
        return quaternary;
    }

    public FloatKeyframes getSecondary()
    {
        return secondary;
    }

    public FloatKeyframes getQuinary()
    {
        return quinary;
    }
}
