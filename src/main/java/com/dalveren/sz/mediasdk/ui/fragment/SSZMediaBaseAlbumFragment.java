/*
 * Base album screen that reads a SSZMediaGlobalConfig from its arguments, builds the layout, and
 * routes media-loading events from an SSZLoadMediaManager to abstract hooks that subclasses
 * implement. onCreate must run before onViewCreated. onViewCreated binds the views, then creates
 * the manager, then calls setupViews, and onResume calls refreshAlbum every time. The top and
 * bottom bars fall back to MediaPickTopBar, and the ViewPager pages come from getPageFragments.
 * registerOrientationListener attaches a ReloadCallback that reloads on album changes, and
 * onDestroy detaches it and stops the manager; a shared toast layout shows messages that hide
 * after 1500 ms.
 */
package com.dalveren.sz.mediasdk.ui.fragment;

import bolts.Task;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.react_lib.core.AlbumObserverManager;
import com.dalveren.react_lib.core.AuthorizationRegistry;
import com.dalveren.react_lib.core.FragmentListAdapter;
import com.dalveren.react_lib.core.NativeEventSinkFactory;
import com.dalveren.react_lib.core.MediaUtils2;
import com.dalveren.react_lib.core.NativeEventSink;
import com.dalveren.react_lib.core.SSZLoadMediaManager;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.TaskExecutor;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;
import com.dalveren.react_lib.core.SafeRunnable2;
import com.dalveren.sz.mediasdk.ui.view.topbar.MediaPickTopBar;
import com.dalveren.sz.mediasdk.ui.viewpager.WrapContentNoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 相册基础Fragment
 * 提供了加载/界面接口
 */
public abstract class SSZMediaBaseAlbumFragment extends BaseUploadFragment {

    /**
     * Read from the "media_sdk_param" argument in onCreate, or replaced by a default instance, so
     * it is never null once onCreate has returned.
     */
    public SSZMediaGlobalConfig globalConfig;

    public WrapContentNoScrollViewPager viewPager;

    public boolean isInitialized = false;

    public View rootView;

    public LinearLayout toastLayout;

    public ImageView toastIcon;

    public RobotoTextView toastMessage;

    public AlbumObserverManager orientationHelper;
    /**
     * Guards registerOrientationListener, so repeat calls neither register again nor add a second
     * ReloadCallback.
     */
    public boolean sensorRegistered = false;
    /**
     * Kept so onDestroy can remove the same listener instance that registerOrientationListener
     * added.
     */
    public ReloadCallback reloadCallback;

    public FragmentListAdapter pagerAdapter;
    /**
     * Created in initAlbumManager during onViewCreated and null before that, which is why
     * onDestroy checks it.
     */
    public SSZLoadMediaManager albumManager;  //加载数据
    public NativeEventSink mediaPicker;


    /**
     * Hides the toast; showToast posts it, and it assumes bindViews has already set toastLayout.
     */
    public Runnable hideToastTask = new Runnable() {
        @Override
        public void run() {
            toastLayout.setVisibility(View.GONE);
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            globalConfig = getArguments().getParcelable("media_sdk_param");
        }
        // Falls back to a default config when there are no arguments or no "media_sdk_param", so
        // getAlbumConfigMediaType and isVideoWithinLimit always have a config.
        if (globalConfig == null) {
            globalConfig = new SSZMediaGlobalConfig();
        }
        // Created after the null fallback, so the factory always receives a config.
        mediaPicker = NativeEventSinkFactory.create(this.globalConfig, this.getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent and kept in rootView, which onViewCreated passes to
        // bindViews instead of its own view argument.
        rootView = inflater.inflate(R.layout.media_sdk_fragment_base_album, null, false);
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    // 基类回调，此处无需处理
    @Override
    public void loadContent() {
    }


    @Override
    public void onDestroy() {
        // Only non-null if registerOrientationListener ran; this fragment's listener is removed
        // first and the helper is then unregistered.
        if (orientationHelper != null) {
            orientationHelper.removeListener(reloadCallback);
            orientationHelper.unregister();
        }
        if (albumManager != null) {
            albumManager.stop();
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after onViewCreated has created albumManager, so refreshAlbum can
        // rely on it.
        refreshAlbum();
    }

    /**
     * Order matters: bindViews sets viewPager and the toast fields, initAlbumManager needs
     * globalConfig from onCreate, and setupViews runs last so subclasses see both the views and
     * albumManager.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 绑定 view
        bindViews(rootView);
        //注册AlbumManager接口
        initAlbumManager();
        //启动数据
        setupViews();
    }


    public SSZLoadMediaManager getAlbumManager() {
        return albumManager;
    }


    /**
     * Builds the manager with a null second argument and the configured media type, then maps each
     * Callback2 event onto an abstract hook of this class.
     */
    public final void initAlbumManager() {
        // getAlbumConfigMediaType reads globalConfig, so this must run after onCreate.
        albumManager = new SSZLoadMediaManager(getContext(), null, getAlbumConfigMediaType()); //相册初始化
        albumManager.setListener(new SSZLoadMediaManager.Callback2() {
            @Override
            public void onFoldersLoaded(List<SSZLocalMediaFolder> folders) {
                onFolderListLoaded(folders);
            }


            @Override
            public void onReset() {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                onAlbumError();
            }

            @Override
            public void onPermissionChanged(boolean hasPermission) {
                setLoading(hasPermission);
            }

            @Override
            public void onProgressiveFolders(List<SSZLocalMediaFolder> folders) {
                SSZMediaBaseAlbumFragment.this.onFoldersUpdated(folders);
            }


            @Override
            public void onMediaLoadedAt(String folderPath, List<SSZLocalMedia> medias, int canselect) {
                // A non-empty selected folder name routes to onMediaSelectedAt with canselect; a
                // null or empty name routes to onMediaSelected without it.
                if (!TextUtils.isEmpty(albumManager.getSelectedFolderName())) {
                    onMediaSelectedAt(folderPath, medias, canselect);
                } else {
                    onMediaSelected(folderPath, medias);
                }
            }


            @Override
            public void onLoadStart() {
                onMediaEmpty();
            }

            @Override
            public void onMediaLoaded(String folderPath, List<SSZLocalMedia> medias) {
                onMediaListLoaded(folderPath, medias);
            }

        });
    }

    /**
     * Looks up the containers and toast views first, then fills the top bar, the ViewPager and the
     * bottom bar, and calls initBottomBar last so subclasses see the added bar.
     */
    public final void bindViews(View rootView) {

        FrameLayout topContainer = rootView.findViewById(R.id.fl_top_container);
        FrameLayout bottomContainer = rootView.findViewById(R.id.fl_bottom_container);
        toastLayout = rootView.findViewById(R.id.toast_layout);
        toastIcon = rootView.findViewById(R.id.toast_icon);
        toastMessage = rootView.findViewById(R.id.toast_message);
        viewPager = rootView.findViewById(R.id.vp_container);

        //增加topbar
        addTopBarView(topContainer);
        //增加切换的fragement的容器
        setupViewPager();
        //增加底部bar
        addBottomBarView(bottomContainer);
        //底部bar由子类实现
        initBottomBar();
    }

    /**
     * Returning null makes addTopBarView use a default MediaPickTopBar; subclasses override this
     * to supply their own bar.
     */
    public View getTopBarView() {
        return null;
    }

    /**
     * Same null fallback, used by addBottomBarView.
     */
    public View getBottomBarView() {
        return null;
    }

    /**
     * @return pager fragment
     */
    public abstract ArrayList<Fragment> getPageFragments();

    /**
     * Pages come from getPageFragments and are held by the child fragment manager; the adapter
     * gets 0 as its second argument, and the pager starts on page 0.
     */
    public final void setupViewPager() {

        ArrayList<Fragment> fragments = getPageFragments();

        //fragment适配器
        pagerAdapter = new FragmentListAdapter(getChildFragmentManager(), 0, fragments);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setCurrentItem(0);
    }

    public final void addTopBarView(FrameLayout container) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        View topBarView = getTopBarView();
        // Only the default bar is passed to onTopBarAdded, so a custom bar from getTopBarView
        // skips it; either way the bar spans the full width and wraps its height.
        if (topBarView == null) {
            topBarView = new MediaPickTopBar(getContext());
            onTopBarAdded(((MediaPickTopBar) topBarView));
        }
        topBarView.setLayoutParams(lp);
        container.addView(topBarView);
    }

    public final void addBottomBarView(FrameLayout container) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Same as addTopBarView: a null getBottomBarView yields a MediaPickTopBar, and only that
        // default bar goes through onBottomBarAdded.
        View topBarView = getBottomBarView();
        if (topBarView == null) {
            topBarView = new MediaPickTopBar(getContext());
            onBottomBarAdded(((MediaPickTopBar) topBarView));
        }
        topBarView.setLayoutParams(lp);
        container.addView(topBarView);
    }

    public final void onTopBarAdded(MediaPickTopBar topBar) {
    }

    public abstract void initBottomBar();

    public final void onBottomBarAdded(MediaPickTopBar bottomBar) {
    }

    public abstract void setLoading(boolean isLoading);


    public abstract void setupViews();

    public abstract void refreshAlbum();

    /**
     * Reads globalConfig, so it is valid only after onCreate.
     */
    public int getAlbumConfigMediaType() {
        return globalConfig.getAlbumConfig().getMediaType();
    }

    /**
     * Example: "image/png" gives "photo", while any other prefix, such as "video/mp4" or
     * "audio/mpeg", gives "video"; a null picType throws.
     */
    public String getMediaTypeName(String picType) {
        return (picType.startsWith("image") ? "photo" : "video");
    }

    public WrapContentNoScrollViewPager getViewPager() {
        return viewPager;
    }

    public SSZMediaGlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    /**
     * Hands the wrapped runnable to the TaskExecutor singleton; runInBackground instead uses bolts
     * Task.callInBackground and returns null as the task result, and the returned Task is dropped.
     */
    public void postSafely(@NonNull Runnable runnable) {
        TaskExecutor.getInstance().execute(new SafeRunnable2(runnable));
    }

    public void runInBackground(@NonNull Runnable runnable) {
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                new SafeRunnable2(runnable).run();
                return null;
            }
        });
    }

    /**
     * True only for a video whose job id allows long videos and whose duration exceeds the
     * configured maximum but is at most 600000. Example: with a maximum of 60000, a duration of
     * 120000 gives true, while 700000 and 30000 both give false.
     */
    public boolean isVideoWithinLimit(SSZLocalMedia media) {
        return media.getPictureType().startsWith("video") && AuthorizationRegistry.isLongVideoAllowed(globalConfig.getJobId()) && media.getDuration() > globalConfig.getAlbumConfig().getMaxDuration()
                && media.getDuration() <= 600000L;
    }

    //子类实现选择文件夹的通知
    public abstract void onMediaSelected(String dir, List<SSZLocalMedia> medias);

    public abstract void onFolderListLoaded(List<SSZLocalMediaFolder> folders);

    public abstract void onFoldersUpdated(List<SSZLocalMediaFolder> folders);


    public abstract void onMediaSelectedAt(String dir, List<SSZLocalMedia> medias, int canselect);


    public NativeEventSink getMediaPicker() {
        return mediaPicker;
    }


    public abstract void onMediaListLoaded(String folderPath, List<SSZLocalMedia> medias);

    public abstract void onAlbumError();

    public abstract void onMediaEmpty();

    /**
     * Removing the pending hide before posting restarts the 1500 ms timer, so calls at 0 and 1000
     * ms keep the toast visible until about 2500 ms.
     */
    public void showToast(String message) {
        toastMessage.setText(message);
        toastLayout.setVisibility(View.VISIBLE);
        toastLayout.removeCallbacks(hideToastTask);
        toastLayout.postDelayed(hideToastTask, 1500);
    }

    public void showVideoFormatToast(String path) {
        // Only types 2 and 3 show a toast, each with its own string; every other value shows
        // nothing.
        int videoType = MediaUtils2.getVideoType(path);
        switch (videoType) {
            case 2:
                showToast(ResourceUtils.getString(R.string.media_sdk_toast_video_format));
                break;
            case 3:
                showToast(ResourceUtils.getString(R.string.media_sdk_toast_video_abnormal_format));
                break;
        }
    }

    /**
     * Registers the AlbumObserverManager obtained from getContext and adds a fresh ReloadCallback;
     * onDestroy undoes both.
     */
    public final void registerOrientationListener() {
        if (sensorRegistered) {
            return;
        }
        orientationHelper = AlbumObserverManager.getInstance(getContext());
        orientationHelper.register();

        reloadCallback = new ReloadCallback();
        orientationHelper.addListener(reloadCallback);
        sensorRegistered = true;
    }

    /**
     * Reuses the first fragment in fm whose class is exactly fragmentClass, ignoring arg;
     * subclasses do not match. Otherwise it creates one through the no-argument constructor and
     * sets arg, without adding it to fm, and it returns null if reflection fails.
     */
    public <T extends Fragment> T getOrCreateFragment(FragmentManager fm, Class<T> fragmentClass, Bundle arg) {
        for (Fragment fragment : fm.getFragments()) {
            if (fragment.getClass() == fragmentClass) {
                return (T) fragment;
            }
        }
        try {
            T fragment = fragmentClass.newInstance();
            fragment.setArguments(arg);
            return fragment;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * On each album change, reloads through the manager with false and then calls refreshAlbum.
     */
    public class ReloadCallback implements AlbumObserverManager.AlbumChangeListener {
        @Override
        public void onChange() {
            getAlbumManager().requestPermissionAndLoad(false);
            refreshAlbum();
        }
    }
}
