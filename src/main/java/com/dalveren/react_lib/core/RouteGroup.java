package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A named list of launchers; the first one, in the order added, whose path matches the key wins.
 */
public class RouteGroup implements RouteResolver {

    public final String name;
    public final List<ActivityLauncher2> launchers = new ArrayList<>();

    public RouteGroup(String name) {
        this.name = name;
    }

    public void add(ActivityLauncher2 launcher) {
        launchers.add(launcher);
    }

    @Override
    public ActivityLauncher2 resolve(RouteKey key) {
        for (ActivityLauncher2 launcher : launchers) {
            RoutePath2 path = launcher.getPath();
            if (path != null && path.matches(key)) {
                return launcher;
            }
        }
        return null;
    }
}
