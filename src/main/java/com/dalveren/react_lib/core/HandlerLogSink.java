/*
 * Forwards log messages through an Android Handler so that a FileLogHandler can append them to
 * numbered CSV files on its looper's thread. log packs the priority into Message.what and the text
 * into Message.obj. handleMessage then runs on the handler's thread, asks getLogFile which file is
 * current and appends the text through writeLine. The rollover check is made again for every
 * message, so a file is only left behind once it has reached maxFileSize.
 */
package com.dalveren.react_lib.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class HandlerLogSink implements Logger14 {

    @NonNull
    public final Handler handler;

    public HandlerLogSink(@NonNull Handler handler) {
        this.handler = Preconditions.checkNotNull(handler);
    }

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String msg) {
        Preconditions.checkNotNull(msg);
        // obtainMessage(what, obj) carries the priority and the text; the tag is never put into
        // the message, so it does not reach the file.
        Message message = handler.obtainMessage(priority, msg);
        handler.sendMessage(message);
    }

    public static class FileLogHandler extends Handler {
        @NonNull
        public final String directory;
        public final int maxFileSize;

        public FileLogHandler(@NonNull Looper looper, @NonNull String directory, int maxFileSize) {
            super(Preconditions.checkNotNull(looper));
            this.directory = Preconditions.checkNotNull(directory);
            this.maxFileSize = maxFileSize;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // The cast expects every message sent to this handler to carry a String in obj, as log
            // does.
            String log = (String) msg.obj;
            File file = getLogFile(directory, "logs");
            FileWriter writer = null;
            try {
                writer = new FileWriter(file, true);
                writeLine(writer, log);
                writer.flush();
                writer.close();
            } catch (IOException e) {
                // A failed open or write drops that line; the writer is still closed if it was
                // opened, and errors from closing are swallowed.
                if (writer != null) {
                    try {
                        writer.flush();
                        writer.close();
                    } catch (IOException e1) {
                        /* fail silently */
                    }
                }
            }
        }

        @NonNull
        public final File getLogFile(@NonNull String dir, @NonNull String fileName) {
            Preconditions.checkNotNull(dir);
            Preconditions.checkNotNull(fileName);

            File directory = new File(dir);
            if (!directory.exists()) {
                // The result of mkdirs is not checked; if the directory cannot be made, the
                // FileWriter throws and the catch drops the line.
                directory.mkdirs();
            }

            // Scans logs_0.csv, logs_1.csv and so on up to the first missing index, so
            // previousFile ends as the highest existing file. Example with maxFileSize 1000:
            // logs_0 and logs_1 exist and logs_1 holds 1200 bytes, so logs_2.csv is returned; at
            // 500 bytes, logs_1.csv is returned. With no files, logs_0.csv is returned.
            int i = 0;
            File logFile = new File(directory, String.format("%s_%s.csv", fileName, i));
            File previousFile = null;
            while (logFile.exists()) {
                i++;
                previousFile = logFile;
                logFile = new File(directory, String.format("%s_%s.csv", fileName, i));
            }

            if (previousFile != null) {
                return previousFile.length() >= maxFileSize ? logFile : previousFile;
            } else {
                return logFile;
            }
        }

        public final void writeLine(@NonNull FileWriter writer, @NonNull String line) throws IOException {
            Preconditions.checkNotNull(writer);
            Preconditions.checkNotNull(line);
            writer.append(line);
        }
    }
}
