/*
 * Static helpers for an Android media app. They read audio bitrate, channel and sample-rate data
 * and video track details through MediaExtractor, estimate an encoded file size, build query URLs,
 * read intent extras, show and hide the soft keyboard, test numeric strings, delete files and
 * debounce clicks. Each extractor helper opens the path, scans its tracks and releases the
 * extractor in a finally block. On failure it returns a default such as 0, false or a fresh meta
 * object. The only shared mutable state is lastClickTime, which isRapidClick both reads and
 * updates.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;

import com.dalveren.sz.mediasdk.data.MediaAudioMeta;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public class MediaUtils4 {

    /**
     * Time in ms of the last click isRapidClick accepted. It starts at 0, so the first call is
     * always accepted.
     */
    public static long lastClickTime;
    public static final long DEBOUNCE_INTERVAL_MS = 800L;
    public static final String HEVC_MIME_TYPE = "video/hevc";
    /**
     * Used by estimateFileSize when a negative rate factor is given.
     */
    public static final float DEFAULT_RATE_FACTOR = 1.5f;

    /**
     * Returns the bitrate of the first audio track. An empty path, a file with no audio track, or
     * any exception (including getInteger on a track without a bitrate key) gives 0.
     */
    public static int getAudioBitrate(String audioPath) {
        if (!TextUtils.isEmpty(audioPath)) {
            MediaExtractor extractor = null;
            try {
                // audio
                extractor = new MediaExtractor();
                extractor.setDataSource(audioPath);
                int trackCount = extractor.getTrackCount();
                for (int i = 0; i < trackCount; ++i) {
                    final MediaFormat format = extractor.getTrackFormat(i);
                    MediaFormat trackFormat = extractor.getTrackFormat(i);
                    if (isAudioFormat(trackFormat)) {
                        return format.getInteger(MediaFormat.KEY_BIT_RATE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (extractor != null) {
                    // The release runs on every path, including the early return from inside the
                    // loop.
                    extractor.release();
                }
            }
        }

        return 0;
    }

    /**
     * Checks every entry, so when several keys share the value, the last one met in the map's
     * iteration order wins. No match gives an empty string. Map values must be non-null because
     * equals is called on each one.
     */
    public static String findKeyByValue(Map<String, String> map, String value) {
        String key = "";
        for (String s : map.keySet()) {
            if (map.get(s).equals(value)) {
                key = s;
            }
        }
        return key;
    }

    /**
     * Produces 32 lowercase hex characters with the hyphens removed. If UUID generation throws, it
     * falls back to the current time in ms as a decimal string.
     */
    public static String generateUuid() {
        String uuid;
        try {
            uuid = UUID.randomUUID().toString().replace("-", "").toLowerCase();
        } catch (Exception e) {
            uuid = String.valueOf(System.currentTimeMillis());
        }
        return uuid;
    }

    /**
     * Computes 3 * width * height * factor * durationMs / 30 / 1000 in float, then truncates to
     * int. Example: 1280x720 for 10000 ms at factor 1.5 gives 3 * 921600 * 1.5 * 10000 / 30 / 1000
     * = 1382400. A negative factor becomes 1.5; a factor of 0 is kept and gives 0.
     */
    public static int estimateFileSize(int width, int height, int durationMs, float rateFactor) {
        final float DEFAULT_FPS = 30;
        float encodingFactor = rateFactor < 0 ? DEFAULT_RATE_FACTOR : rateFactor;
        return (int) (3
                * width
                * height
                * encodingFactor
                * durationMs
                / DEFAULT_FPS
                / 1000);
    }

    /**
     * Joins the params onto url as url?p0&p1... without encoding them. Example: ("base", "x=1",
     * "y=2") gives "base?x=1&y=2". A url that is null, empty or the text "null", or an empty
     * params array, gives an empty string.
     */
    public static String buildQueryUrl(String url, String... params) {
        StringBuilder stringBuilder = new StringBuilder();

        if (!isNullOrEmptyString(url) && params.length > 0) {
            for (int i = 0; i < params.length; i++) {
                if (0 == i) {
                    stringBuilder.append(url + "?" + params[i]);
                } else {
                    stringBuilder.append("&" + params[i]);
                }
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Selects the last video track and returns the extractor's sample track index, or 0 on failure.
     */
    public static int getVideoTrackIndex(String path) {
        int videoTrackIndex = 0;
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            mediaExtractor.setDataSource(path);
            int selectedIndex = 0;
            int trackCounts = mediaExtractor.getTrackCount();
            for (int i = 0; i < trackCounts; i++) {
                MediaFormat format = mediaExtractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // Earlier video tracks stay selected, and selectedIndex is read again after each
                // selection, so the value kept is the one read after the last video track was
                // selected.
                if (mime.startsWith("video")) {
                    mediaExtractor.selectTrack(i);
                    selectedIndex = mediaExtractor.getSampleTrackIndex();
                }
            }
            // The result is assigned only when the scan completes. Any exception, such as a track
            // with no MIME string, leaves it at 0, which looks the same as a real index of 0.
            videoTrackIndex = selectedIndex;
        } catch (Exception e) {
        } finally {
            mediaExtractor.release();
        }

        return videoTrackIndex;
    }

    public static boolean isNullOrEmptyString(String string) {
        // Also treats the literal text "null" as empty.
        return string == null || "".equals(string) || "null".equals(string);
    }

    /**
     * Hides the keyboard using the given EditText's window token, so editText must be non-null
     * whenever activity is.
     */
    public static void hideSoftInput(final Activity activity, EditText editText) {
        if (activity == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static String getIntentString(Activity activity, String name) {
        // Returns an empty string both when the extra is absent and when it is present but null.
        if (activity.getIntent().hasExtra(name) && activity.getIntent().getStringExtra(name) != null) {
            return activity.getIntent().getStringExtra(name);
        }
        return "";
    }

    /**
     * Reads a boolean extra from the activity's intent.
     *
     * @param activity
     * @param name
     * @return the extra, or false if absent
     */
    public static boolean getBooleanIntentExtra(Activity activity, String name) {
        return activity.getIntent().getBooleanExtra(name, false);
    }

    /**
     * Reads an int extra from the activity's intent.
     *
     * @param activity
     * @param name
     * @return the extra, or -1 if absent
     */
    public static int getIntentIntExtra(Activity activity, String name) {
        return activity.getIntent().getIntExtra(name, -1);
    }

    /**
     * hide keyboard
     *
     * @param activity
     */
    public static void hideKeyboard(final Activity activity) {
        if (activity == null) return;
        // Does nothing when no view in the activity has focus, since the focused view's window
        // token is needed.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * hide keyboard
     *
     * @param activity
     */

    public static void hideKeyboardNotAlways(final Activity activity) {
        if (activity == null) return;
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // HIDE_NOT_ALWAYS asks the input method to hide unless it was originally shown
                // with SHOW_FORCED.
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Returns true only when the path names an existing regular file and the delete succeeds.
        // Directories and missing paths give false.
        if (file.exists() && file.isFile()) return file.delete();

        return false;
    }

    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj;
        Field field;
        int x;
        int statusBarHeight = 0;
        try {
            // Looks up the id of the platform's internal status_bar_height dimension by reflection
            // on its R$dimen class, then resolves that id to pixels. Any failure prints the stack
            // trace and returns 0.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    public static void showSoftInput(final Activity activity, EditText editText) {
        if (activity == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    public static void showKeyboard(final Activity activity, EditText editText) {
        if (activity == null) return;
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * Returns true for a call within 800 ms of the last accepted click. Rejected calls do not move
     * lastClickTime, so the window is always measured from an accepted click. Example: accepted at
     * 0, a call at 500 is rapid, and a call at 900 is accepted and moves the mark to 900.
     */
    public static boolean isRapidClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < DEBOUNCE_INTERVAL_MS) {
            return true;
        } else {
            lastClickTime = now;
            return false;
        }
    }

    /**
     * Copies bitrate, channel count and sample rate from the first audio track, setting each only
     * if the format contains its key, then stops scanning. An empty path, no audio track or an
     * exception returns the meta object with none of these set.
     */
    public static MediaAudioMeta getAudioMeta(String audioPath) {
        MediaAudioMeta audioMeta = new MediaAudioMeta();

        if (!TextUtils.isEmpty(audioPath)) {
            MediaExtractor extractor = null;
            try {
                // audio
                extractor = new MediaExtractor();
                extractor.setDataSource(audioPath);
                int trackCount = extractor.getTrackCount();
                for (int i = 0; i < trackCount; ++i) {
                    final MediaFormat format = extractor.getTrackFormat(i);
                    MediaFormat trackFormat = extractor.getTrackFormat(i);
                    if (isAudioFormat(trackFormat)) {
                        if (format.containsKey(MediaFormat.KEY_BIT_RATE))
                            audioMeta.setAudioBitrate(format.getInteger(MediaFormat.KEY_BIT_RATE));

                        if (format.containsKey(MediaFormat.KEY_CHANNEL_COUNT))
                            audioMeta.setAudioChannel(format.getInteger(MediaFormat.KEY_CHANNEL_COUNT));

                        if (format.containsKey(MediaFormat.KEY_SAMPLE_RATE))
                            audioMeta.setAudioSampleRate(format.getInteger(MediaFormat.KEY_SAMPLE_RATE));
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (extractor != null) {
                    extractor.release();
                }
            }
        }
        return audioMeta;
    }

    /**
     * True only when the track chosen by MediaCodecFactory.selectVideoTrack has MIME type
     * video/hevc, compared without regard to case. A negative index, a null format or any
     * exception gives false.
     */
    public static boolean isHevcVideo(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return false;
        }
        MediaExtractor extractor = null;
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(videoPath);
            int videoTrackIndex = MediaCodecFactory.selectVideoTrack(extractor);
            if (videoTrackIndex < 0) {
                return false;
            }
            MediaFormat format = extractor.getTrackFormat(videoTrackIndex);
            if (format == null) {
                return false;
            }
            String mime = getMime(format);
            return HEVC_MIME_TYPE.equalsIgnoreCase(mime);
        } catch (Exception ignore) {
        } finally {
            if (extractor != null) {
                extractor.release();
            }
        }
        return false;
    }

    public static boolean isAudioFormat(MediaFormat mediaFormat) {
        return getMime(mediaFormat).startsWith("audio/");
    }

    public static String getMime(MediaFormat mediaFormat) {
        return mediaFormat.getString(MediaFormat.KEY_MIME);
    }

    /**
     * Accepts only ASCII digits, with no sign or decimal point. The null and empty checks are
     * needed because the * pattern would otherwise match an empty string.
     */
    public static boolean isNumeric(String str) {
        if (str == null || "".equals(str)) return false;
        Pattern pattern = Pattern.compile("[0-9]*");
        if (pattern.matcher(str).matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Accepts any mix of digits and dots, so "1.2.3" and "." also pass. Null or empty gives false.
     */
    public static boolean isDecimal(String str) {
        if (str == null || "".equals(str)) return false;
        Pattern pattern = Pattern.compile("[0-9.]*");
        if (pattern.matcher(str).matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets the private mFadingMarqueeEnabled field on this context's ViewConfiguration through
     * reflection. If the field is missing or inaccessible, the stack trace is printed and nothing
     * changes.
     */
    public static void enableFadingMarquee(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        Class<?> viewConfigClass = configuration.getClass();
        try {
            Field field = viewConfigClass.getDeclaredField("mFadingMarqueeEnabled");
            field.setAccessible(true);
            field.set(configuration, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the keyboard as soon as the user drags on the given view.
     */
    public static void setupHideKeyboardOnMove(@NonNull Activity activity, @NonNull View view, @Nullable EditText editText) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_MOVE hides the keyboard, so a plain tap leaves it open. With no
                // EditText, the currently focused view's window is used instead.
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_MOVE) {
                    if (editText == null) {
                        hideKeyboardNotAlways(activity);
                    } else {
                        hideSoftInput(activity, editText);
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });
    }
}
