/*
 * Routes ErrorReporter4 callbacks to SentryReportManager. Key-generation failures are captured as
 * business errors with a fixed title and message built by NativeCipher.applyKey. Title-and-message
 * reports are wrapped in a new Exception, and exception reports go straight to captureException.
 */
package com.dalveren.bke.digitalbank.container.base.security;

import com.dalveren.bke.lib.react.util.SentryReportManager;
import com.dalveren.react_lib.core.ErrorReporter4;
import com.dalveren.react_lib.core.NativeCipher;

public class SignInterfaceImpl implements ErrorReporter4 {
    @Override
    public void handlerGenerateKeyFailed(Exception exception) {
        NativeCipher.applyKey("241E121B5A3E130E27161E07", "wwuuwuvww");
        NativeCipher.applyKey("11131B10051703103D130F25141E0431141F1A1311", "vvuuwvwuv");
        SentryReportManager.getInstance().captureBizErrorEvent(exception, NativeCipher.applyKey("261E1018583C120E27141E05", "uwwvuwwww"), NativeCipher.applyKey("12131812071401123E100F26161C0733161C191312", "uvvwuuuwu"), null);
    }

    @Override
    public void sentryActiveReport(String errorTitle, String message) {
        // The title is used as both the exception message and the event title, so the two always
        // match in the report.
        SentryReportManager.getInstance().captureBizErrorEvent(new Exception(errorTitle), errorTitle, message, null);
    }

    @Override
    public void sentryActiveReport(Exception exception) {
        SentryReportManager.getInstance().captureException(exception, null);
    }
}
