package com.dalveren.bke.lib.cmd.report;

import com.dalveren.react_lib.core.CmdRequest;

/**
 * Hears the life of a remote command: its start, a failure in its handler, and a failure of a page
 * strategy.
 */
public interface CommandReporter {
    void reportStart(CmdRequest cmd);

    void reportBizError(CmdRequest cmd);

    void reportPageError(CmdRequest cmd);
}
