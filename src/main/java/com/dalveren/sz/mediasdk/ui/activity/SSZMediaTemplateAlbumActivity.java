/*
 * Hosts one template album fragment and passes on results from the preview screens it launches. A
 * caller starts it through one of two static launchers, which pack the config, optional library
 * params and a fragment list into extras. onCreate unpacks these, uses a default config when none
 * was passed, and adds a fragment built from them. On request 100 or 104, an OK result finishes
 * this screen and hands the data back. A cancelled result on request 100 is passed to the
 * registered PreviewResultListener objects. For both requests, non-OK results mark the fragment's
 * page selected again.
 */
package com.dalveren.sz.mediasdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.SSZLibraryParams;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.ui.fragment.SSZMediaGalleryFragmentEntity;
import com.dalveren.sz.mediasdk.ui.fragment.SSZMediaTemplateAlbumFragment;
import com.dalveren.react_lib.core.NativeEventSink;
import com.dalveren.react_lib.core.NativeEventSinkFactory;

import java.util.ArrayList;
import java.util.List;

public class SSZMediaTemplateAlbumActivity extends MediaBaseActivity {

    /**
     * These extra keys are shared by the launchers and onCreate, so both sides must use the same
     * strings.
     */
    public static final String KEY_PARAMS = "params";
    public static final String KEY_CONFIG = "config";
    public static final String KEY_FRAGMENT_LIST = "fragment_list";
    /**
     * Never null after onCreate, which substitutes a default instance when the extras lack one;
     * handleBackPressed relies on that.
     */
    private SSZMediaGlobalConfig config;

    private SSZLibraryParams params;
    private SSZMediaTemplateAlbumFragment fragment;
    /**
     * Null when the activity was launched through startWithParams with a null list; that null is
     * passed straight to the fragment.
     */
    private List<SSZMediaGalleryFragmentEntity> fragmentList;
    /**
     * Created in onCreate before the fragment is added; onActivityResult iterates it.
     */
    private ArrayList<PreviewResultListener> listeners;

    /**
     * Needs config, fragmentList and params already read from the extras and the layout holding
     * fl_container already set, so onCreate calls it last. The cast holds because the list comes
     * from getParcelableArrayList.
     */
    private void addFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        fragment = SSZMediaTemplateAlbumFragment.newInstance(
                config, (ArrayList<SSZMediaGalleryFragmentEntity>) fragmentList, params);
        beginTransaction.add(R.id.fl_container, fragment);
        beginTransaction.commit();
    }

    /**
     * Launches with request code 103 and no library params, so params stays null and back-press
     * tracking sends an empty template id.
     */
    public static void start(Activity activity, SSZMediaGlobalConfig config,
            ArrayList<SSZMediaGalleryFragmentEntity> listFragment) {
        Intent intent = new Intent(activity, SSZMediaTemplateAlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_CONFIG, config);
        bundle.putParcelableArrayList(KEY_FRAGMENT_LIST, listFragment);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 103);
    }

    public static void startWithParams(Activity activity, SSZMediaGlobalConfig config, SSZLibraryParams libraryParams,
                                       ArrayList<SSZMediaGalleryFragmentEntity> listFragment) {
        Intent intent = new Intent(activity, SSZMediaTemplateAlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_CONFIG, config);
        bundle.putParcelable(KEY_PARAMS, libraryParams);

        // A null list is left out of the extras, so onCreate reads null for it.
        if (listFragment != null) {
            bundle.putParcelableArrayList(KEY_FRAGMENT_LIST, listFragment);
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 103);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the closing animation replaces the default exit transition.
        overridePendingTransition(R.anim.media_sdk_close_top_to_bottom, R.anim.media_sdk_close_vertical_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 is the code SSZMediaTemplateFullscreenPreviewActivity.start uses. A cancel
        // result carries the selected list and the slot position written by that screen's
        // putResult. An OK result is forwarded as this activity's own result before finishing.
        if (requestCode == 100 && data != null) {
            if (resultCode == Activity.RESULT_CANCELED) {
                ArrayList<SSZLocalMedia> list = data.getParcelableArrayListExtra(
                        "preview_result_selected_list");
                int pos = data.getIntExtra("preview_result_selected_pos", 0);

                // Listeners are called in registration order with the same list and position.
                int size = listeners.size();
                for (int i = 0; i < size; i++) {
                    listeners.get(i).onPreviewResult(list, pos);
                }
               if (fragment != null) {
                    fragment.setPageSelected(true);
                }
            } else if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        } else if (requestCode == 104) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data);
                finish();
            } else {
                if (fragment != null) {
                    fragment.setPageSelected(true);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private NativeEventSink tracker;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityLifecycleManager.createBegin(this);
        tracker = NativeEventSinkFactory.create(this);
        // Called before super.onCreate and before the layout is set.
        overridePendingTransition(
                R.anim.media_sdk_open_vertical_enter, R.anim.media_sdk_close_bottom_to_top);
        super.onCreate(savedInstanceState);
        // The bundle is null when started without extras; then config falls back to the default
        // below, and params and fragmentList stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            config = bundle.getParcelable(KEY_CONFIG);
            fragmentList = bundle.getParcelableArrayList(KEY_FRAGMENT_LIST);
            params = bundle.getParcelable(KEY_PARAMS);
        }

        if (config == null) {
            config = new SSZMediaGlobalConfig();
        }

        setContentView(R.layout.media_sdk_activity_template_album);
        listeners = new ArrayList<>();
        addFragment();
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Passes a fresh empty Bundle to the superclass, so nothing the superclass saves ends up
        // in outState.
        super.onSaveInstanceState(new Bundle());
    }

    @Override
    public String getJobId() {
        // Returns an empty string while config is still null, that is, before onCreate has filled
        // it.
        return config != null ? config.getJobId() : "";
    }

    public boolean interceptBack() {
        return false;
    }

    @Override
    public boolean handleBackPressed() {
        // Sends a close event with the job id and the template id, or an empty string when no
        // library params were passed, then returns false.
        String jobId = config.getJobId();
        tracker.sendTriple(jobId, "close", params != null ? params.getTemplateId() : "");
        return false;
    }

    /**
     * Listeners are held in a plain list: adding the same one twice makes it receive each result
     * twice, and remove drops one occurrence.
     */
    public void addListener(PreviewResultListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PreviewResultListener listener) {
        listeners.remove(listener);
    }

    public interface PreviewResultListener {
        void onPreviewResult(ArrayList<SSZLocalMedia> list, int pos);
    }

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
