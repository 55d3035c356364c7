package com.dalveren.react_lib.core;

import java.util.regex.Pattern;

/**
 * Matches every key whose whole path fits the pattern (".*" matches all).
 */
public class RegexRoutePath implements RoutePath2 {

    public final Pattern pattern;

    public RegexRoutePath(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    @Override
    public boolean matches(RouteKey key) {
        return pattern.matcher(key.getPath()).matches();
    }
}
