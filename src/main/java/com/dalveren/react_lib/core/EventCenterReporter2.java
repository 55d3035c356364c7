/*
 * Reports run events to the EventCenterManager singleton unless the high config marks the event's
 * tag as ignored. The page id, run id and run name accessors read the manager's channel, SDK
 * version and session id.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;

public class EventCenterReporter2 implements CaseRunReporter {

    public static final String TAG = "cq2";

    @Override
    public String getPageId() {
        return EventCenterManager.getInstance().getChannel();
    }

    @Override
    public String getRunId() {
        return EventCenterManager.getInstance().getSdkVersion();
    }

    @Override
    public String getRunName() {
        return EventCenterManager.getInstance().getSessionId();
    }

    @Override
    public void report(RunEvent runEvent) {
        HighConfigResp.BankingEventCenterConfig bankingEventCenterConfig = UserConfig.getHighConfig().bankingEventCenterConfig;
        // The event is dropped only when the event and config are present, the ignored list is
        // non-empty and it contains the event's tag. A null event or a missing config goes on to
        // addListener.
        if (runEvent != null && bankingEventCenterConfig != null && !bankingEventCenterConfig.eventCenterIgnoredTAGList.isEmpty() && bankingEventCenterConfig.eventCenterIgnoredTAGList.contains(runEvent.getTag())) {
            AdapterCore.getLogHandler().d(TAG, StringDecoder.decode("2E0512051805032A57011610551E04571E101B180510135B57031612574A55", "uwwuwwwww") + runEvent.getTag() + StringDecoder.decode("595511170214571E0655", "uuuvvuwwu") + runEvent);
        } else {
            EventCenterManager.getInstance().addListener(runEvent);
        }
    }
}
