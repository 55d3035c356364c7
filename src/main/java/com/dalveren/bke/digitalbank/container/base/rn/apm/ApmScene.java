package com.dalveren.bke.digitalbank.container.base.rn.apm;

/** Scenes whose block reports SeabankApmReporter budgets. */
public enum ApmScene {
    RN_BLOCK("rn_block"),
    NATIVE_BLOCK("native_block");

    private final String name;

    ApmScene(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
