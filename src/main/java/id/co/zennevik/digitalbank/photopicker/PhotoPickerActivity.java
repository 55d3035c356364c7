/*
 * Opens the system visual media picker when the activity is first created, checks each picked
 * video against duration and size limits taken from the launching intent, and hands the accepted
 * items back to the caller. onCreate must run readConfigFromIntent before registerPickerLauncher,
 * because the launcher kind and item limit come from config. Both must run before launchPicker,
 * which does nothing without a launcher. Picker results reach onPhotosPicked, directly or through
 * onSingleUriPicked. That method validates each item, persists read access, sets the result and
 * finishes. The limits live in config and in the three derived fields, which every check reads.
 */
package id.co.zennevik.digitalbank.photopicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.digitalbank.livechat.MediaSelectorConfig;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.MediaInfo;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;

import id.co.zennevik.digitalbank.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoPickerActivity extends ComponentActivity {
    public static final String TAG = "PhotoPickerActivity";
    public ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;
    public static final String VIDEO_TYPE = "video";

    /**
     * Holds the extras as readConfigFromIntent stores them; validateVideo reads requestCode,
     * spanCount and columns from it as megabytes, minimum seconds and maximum seconds.
     */
    public MediaSelectorConfig config = new MediaSelectorConfig();

    /**
     * Derived limits in bytes and milliseconds; they stay 0 until readConfigFromIntent finds
     * extras.
     */
    public int maxSizeBytes;   // byte
    public int minDurationMs;  // ms
    public int maxDurationMs;  // ms

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);

        readConfigFromIntent();
        registerPickerLauncher();
        // Registration happens on every creation, so a picker result still has a receiver after
        // recreation; the picker is launched only on a fresh start so a restored activity does not
        // open a second one.
        if (savedInstanceState == null) {
            launchPicker();
        }
        ActivityLifecycleManager.createEnd(this);
    }

    /**
     * The single picker yields null when the user backs out; passing null on makes onPhotosPicked
     * see no URIs and finish with RESULT_CANCELED.
     */
    private void onSingleUriPicked(Uri uri) {
        onPhotosPicked(uri != null
                ? Collections.singletonList(uri)
                : null);
    }

    @SuppressLint("StringFormatMatches")
    public final String validateVideo(Uri uri) {
        // Anything that is not a readable video, including images and failed queries, yields null
        // here and so is accepted unfiltered.
        MediaInfo mediaInfo = queryMediaInfo(this, uri);
        if (mediaInfo == null || !(mediaInfo instanceof MediaInfo.VideoInfo)) return null;

        MediaInfo.VideoInfo videoInfo = (MediaInfo.VideoInfo) mediaInfo;
        // duration check
        if (config.columns > 0) {
            // Both bounds are checked only when a maximum duration was given; with 3 and 60
            // seconds the window is 3000 to 60000 ms, so a 2500 ms clip gets the duration message,
            // filled with the raw second values.
            if (videoInfo.getDuration() > maxDurationMs || videoInfo.getDuration() < minDurationMs) {
                return getResources().getString(
                        R.string.bke_media_sdk_toast_video_durationlimit, config.spanCount, config.columns);
            }
        }
        // size check
        if (config.requestCode > 0) {
            // Runs only when a megabyte limit was given; with 50 the limit is 50 * 1024 * 1024 =
            // 52,428,800 bytes, and any larger video gets the size message.
            if (videoInfo.getSize() > maxSizeBytes) {
                return getResources().getString(
                        R.string.bke_media_sdk_toast_video_maxsize, config.requestCode);
            }
        }
        return null;
    }

    public final MediaInfo queryMediaInfo(Context context, Uri uri) {
        String[] projection = {
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.MIME_TYPE,
        };
        // Only the first row is read; try-with-resources closes the cursor on every path, and any
        // exception, such as a missing column or a null MIME type, is logged and turns into a null
        // result.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String mime = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                // Only MIME types starting with "video" produce a VideoInfo; images fall through
                // to null.
                if (mime.startsWith(VIDEO_TYPE)) {
                    int durationIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                    int sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);

                    long duration = cursor.getLong(durationIndex);
                    long size = cursor.getLong(sizeIndex);
                    return new MediaInfo.VideoInfo(duration, size);
                }
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "getMediaInfo exception:" + e);
        }
        return null;
    }

    public final ActivityResultContracts.PickVisualMedia.VisualMediaType mapToMediaType(int mode) {
        // Mode 1 gives images only and 3 gives videos only; every other value, including 0 from an
        // absent extra, allows both.
        switch (mode) {
            case 1:
                return ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
            case 3:
                return ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE;
            default:
                return ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE;
        }
    }

    public final void readConfigFromIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // Bundle.getInt returns 0 for a missing key, and a 0 size or maximum duration turns
            // the matching check in validateVideo off. config.mode receives the maxCount extra and
            // config.maxCount the type extra, which is how registerPickerLauncher and launchPicker
            // read them.
            config.mode = bundle.getInt("maxCount");
            config.maxCount = bundle.getInt("type");
            config.requestCode = bundle.getInt("maxVideoSize");
            config.spanCount = bundle.getInt("minVideoDuration");
            config.columns = bundle.getInt("maxVideoDuration");
            // These products are int arithmetic, so the byte limit holds only while the megabyte
            // extra is below 2048.
            maxSizeBytes = config.requestCode * 1024 * 1024;
            minDurationMs = config.spanCount * 1000;
            maxDurationMs = config.columns * 1000;
        }
    }

    public final void launchPicker() {
        if (pickMediaLauncher != null) {
            // The media type comes from config.maxCount, which holds the type extra; without a
            // registered launcher nothing is launched.
            pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(mapToMediaType(config.maxCount)).build());
        }
    }

    public void onPhotosPicked(List<Uri> uris) {
        List<Uri> tempList = new ArrayList<>();
        if (uris != null) {
            for (Uri uri : uris) {
                String msg = validateVideo(uri);
                // Each rejected video shows its own toast. Each accepted URI has read access
                // persisted, where the provider allows it, before it is kept.
                if (msg == null || msg.isEmpty()) {
                    AdapterCore.getLogHandler().d(TAG, "pick photo. uri=" + uri);
                    persistUriPermission(uri); // 持久化权限
                    tempList.add(uri);
                } else {
                    AdapterCore.getLogHandler().w(TAG, "filter uri=" + uri + ". msg=" + msg);
                    ToastUtils2.showStatusToast(new ToastMessage(msg, "failure"));

                }
            }
        }

        // The intent carries the list under "uriList" but is attached only when at least one URI
        // was accepted; otherwise the caller gets RESULT_CANCELED with no data, which also covers
        // a dismissed picker.
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("uriList", new ArrayList<>(tempList));
        Intent intent = new Intent();
        intent.putExtras(extras);

        if (!tempList.isEmpty()) {
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        // Runs on every path, so each picker result ends the activity.
        finish();
    }

    public final void registerPickerLauncher() {
        AdapterCore.getLogHandler().i(TAG, "mConfig.maxCount = " + config.getMode());
        // Above 1, a multi-select picker capped at config.mode is used and its list goes straight
        // to onPhotosPicked; otherwise the single picker's URI is wrapped first.
        if (config.getMode() > 1) {
            pickMediaLauncher = registerForActivityResult(
                    new ActivityResultContracts.PickMultipleVisualMedia(config.mode),
                    this::onPhotosPicked);
        } else {
            pickMediaLauncher = registerForActivityResult(
                    new ActivityResultContracts.PickVisualMedia(),
                    this::onSingleUriPicked);
        }
    }

    public final void persistUriPermission(Uri uri) {
        final int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION;
        // Only read access is persisted. takePersistableUriPermission throws SecurityException
        // when the provider offered no persistable grant, which is logged and skipped.
        try {
            getContentResolver().takePersistableUriPermission(uri, flags);
        } catch (SecurityException e) {
            AdapterCore.getLogHandler().w(TAG, "persist uri permission failed. uri=" + uri + ". e=" + e);
        }
    }

    /**
     * Each lifecycle override brackets the superclass call with the matching begin and end hooks
     * of ActivityLifecycleManager.
     */
    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }
}
