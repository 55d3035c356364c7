/*
 * Runs a media-picking album screen that shows either a flat gallery view or a grouped gallery
 * view, choosing between them by the mediaType flags and the load result code. newInstance stores
 * the arguments, onCreate reads them back, onCreateView wires the views, and the first load
 * request goes to the GalleryListener from onViewCreated, the open-permission button or
 * loadNextPage. Both gallery views send selection, preview and limit queries to the same listener
 * and fall back to fixed defaults when none is set. The shared selectedMediaList is refilled in
 * place whenever either view reports a change, then pushed to the other view so the two stay in
 * step. Load results arrive through onMediaLoaded or onMediaListUpdated and decide whether the
 * gallery, the empty layout or the no-access layout is shown.
 */
package com.dalveren.sz.mediasdk.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.react_lib.core.AuthorizationRegistry;
import com.dalveren.react_lib.core.FlagBits;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.NativeEventSink;
import com.dalveren.react_lib.core.NativeEventSinkFactory;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaAlbumConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaGalleryType;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.mediautils.permission.helper.PermissionUtils;
import com.dalveren.sz.mediasdk.ui.view.gallery.MediaPickGalleryGroupView;
import com.dalveren.sz.mediasdk.ui.view.gallery.MediaPickGalleryView;
import com.dalveren.sz.mediasdk.widget.loading.SSZMediaLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * Call setListener before onCreateView. setupGalleryView reads the duration bounds from the
 * listener at that moment, and onViewCreated needs a listener to send the first load, so a
 * listener attached later misses both.
 */
public class SSZMediaAlbumFragment extends BaseUploadFragment {

    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back.
     */
    public static final String CONFIG_KEY = "config";
    public static final String GALLERY_TYPE_KEY = "gallery_type";
    public static final String MEDIA_TYPE_KEY = "media_type";

    /**
     * Never null once onCreate has run, because a default instance replaces a missing or absent
     * config argument.
     */
    public SSZMediaGlobalConfig config;
    public int mediaType;
    /**
     * Built in onCreate from config and the host activity, then handed to
     * galleryGroupView.initialize during view setup.
     */
    public NativeEventSink mediaSdkHelper;
    public GalleryListener listener;
    public MediaPickGalleryView galleryView;
    public MediaPickGalleryGroupView galleryGroupView;
    public FrameLayout galleryContentLayout;
    public FrameLayout noContentLayout;
    public SSZMediaLoadingView loadingView;
    public TextView emptyText;
    public ImageView emptyImage;
    public RobotoTextView permissionOneText;
    public RobotoTextView permissionTwoText;
    public RobotoTextView openPermissionText;
    public LinearLayout noContentRootLayout;
    public LinearLayout noAccessLayout;
    /**
     * This single instance is refilled in place rather than reassigned, so the list returned by
     * getSelectedMedia and the one passed to both views keep seeing later changes.
     */
    public ArrayList<SSZLocalMedia> selectedMediaList = new ArrayList<>();

    // 自动首次加载标记，避免多次调用
    public boolean autoLoadRequested = false;

    /**
     * Stays 0 when no arguments are given. Any nonzero value makes setupGroupView refresh the
     * grouped view at once, and the value 1 lets onViewCreated load without storage permission.
     */
    public int galleryType = 0;

    public static SSZMediaAlbumFragment newInstance(@SSZMediaGalleryType int galleryType, SSZMediaGlobalConfig config, int mediaType) {
        SSZMediaAlbumFragment fragment = new SSZMediaAlbumFragment();
        Bundle args = new Bundle();
        args.putParcelable(CONFIG_KEY, config);
        args.putInt(GALLERY_TYPE_KEY, galleryType);
        args.putInt(MEDIA_TYPE_KEY, mediaType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The launch source is recorded before super.onCreate, so it is logged even if base-class
        // creation does more work.
        LaunchTracker.recordLaunchSource(this, "onCreate");
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            config = getArguments().getParcelable(CONFIG_KEY);
            galleryType = getArguments().getInt(GALLERY_TYPE_KEY);
            mediaType = getArguments().getInt(MEDIA_TYPE_KEY);
        }
        if (config == null) {
            config = new SSZMediaGlobalConfig();
        }
        // Needs config to be non-null, which is why the default config is filled in first.
        mediaSdkHelper = NativeEventSinkFactory.create(config, getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root element's layout attributes are not resolved
        // against container; the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.media_sdk_fragment_album, null, false);
        // initViews reads config, galleryType and mediaType, so it relies on onCreate having run
        // first.
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 集成类型为 2、已有存储权限或 galleryType 为 1 时触发首次加载
        if (listener != null && (config.getGeneralConfig().getIntegrationType() == 2 || hasStoragePermission() || galleryType == 1)) {
            listener.loadMedia(false);
        }
    }

    public final void initViews(View view) {
        galleryView = view.findViewById(R.id.gallery_view);
        galleryGroupView = view.findViewById(R.id.gallery_group_view);
        galleryContentLayout = view.findViewById(R.id.lyt_gallery_content);
        noContentLayout = view.findViewById(R.id.ll_no_content);
        loadingView = view.findViewById(R.id.loading_view);
        loadingView.setTvColor(ResourceUtils.getColor(R.color.grey_700));
        noContentRootLayout = view.findViewById(R.id.lyt_no_content_root);
        noAccessLayout = view.findViewById(R.id.ll_no_access);
        emptyText = view.findViewById(R.id.text_empty);
        emptyImage = view.findViewById(R.id.image_empty);
        permissionOneText = view.findViewById(R.id.tv_permission_one);
        permissionTwoText = view.findViewById(R.id.tv_permission_two);
        openPermissionText = view.findViewById(R.id.tv_open_permission);
        // The open-permission button sits in the no-access layout and asks the listener to load
        // with isPermissionOpen set to true, unlike the automatic loads.
        openPermissionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.loadMedia(true);
                }
            }
        });
        // The flat gallery is configured before the grouped one, and both must be configured
        // before any load result is delivered to them.
        setupGalleryView(mediaType);
        setupGroupView(mediaType);
    }

    // 设置相册 gallery view
    public final void setupGalleryView(int mediaType) {
        galleryView.setGalleryType(galleryType);
        galleryView.setMaxSelectNum(config.getAlbumConfig().getMaxCount());

        galleryView.setJobId(config.getJobId());
        // The bounds are read once, here. Without a listener they become 0 and Long.MAX_VALUE and
        // keep those values even if a listener is attached later.
        galleryView.setVideoMinDuration(getMinDuration());
        galleryView.setVideoMaxDuration(getMaxDuration());
        galleryView.setVideoMaxSize(config.getAlbumConfig().getVideoMaxSize());
        galleryView.setGalleryImageSelectedListener(new MediaPickGalleryView.GalleryImageSelectedListener() {
            @Override
            public void onMediaListChanged(List<SSZLocalMedia> selectedMediaList) {
                // 更新内部选择列表并同步到分组相册
                if (selectedMediaList != null) {
                    // The copy is taken before clearing, so the result is correct even if the
                    // incoming list is this same field instance; clearing that instance first
                    // would leave nothing to add back.
                    List<SSZLocalMedia> mediaCopy = new ArrayList<>(selectedMediaList);
                    SSZMediaAlbumFragment.this.selectedMediaList.clear();
                    SSZMediaAlbumFragment.this.selectedMediaList.addAll(mediaCopy);
                    // Changes made in the flat view are pushed to the grouped view; the grouped
                    // view's listener below does the reverse.
                    galleryGroupView.setSelectedMedia(SSZMediaAlbumFragment.this.selectedMediaList);
                }
            }

            @Override
            public void onMediaItemChecked(int index, SSZLocalMedia localMedia) {
                if (listener != null) {
                    listener.onMediaUnselected(index, localMedia);
                }
            }

            @Override
            public void onMediaSelectionChanged(int pagerPosition, SSZLocalMedia localMedia, List<SSZLocalMedia> totalList) {
                if (listener != null) {
                    // The preview gets the whole visible list together with the fragment's shared
                    // selection, not a list kept by the view.
                    listener.onPreviewRequested(totalList, selectedMediaList, pagerPosition, localMedia);
                }
            }

            @Override
            public void onMediaItemClicked(int index, SSZLocalMedia localMedia) {
                // Null items are dropped here. The index is passed through unchanged, even when it
                // is -1.
                if ( localMedia != null) {
                    // index 为 -1 时也触发选择
                    if (listener != null) {
                        listener.onMediaSelected(index, localMedia);
                    }
                }
            }

            @Override
            public String getTemplateId() {
                // With no listener, every query answers a neutral default: empty template id,
                // false for checks, 0 counts, -1 for an index lookup, and 0 to Long.MAX_VALUE as
                // the duration bounds.
                return  listener!=null ? listener.getTemplateId()  :"";
            }

            @Override
            public boolean isPathValid(String path) {
                return listener != null && listener.isTemplateSelected(path);
            }

            @Override
            public int getTotalSelectCount() {
                return listener != null ? listener.getTotalSelectCount() : 0;
            }

            @Override
            public int getMaxSelectNum() {
                return listener != null ? listener.getMaxSelectNum() : 0;
            }

            @Override
            public boolean canSelectMedia(SSZLocalMedia localMedia) {
                return listener != null && listener.canSelectMedia(localMedia);
            }

            @Override
            public int indexOfPath(String path) {
                return listener != null ? listener.getSelectedIndex(path) : -1;
            }

            @Override
            public long getGalleryViewMinDuration() {
                return listener != null ? listener.getGalleryViewMinDuration() : 0;
            }

            @Override
            public long getGalleryViewMaxDuration() {
                return listener != null ? listener.getGalleryViewMaxDuration() : Long.MAX_VALUE;
            }
        });

        // 使用分组相册时隐藏普通相册
        if (FlagBits.hasBothFlags(mediaType)) {
            galleryView.setVisibility(View.GONE);
        }
    }

    // 设置分组相册
    public final void setupGroupView(int mediaType) {
        // The gallery type and initialize call apply whether or not the grouped view will be used;
        // the listener and visibility below apply only when both flags are set.
        galleryGroupView.setGalleryType(galleryType);
        galleryGroupView.initialize(config, mediaSdkHelper);
        // Without both flags, the grouped view keeps its layout visibility and gets no selection
        // listener, so it never reports changes back.
        if (FlagBits.hasBothFlags(mediaType)) {
            galleryGroupView.setVisibility(View.VISIBLE);
            galleryGroupView.setGalleryImageSelectedListener( new MediaPickGalleryView.GalleryImageSelectedListener(){
                @Override
                public void onMediaListChanged(List<SSZLocalMedia> selectedMediaList) {
                    // 更新内部选择列表并同步到普通相册
                    if (selectedMediaList != null) {
                        // Mirrors the flat view's handler: copy first, refill the shared list,
                        // then update the flat view.
                        List<SSZLocalMedia> mediaCopy = new ArrayList<>(selectedMediaList);
                        SSZMediaAlbumFragment.this.selectedMediaList.clear();
                        SSZMediaAlbumFragment.this.selectedMediaList.addAll(mediaCopy);
                        galleryView.setSelectedMedia(SSZMediaAlbumFragment.this.selectedMediaList);
                    }
                }

                @Override
                public void onMediaItemChecked(int index, SSZLocalMedia localMedia) {
                    if (listener != null) {
                        listener.onMediaUnselected(index, localMedia);
                    }
                }

                @Override
                public void onMediaSelectionChanged(int pagerPosition, SSZLocalMedia localMedia, List<SSZLocalMedia> totalList) {
                    if (listener != null) {
                        listener.onPreviewRequested(totalList, SSZMediaAlbumFragment.this.selectedMediaList, pagerPosition, localMedia);
                    }
                }

                @Override
                public void onMediaItemClicked(int index, SSZLocalMedia localMedia) {
                    if (localMedia != null ) {
                        if (listener != null) {
                            listener.onMediaSelected(index, localMedia);
                        }
                    }
                }

                @Override
                public String getTemplateId() {
                    return  listener!=null ? listener.getTemplateId()  :"";
                }

                @Override
                public boolean isPathValid(String path) {
                    return listener != null && listener.isTemplateSelected(path);
                }

                @Override
                public int getTotalSelectCount() {
                    return listener != null ? listener.getTotalSelectCount() : 0;
                }

                @Override
                public int getMaxSelectNum() {
                    return listener != null ? listener.getMaxSelectNum() : 0;
                }

                @Override
                public boolean canSelectMedia(SSZLocalMedia localMedia) {
                    return listener != null && listener.canSelectMedia(localMedia);
                }

                @Override
                public int indexOfPath(String path) {
                    return listener != null ? listener.getSelectedIndex(path) : -1;
                }

                @Override
                public long getGalleryViewMinDuration() {
                    return listener != null ? listener.getGalleryViewMinDuration() : 0;
                }

                @Override
                public long getGalleryViewMaxDuration() {
                    return listener != null ? listener.getGalleryViewMaxDuration() : Long.MAX_VALUE;
                }
            });
            // Refreshes right away when galleryType is nonzero or the integration type is 2.
            // Otherwise the grouped view waits for refreshGroupView or a load result.
            if (galleryType != 0 || config.getGeneralConfig().getIntegrationType() == 2) {
                galleryGroupView.refreshFragments();
            }
        }
    }

    // 返回视频最大时长
    public final long getMaxDuration() {
        // Uses the same fallbacks as the view listeners, so the bounds agree whether or not a
        // listener was set.
        return listener != null ? listener.getGalleryViewMaxDuration() : Long.MAX_VALUE;
    }

    // 返回视频最小时长
    public final long getMinDuration() {
        return listener != null ? listener.getGalleryViewMinDuration() : 0;
    }

    // 分组相册可见时刷新
    public void refreshGroupView() {
        // The null check lets this run before onCreateView. Hidden grouped views are skipped, so a
        // refresh only happens while the view is shown.
        if (galleryGroupView != null && galleryGroupView.getVisibility() == View.VISIBLE) {
            galleryGroupView.refreshFragments();
        }
    }

    /**
     * Returns the live list, not a copy, so callers see and can change the fragment's own
     * selection.
     */
    public ArrayList<SSZLocalMedia> getSelectedMedia() {
        return selectedMediaList;
    }

    // 更新所有已选择的media
    public void setSelectedMediaList(List<SSZLocalMedia> selectedMediaList) {
        // Only the stored list changes. Call syncSelectedMedia afterwards to update the views; a
        // null argument makes addAll throw NullPointerException.
        this.selectedMediaList.clear();
        this.selectedMediaList.addAll(selectedMediaList);
    }


    // 已选择的更新同步到子 view
    public void syncSelectedMedia() {
        // The grouped view is updated first and may be absent; the flat view is updated next and
        // must already exist.
        syncGroupSelection();
        syncGallerySelection();
    }

    // 仅请求一次加载，直到无权限页重置标记
    public void loadNextPage() {
        // Sends at most one automatic load until showNoPermission clears the flag. For example,
        // two calls in a row produce a single loadMedia(false).
        if (!autoLoadRequested && listener != null) {
            autoLoadRequested = true;
            listener.loadMedia(false);
        }
    }

    @Override
    public void loadContent() {
        
    }

    // 同步普通相册选择数据
    public void syncGallerySelection() {
        // No null check here, so call this only after onCreateView has bound galleryView.
        galleryView.setSelectedMedia(selectedMediaList);
    }

    // 同步分组相册选择数据
    public void syncGroupSelection() {
        if (galleryGroupView == null) {
            return;
        }
        galleryGroupView.setSelectedMedia(selectedMediaList);
    }

    public void onMediaListUpdated(String errorCode, List<SSZLocalMedia> medias, int resultCode) {
        // medias is cast to ArrayList, so callers must pass an ArrayList or the cast throws
        // ClassCastException; the result is then handled like any other load.
        onMediaLoaded((ArrayList<SSZLocalMedia>) medias, resultCode);
    }

    public void updateEmptyState(boolean hasMedias) {
        // Acts only when the flat gallery is visible or media exist, and then shows the no-content
        // layout in its loading form. Otherwise the current state is left as it is.
        if (galleryView.getVisibility() == View.VISIBLE || hasMedias) {
            showEmptyState(false);
        }
    }

    public boolean hasStoragePermission () {
        return PermissionUtils.INSTANCE.hasReadStoragePermissions(getContext());
    }

    public void showEmptyState(boolean isVisible) {
        // The no-content container is always shown and the gallery hidden; isVisible decides only
        // whether the empty message or the loading view appears inside it.
        noContentLayout.setVisibility(View.VISIBLE);
        noAccessLayout.setVisibility(View.GONE);
        galleryContentLayout.setVisibility(View.GONE);
        // Album settings for this job id can replace the default empty text; an empty setting
        // falls back to the string resource.
        SSZMediaAlbumConfig config = AuthorizationRegistry.getAlbumConfig(this.config.getJobId());
        // The message is chosen from the flag checks: second flag only uses the video text and
        // icon, first flag only uses the photo text, and any other combination uses the general
        // media text with the photo icon.
        if (FlagBits.isSecondFlagOnly(mediaType)) {
            emptyText.setText(!TextUtils.isEmpty(config.getAlbumEmptyVideoContent()) ? config.getAlbumEmptyVideoContent() : ResourceUtils.getString(R.string.media_sdk_album_empty_video) );
            emptyImage.setImageDrawable(getResources().getDrawable(R.drawable.media_sdk_ic_empty_video));
        } else if (FlagBits.isFirstFlagOnly(mediaType)) {
            emptyText.setText(!TextUtils.isEmpty(config.getAlbumEmptyPhotoContent()) ? config.getAlbumEmptyPhotoContent() : ResourceUtils.getString(R.string.media_sdk_album_empty_photo) );
            emptyImage.setImageDrawable(getResources().getDrawable(R.drawable.media_sdk_ic_empty_photo));
        } else {
            emptyText.setText(!TextUtils.isEmpty(config.getAlbumEmptyMediaContent()) ? config.getAlbumEmptyMediaContent() : ResourceUtils.getString(R.string.media_sdk_album_empty_media) );
            emptyImage.setImageDrawable(getResources().getDrawable(R.drawable.media_sdk_ic_empty_photo));
        }
        // For example, showEmptyState(true) shows the message and hides the loading view, while
        // showEmptyState(false) does the opposite.
        if (isVisible) {
            noContentRootLayout.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        } else {
            noContentRootLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void showNoPermission() {
        // Swaps the gallery and empty layouts for the no-access layout and fills its texts from
        // string resources.
        noContentLayout.setVisibility(View.GONE);
        noAccessLayout.setVisibility(View.VISIBLE);
        galleryContentLayout.setVisibility(View.GONE);
        permissionOneText.setText(ResourceUtils.getString(R.string.media_sdk_album_no_permission_title));
        permissionTwoText.setText(ResourceUtils.getString(R.string.media_sdk_album_no_permission_desc));
        openPermissionText.setText(ResourceUtils.getString(R.string.media_sdk_enable_library_access));
        // 重置加载请求标记
        autoLoadRequested = false;
    }

    public final void showGalleryContent() {
        // Shows the gallery container; which gallery view inside it is visible is decided by the
        // caller.
        noContentLayout.setVisibility(View.GONE);
        galleryContentLayout.setVisibility(View.VISIBLE);
        noAccessLayout.setVisibility(View.GONE);
    }

    public void onMediaLoaded (ArrayList<SSZLocalMedia> medias, int resultCode) {
        // 有数据则显示
        if (medias.size() > 0) {
            showGalleryContent();

            // 分组相册且 resultCode 为 0 时显示分组相册
            if (FlagBits.hasBothFlags(mediaType) && resultCode == 0) {
                galleryGroupView.setVisibility(View.VISIBLE);
                galleryView.setVisibility(View.GONE);
                galleryGroupView.setLocalMediaList(medias);
            } else {
                galleryGroupView.setVisibility(View.GONE);
                galleryView.setVisibility(View.VISIBLE);
                galleryView.setLocalMediaList(medias);
                // 滑到最顶
                galleryView.scrollToTop();
            }
        } else {
            showEmptyState(true);
        }
    }

    public void onMediaLoaded (String category, List<SSZLocalMedia> localMediaList) {
        showGalleryContent();
        // A max count above 1 puts both views in mode 2; a max count of 1 or less puts them in
        // mode 3.
        if (config.getAlbumConfig().getMaxCount() > 1) {
            galleryView.setMode(2);
            galleryGroupView.setMode(2);
        } else {
            galleryView.setMode(3);
            galleryGroupView.setMode(3);
        }

        if (listener != null) {
            // The first item is sent to the listener, so localMediaList must be non-empty or
            // get(0) throws.
            listener.onMediaChanged(localMediaList.get(0));
        }
        // Only one view gets the list, chosen by the flags alone, and the list must be an
        // ArrayList because of the cast.
        if (FlagBits.hasBothFlags(mediaType)) {
            galleryGroupView.setLocalMediaList((ArrayList<SSZLocalMedia>) localMediaList);
        } else {
            galleryView.setLocalMediaList((ArrayList<SSZLocalMedia>) localMediaList);
        }
    }

    // 相册 fragment 的回调
    public interface GalleryListener {
        /**
         * Receives true from the open-permission button and false from the automatic first loads.
         */
        void loadMedia(boolean isPermissionOpen);

        void onPreviewRequested(List<SSZLocalMedia> totalList, List<SSZLocalMedia> selectedLocalMediaList, int pagerPosition, SSZLocalMedia localMedia);

        // 获取已选数量
        int getTotalSelectCount();

        //获取最大选择数
        int getMaxSelectNum();

        //获取外部templateID
        String getTemplateId();

        // 根据id获取选择的index
        int getSelectedIndex(String id);

        /**
         * Called for item clicks with non-null items from either view, with the index the view
         * reported.
         */
        void onMediaSelected(int index, SSZLocalMedia localMedia);

        /**
         * Called when either view reports an item check.
         */
        void onMediaUnselected(int index, SSZLocalMedia localMedia);

        /**
         * Both views ask this before allowing a selection; without a listener the answer is false.
         */
        boolean canSelectMedia(SSZLocalMedia localMedia);

        // 相册视频的最大时长
        long getGalleryViewMaxDuration();

        // 相册视频的最小时长
        long getGalleryViewMinDuration();

        //验证id是否选择
        boolean isTemplateSelected(String id);

        /**
         * Receives the first item of a category load from onMediaLoaded(String, List).
         */
        void onMediaChanged(SSZLocalMedia localMedia);
    }

    /**
     * Replaces any earlier listener; later callbacks from both views go to the new one, since they
     * read this field each time they run.
     */
    public void setListener (GalleryListener listener) {
        this.listener = listener;
    }
}
