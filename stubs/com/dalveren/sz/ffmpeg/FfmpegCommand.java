// Stand-in for the native ffmpeg command line (libszffmpeg, not loadable on a JVM): runs nothing and reports failure.
package com.dalveren.sz.ffmpeg;

public class FfmpegCommand {
    public static boolean run(String... args) {
        return false;
    }
}
