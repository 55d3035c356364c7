/*
 * Receives timing and event records from JavaScript and forwards them to the event-center handler
 * in AdapterCore. reportData copies its arguments into a new Data object, stamps it with the
 * handler's current page name, calls report and then resolves the promise with null. Data
 * implements CaseRunReporter.RunEvent. Most of its getters return stored fields, while the id,
 * description and finished state are computed through CaseRunIds.
 */
package com.dalveren.bke.digitalbank.rn.module.rename;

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
public class RNEventCenterModule extends ReactContextBaseJavaModule {
    public static final String NAME = StringDecoder.applyKey("31343001121803351018011005", "vuuwwvwvu");

    @ReactMethod
    public void reportData(String tag, String name, String level, double startTime, double endTime, String data, Promise promise) {
        Data _data = new Data();
        _data.tag = tag;
        _data.name = name;
        _data.level = level;
        // JavaScript numbers arrive as doubles, and the cast drops any fraction, e.g. 1712.9
        // becomes 1712.
        _data.startTime = (long) startTime;
        _data.endTime = (long) endTime;
        _data.data = data;
        // The page comes from the handler at the moment of the call, not from JavaScript.
        _data.page = AdapterCore.getEventCenterHandler().getCurrentPageName();

        AdapterCore.getEventCenterHandler().report(_data);

        // Resolves only after report returns, with null as the value.
        promise.resolve(null);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }


    /**
     * Fields are public and set directly by reportData; the private constructor means only code
     * inside this module creates instances.
     */
    public static class Data implements CaseRunReporter.RunEvent {
        public String  tag;
        public String  name;
        public String  level;
        public long startTime;
        public long endTime;
        public String  data;
        public String page;
        /**
         * reportData does not set this field, so getPageObject returns null for the records it
         * builds.
         */
        public WeakReference<Object> pageObject;

        private Data() {
        }

        @Override
        public Object getData() {
            return data;
        }

        @Override
        public long getEndTime() {
            return endTime;
        }

        @Override
        public String getLevel() {
            return level;
        }

        @Override
        public String getName() {
             return name;
        }

        @Override
        public String getPage() {
            return page;
        }

        @Override
        public String getPageId() {
            // Unlike the plain field getters, getPageId, isFinished, getDescription and getId take
            // their values from CaseRunIds, given this record.
            return CaseRunIds.getEmptyId(this);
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
        public String getTag() {
             return tag;
        }

        @Override
        public boolean isFinished() {
            return CaseRunIds.isDisabled(this);
        }

        @Override
        public String getDescription() {
             return CaseRunIds.getCaseRunId(this);
        }

        @Override
        public String getId() {
            return CaseRunIds.getEmptyTag(this);
        }

    }
}
