package com.dalveren.react_lib.core;

/**
 * A named launch task. In the launch graph it runs through Task5; start() runs it alone on the
 * default executor.
 */
public abstract class AbstractEventListener extends Task5 {

    public AbstractEventListener() {
        super();
    }

    public AbstractEventListener(String name, boolean persistent) {
        super(name, persistent);
    }

    public AbstractEventListener setName(String name) {
        this.name = name;
        return this;
    }

    public void start() {
        ThreadUtils2.executeDefault(() -> execute(name));
    }

    public void start(String name) {
        setName(name).start();
    }
}
