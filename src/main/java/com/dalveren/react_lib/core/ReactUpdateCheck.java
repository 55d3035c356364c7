/*
 * Event listener that starts a React update check unless one is already running. execute ignores
 * its argument; success does nothing, while each failure logs an error and enqueues a new
 * ReactUpdateCheck on EventBatcher, so a further check is queued every time one fails.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.digitalbank.rn.update.RnConfigUpdate;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.update.IReactUpdate;

public class ReactUpdateCheck extends AbstractEventListener {

    public static final String ENCODED_FIRST = StringDecoder.applyKey("27131414032307121401132116041D", "uvuwwvwvu");
    public static final String ENCODED_SECOND = StringDecoder.applyKey("24121615022307111402122317051D", "vwwvvvwuu");

    @Override
    public void execute(String s) {
        // The whole check is skipped while RnConfigUpdate reports an update in progress.
        if (!RnConfigUpdate.getInstance().hasUpdating()) {
            ReactSDKEnvironment.get().checkUpdate(new IReactUpdate.Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailed() {
                    Logger4.error(StringDecoder.applyKey("27101615012205131601102317061C", "uuwvuwuww"), StringDecoder.applyKey("253891EDC291E1C79DD9C99EE1D892D3C69DC3D393CCF098CBFB90FDD692F3D39EF0FA9DD8E39EEEE992FFE0", "wvwvvwwwu"));
                    EventBatcher.getInstance().enqueue(new ReactUpdateCheck());
                }
            });
        }
    }

    public ReactUpdateCheck() {
        // Hands the parent constructor a string from StringDecoder.applyKey and true.
        super(StringDecoder.applyKey("25121715032207121603122217041C", "wwvvwwwvw"), true);
    }
}
