/*
 * Event listener that, when executed, logs a warning and then drives the shared ServiceManager
 * singleton. It first configures the manager for the default event kind and only then syncs two
 * scenes, one after the other.
 */
package com.dalveren.react_lib.core;

public class AbstractStartupListenerImpl extends AbstractEventListener {

    public static final String logTag = StringDecoder.decode("3C191F01381A031E16102317061D", "uwvuvuwwu");
    public static final String secondaryName = StringDecoder.decode("3C1B1E033918011F15102116041C", "uuwwwwuvv");

    public AbstractStartupListenerImpl() {
        // Passes a decoded listener name and the flag true to the base listener.
        super(StringDecoder.decode("3E1B1E033919021F14122116041C", "wuwwwvvvw"), true);
    }

    @Override
    public void execute(String s) {

        Logger4.warn(logTag, StringDecoder.decode("16070557060314050357031A57060E1B1457191202571B18011E1412", "wwuwuwuww"));

        // Configuration runs before either scene sync, and all three calls go through the same
        // singleton instance.
        ServiceManager.getInstance().configure(EventKind.Type.DEFAULT, null);
        ServiceManager.getInstance().syncScene(StringDecoder.decode("40", "vuwvvwuww"));
        ServiceManager.getInstance().syncScene(StringDecoder.decode("42", "wvvuuwvwu"));
    }
}
