package com.dalveren.bke.digitalbank.container.user.constant;

/**
 * Where DynamicSpaceHelper places the dynamic space of a screen.
 */
public enum SpaceType {
    ZERO,
    TOP,
    MIDDLE,
    END
}
