/*
 * Extends RandomSamplingFilter, built with a sampling rate, adding logging around each report and
 * linking report rounds to SeabankApmReporter's counts. After a round with a positive reportNum it
 * lowers the RN_BLOCK count, which checkReportTime reads. Each report call logs the channel and
 * the React Native bundle version, runs the base report, and then sends an exception to Sentry.
 */
package com.dalveren.bke.digitalbank.container.base.rn.apm;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.react.ReactSDK;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.RandomSamplingFilter;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.StringDecoder;

import io.sentry.Sentry;

public class SeabankRandomReporterProxy extends RandomSamplingFilter {

    private static final String TAG = StringDecoder.applyKey("24101717171B1D2717191119182410061A0403100425041A0E0C", "wuvuvuvuv");
    private static final String REPORT_TAG = StringDecoder.applyKey("24383A18181C021A05",
            "vvwwvuvuw");

    public static final String SCENE_REACT_JS_DATA =
            StringDecoder.applyKey("14191104191E12280510161602291D052813140314", "uwuvvwvww");

    public SeabankRandomReporterProxy(int rate) {
        super(rate);
    }



    @Override
    public void beforeReport(int reportNum) {
        // The base class runs first; this override only adds a log line.
        super.beforeReport(reportNum);

        Logger4.logInfo(TAG, StringDecoder.applyKey("3407185719181056101C1B10045514180318014D", "uwuwuwwvv")
                + reportNum);
    }

    @Override
    public void afterReport(int reportNum) {
        super.afterReport(reportNum);

        Logger4.logInfo(TAG, StringDecoder.applyKey("37071A57191A115602041E031255131F181C051F57161B1156021D131957131A550413051905034D",           "vwwwuuvvu")
                + reportNum);

        // Any positive reportNum removes exactly one from the RN_BLOCK count, not reportNum of
        // them; example: 2 remaining with reportNum 5 leaves 1, and reportNum 0 leaves it
        // unchanged.
        if (reportNum > 0) {
            SeabankApmReporter.reduceTimes(ApmScene.RN_BLOCK);
        }

    }

    @Override
    public void report(@NonNull String content) {
        Logger4.logFormat(REPORT_TAG, StringDecoder.applyKey("3F24573B18191E011A07571A1304041612105504031705032C5006595752052A", "uwwvwwwuu"),
                                     AppProxy.getInstance().getChannel(),
                                     ReactSDK.get().getRnBundleVersion());

        super.report(content);

        Logger4.logInfo(REPORT_TAG, StringDecoder.applyKey("3D24553819181C031A05571810050514101057121B11", "wwuuvvuwu"));

        // A new Exception with a fixed message is captured, so Sentry receives this call site's
        // stack trace, not the content passed in.
        Sentry.captureException(new Exception(StringDecoder.applyKey(
                "3C26240200161E320F151007021C1A1B", "vuwvuuuww")));
    }
}
