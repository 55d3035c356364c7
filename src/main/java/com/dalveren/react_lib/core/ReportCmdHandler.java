/*
 * Turns a report command into a call on a ReportInterface. execute logs the command, round-trips
 * its args through JSON into SerializedParams, and picks the report method from params.type. Each
 * call passes the fixed EVENT_NAME with the parsed level and params map.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.util.Map;

public class ReportCmdHandler implements CmdHandler {

    public static final String TAG = "DefaultReportCmdHandler";
    public static final String EVENT_NAME = "strategy_report_event";

    public ReportInterface reportInterface;

    public ReportCmdHandler(ReportInterface iReportInterface) {
        this.reportInterface = iReportInterface;
    }

    @Override
    public void execute(@NonNull CmdRequest command) {
        AdapterCore.getLogHandler().i(TAG, "execute: %s with args: %s", command.cmd, command.args.toString());
        // GsonUtils serializes the args and CommandManager parses them back, giving a typed
        // SerializedParams; a null result skips the report below.
        SerializedParams params = CommandManager.getInstance().fromJson(GsonUtils.toJsonString(command.args), SerializedParams.class);


        //check whether exist reportInterface handler
        if (params == null || reportInterface == null) {
            // The logged flag is reportInterface == null, so false here means params was null.
            AdapterCore.getLogHandler().e(TAG, "exists null, iReportInterface: %s, command: %s",
                    reportInterface == null,
                    command.cmd);
            return;
        }


        switch (params.type) {
            case 0:
                reportInterface.reportNormal(EVENT_NAME, params.level, params.params);
                break;
            case 1:
                reportInterface.reportUrgent(EVENT_NAME, params.level, params.params);
                break;
            case 2:
                //批量
                reportInterface.reportBatch(EVENT_NAME, params.level, params.params);
                break;
            default:
                AdapterCore.getLogHandler().e(TAG, "Report type unknown, skip this report~");
                break;
        }

    }

    @Override
    public void handle(CmdRequest first, CmdRequest[] params) {
        // Adds nothing to the CmdHandler default behaviour.
        CmdHandler.super.handle(first, params);
    }

    public interface ReportInterface {
        void reportBatch(String event, int level, Map<String, String> map);

        void reportNormal(String event, int level, Map<String, String> map);

        void reportUrgent(String event, int level, Map<String, String> map);
    }

}
