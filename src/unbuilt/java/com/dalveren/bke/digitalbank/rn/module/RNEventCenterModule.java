/*
 * Receives timing and event reports from JavaScript and forwards them to the app's event center
 * handler. reportData copies its arguments into a Data object, stamps it with the handler's
 * current page, and hands it to report. Data implements CaseRunReporter.RunEvent, with plain
 * getters for the stored fields, and the remaining getters delegate to CaseRunIds with the event
 * itself.
 */
package com.dalveren.bke.digitalbank.rn.module;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react_lib.core.CaseRunIds;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.CaseRunReporter;
import com.dalveren.react_lib.core.StringDecoder;

import java.lang.ref.WeakReference;

@ReactModule(name = "GAEventCenter")
public class  RNEventCenterModule extends ReactContextBaseJavaModule {
    public static final String NAME = StringDecoder.decode("31343003131903341218011007", "vuuuvwwww");

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void reportData(String tag, String name, String level, double startTime, double endTime, String data, Promise promise) {
        Data d = new Data();
        d.tag = tag;
        d.name = name;
        d.level = level;
        d.startTime = (long) startTime;
        d.endTime = (long) endTime;
        d.data = data;
        // The page is read from the handler at report time, not supplied by JavaScript.
        d.page = AdapterCore.getEventCenterHandler().getCurrentPage();
        AdapterCore.getEventCenterHandler().report(d);
        // Resolves null straight after report returns, so the promise carries no result from the
        // handler.
        promise.resolve(null);
    }

    /**
     * The private constructor means only code in this file can create instances, and reportData
     * never sets pageObject, so it stays null for events created there.
     */
    public static class Data implements CaseRunReporter.RunEvent {
        public String tag;
        public String name;
        public String level;
        public String page;
        public long startTime;
        public long endTime;
        public String data;
        public WeakReference<Object> pageObject;

        private Data() {}

        @Override
        public String getTag() {
            return tag;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getLevel() {
            return level;
        }

        @Override
        public String getPage() {
            return page;
        }

        @Override
        public WeakReference<Object> getPageObject() {
            return pageObject;
        }

        @Override
        public long getStartTime() {
            return startTime;
        }

        @Override
        public long getEndTime() {
            return endTime;
        }

        @Override
        public Object getData() {
            return data;
        }

        @Override
        public boolean isFinished() {
            // This getter and the three after it have no stored value; each passes this event to a
            // CaseRunIds method and returns that method's answer.
            return CaseRunIds.isDisabled(this);
        }

        @Override
        public String getId() {
            return CaseRunIds.getEmptyTag(this);
        }

        @Override
        public String getDescription() {
            return CaseRunIds.getCaseRunId(this);
        }

        @Override
        public String getPageId() {
            return CaseRunIds.getEmptyId(this);
        }
    }
}
