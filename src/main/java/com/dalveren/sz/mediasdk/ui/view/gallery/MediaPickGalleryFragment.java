/*
 * One page of a media picker: a grid of local media filtered by type, or an empty or loading panel
 * when there is nothing to show. newInstance writes position, config, type, title and gallery type
 * into the argument bundle and onCreate reads them back, while the listener is kept only on the
 * instance. onCreateView builds the views once and forwards each MediaPickGalleryView callback to
 * the GalleryListener, often tagged with this page's position. The media list, selection and mode
 * can be pushed before the views exist; they are kept in fields and applied when the views are
 * built.
 */
package com.dalveren.sz.mediasdk.ui.view.gallery;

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
import androidx.fragment.app.Fragment;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.react_lib.core.AuthorizationRegistry;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaAlbumConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaGalleryType;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.widget.loading.SSZMediaLoadingView;

import java.util.ArrayList;
import java.util.List;

public class MediaPickGalleryFragment extends Fragment {
    /**
     * Keys of the argument bundle written by newInstance and read back in onCreate.
     */
    public static final String ARG_POSITION = "position";
    public static final String ARG_TITLE = "title";
    public static final String ARG_CONFIG = "config";
    public static final String ARG_TYPE = "type";
    public static final String ARG_GALLERY_TYPE = "gallery_type";

    public FrameLayout rootLayout;

    public GalleryListener listener;

    public MediaPickGalleryView galleryView;
    public FrameLayout noContentLayout;
    public LinearLayout noContentRoot;
    public SSZMediaLoadingView loadingView;

    public ImageView emptyImage;
    public TextView emptyText;
    public int position;
    public SSZMediaGlobalConfig config;
    /**
     * Starts as all media and is overwritten from the arguments in onCreate.
     */
    public int type = MEDIA_TYPE_ALL;
    @SSZMediaGalleryType
    public int galleryType;
    /**
     * Values for type. updateEmptyView picks the empty text and icon from them, and any value
     * other than photo or video is handled like all media.
     */
    public static final int MEDIA_TYPE_ALL = 0;
    public static final int MEDIA_TYPE_PHOTO = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;


    // Creates a new MediaPickGalleryFragment
    public static MediaPickGalleryFragment newInstance(int position, SSZMediaGlobalConfig config, int type, String title, GalleryListener listener, @SSZMediaGalleryType int galleryType) {
        // The listener is not put into the bundle, so it exists only on this instance; the other
        // values go both into the arguments and straight into the fields.
        MediaPickGalleryFragment fragment = new MediaPickGalleryFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putParcelable(ARG_CONFIG, config);
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_GALLERY_TYPE, galleryType);
        fragment.setArguments(args);

        fragment.setListener(listener);
        fragment.type = type;
        fragment.title = title;
        fragment.position = position;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        super.onCreate(savedInstanceState);
        // Arguments must have been set, as newInstance does, or getArguments returns null and
        // these reads throw; the values read here replace the ones newInstance assigned.
        position = getArguments().getInt(ARG_POSITION);
        config = getArguments().getParcelable(ARG_CONFIG);
        type = getArguments().getInt(ARG_TYPE);
        title = getArguments().getString(ARG_TITLE);
        galleryType = getArguments().getInt(ARG_GALLERY_TYPE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view tree is built only on the first call; later calls reuse rootLayout and only
        // refresh the empty view, the visibility and the selection.
        if (rootLayout == null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootLayout = new FrameLayout(getActivity());
            rootLayout.setLayoutParams(layoutParams);
            // Inflated without a parent, so the match-parent layout params are set by hand before
            // the view is added to the root.
            View noContent = inflater.inflate(R.layout.media_sdk_layout_library_no_content, null);
            noContent.setLayoutParams(layoutParams);
            rootLayout.addView(noContent);

            noContentLayout = noContent.findViewById(R.id.ll_no_content);
            noContentRoot = noContent.findViewById(R.id.lyt_no_content_root);
            loadingView = noContent.findViewById(R.id.loading_view);
            loadingView.setTvColor(ResourceUtils.getColor(R.color.grey_700));
            emptyImage = noContent.findViewById(R.id.image_empty);
            emptyText = noContent.findViewById(R.id.text_empty);
            galleryView = new MediaPickGalleryView(getActivity());
            galleryView.setGalleryType(galleryType);
            galleryView.setLayoutParams(layoutParams);
            // config must already be read in onCreate; the limits here come from the album config,
            // while the duration bounds come from the listener.
            galleryView.setMaxSelectNum(config.getAlbumConfig().getMaxCount());
            galleryView.setVideoMinDuration(getVideoMinDuration());
            galleryView.setVideoMaxDuration(getVideoMaxDuration());
            galleryView.setVideoMaxSize(config.getAlbumConfig().getVideoMaxSize());
            galleryView.setJobId(config.getJobId());
            // Each callback forwards to the listener. With no listener they fall back to no
            // duration limit, zero counts, an empty template id, not selected, index -1 and not
            // selectable.
            galleryView.setGalleryImageSelectedListener(new MediaPickGalleryView.GalleryImageSelectedListener() {

                @Override
                public long getGalleryViewMaxDuration() {
                    if (listener != null) {
                        return listener.getGalleryViewMaxDuration();
                    }
                    return Long.MAX_VALUE;
                }

                @Override
                public long getGalleryViewMinDuration() {
                    if (listener != null) {
                        return listener.getGalleryViewMinDuration();
                    }
                    return 0;
                }

                @Override
                public int getMaxSelectNum() {
                    if (listener != null) {
                        return listener.getMaxSelectNum();
                    }
                    return 0;
                }

                @Override
                public String getTemplateId() {
                    if (listener != null) {
                        return listener.getTemplateId();
                    }
                    return "";
                }

                @Override
                public int getTotalSelectCount() {
                    if (listener != null) {
                        return listener.getTotalSelectCount();
                    }
                    return 0;
                }

                @Override
                public void onMediaListChanged(List<SSZLocalMedia> localMediaList) {
                    if (listener != null) {
                        // Adds this page's position so the listener can tell which page's media
                        // list changed.
                        listener.onMediaListUpdated(position, localMediaList);
                    }

                }

                @Override
                public void onMediaItemClicked(int itemPosition, SSZLocalMedia media) {
                    if (listener != null) {
                        listener.onMediaSelected(position, itemPosition, media);
                    }
                }

                @Override
                public boolean isPathValid(String mediaPath) {
                    if (listener != null) {
                        // A path counts as valid here exactly when the listener reports it as
                        // selected.
                        return listener.isMediaSelected(mediaPath);
                    }
                    return false;
                }

                @Override
                public int indexOfPath(String mediaPath) {
                    if (listener != null) {
                        return listener.getMediaIndex(mediaPath);
                    }
                    return -1;
                }

                @Override
                public boolean canSelectMedia(SSZLocalMedia media) {
                    if (listener != null) {
                        return listener.canSelectMedia(media);
                    }
                    return false;
                }

                @Override
                public void onMediaSelectionChanged(int itemPosition, SSZLocalMedia media, List<SSZLocalMedia> selectedMedia) {
                    if (listener != null) {
                        // Unlike the other item callbacks, this one passes no page position.
                        listener.onSelectionChanged(itemPosition, media, selectedMedia);
                    }
                }

                @Override
                public void onMediaItemChecked(int itemPosition, SSZLocalMedia media) {
                    if (listener != null) {
                        // A checked item is reported to the listener as unselected.
                        listener.onMediaUnselected(position, itemPosition, media);
                    }
                }
            });
            // Applies the mode stored by setMode, which may have been called before the view
            // existed.
            galleryView.setMode(mode);
            rootLayout.addView(galleryView);
        }
        // Runs on every call and needs emptyText, emptyImage and config, so it has to come after
        // the views are built.
        updateEmptyView();
        // A non-empty list shows the grid. Otherwise the empty panel shows, and useNoContentRoot
        // picks the message panel or the loading view; with the default false, the loading view
        // shows until media arrives.
        if (localMediaList != null && localMediaList.size() > 0) {
            galleryView.setLocalMediaList(localMediaList);

            galleryView.setVisibility(View.VISIBLE);
            noContentLayout.setVisibility(View.GONE);
        } else {
            galleryView.setVisibility(View.GONE);

            noContentLayout.setVisibility(View.VISIBLE);

            if (useNoContentRoot) {
                noContentRoot.setVisibility(View.VISIBLE);

                loadingView.setVisibility(View.GONE);
            } else {
                noContentRoot.setVisibility(View.GONE);

                loadingView.setVisibility(View.VISIBLE);
            }
        }
        // selectedMediaList starts as an empty list, so the selection is pushed here unless a
        // caller has set it to null.
        if (selectedMediaList != null) {
            galleryView.setSelectedMedia(selectedMediaList);
        }
        return rootLayout;
    }

    /**
     * Returns the title set in newInstance or read back from the arguments in onCreate.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Empty until newInstance or onCreate assigns it.
     */
    public String title = "";

    public int getType() {
        return type;
    }

    /**
     * The list is always stored so a later onCreateView can apply it. When the view exists, the
     * list is pushed and the grid or the panel is toggled, but noContentRoot and the loading view
     * keep their current visibility.
     */
    public void setLocalMediaList(ArrayList<SSZLocalMedia> localMediaList) {
        this.localMediaList = localMediaList;
        if (galleryView != null) {
            galleryView.setLocalMediaList(localMediaList);
            if (localMediaList != null && localMediaList.size() > 0) {
                galleryView.setVisibility(View.VISIBLE);
                noContentLayout.setVisibility(View.GONE);
            } else {
                galleryView.setVisibility(View.GONE);

                noContentLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Minimum video duration from the listener, or 0 when none is set; read once while the gallery
     * view is built.
     */
    public final long getVideoMinDuration() {
        if (listener != null) {
            return listener.getGalleryViewMinDuration();
        }
        return 0l;
    }

    public List<SSZLocalMedia> selectedMediaList = new ArrayList<>();
    public ArrayList<SSZLocalMedia> localMediaList;

    /**
     * Returns the gallery view's own list rather than the localMediaList field; before the view
     * exists it returns a new empty list.
     */
    public List<SSZLocalMedia> getLocalMediaList() {
        if (galleryView != null) {
            return galleryView.getLocalMediaArrayList();
        }
        return new ArrayList<>();
    }

    /**
     * Maximum video duration from the listener, or Long.MAX_VALUE when none is set, so the length
     * is not limited.
     */
    public final long getVideoMaxDuration() {
        if (listener != null) {
            return listener.getGalleryViewMaxDuration();
        }
        return Long.MAX_VALUE;
    }

    /**
     * The mode is stored for onCreateView and also applied right away when the view exists.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (galleryView != null) {
            galleryView.setMode(mode);
        }
    }


    /**
     * Same pattern as setMode: stored for onCreateView and pushed at once when the gallery view
     * exists.
     */
    public void setSelectedMediaList(List<SSZLocalMedia> localMedia) {
        this.selectedMediaList = localMedia;
        if (galleryView != null) {
            galleryView.setSelectedMedia(localMedia);

        }
    }

    public int mode;

    /**
     * Read only in onCreateView, so it takes effect only if set before the views are shown.
     */
    public void setUseNoContentRoot(boolean useNoContentRoot) {
        this.useNoContentRoot = useNoContentRoot;
    }

    public boolean useNoContentRoot = false;

    /**
     * Drops the view and listener references when the fragment is destroyed. The gallery's
     * callback is detached first, so it can no longer reach the old listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rootLayout != null && galleryView != null) {
            galleryView.setGalleryImageSelectedListener(null);
            galleryView = null;
            rootLayout = null;
        }
        if (listener != null) {
            listener = null;
        }
    }

    public void setListener(GalleryListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks the host implements for the page; position is the page index passed to
     * newInstance, and itemPosition is the index inside the grid.
     */
    public interface GalleryListener {
        long getGalleryViewMaxDuration();
        long getGalleryViewMinDuration();
        int getMaxSelectNum();

        String getTemplateId();

        int getTotalSelectCount();

        void onMediaSelected(int position, int itemPosition, SSZLocalMedia media);

        void onMediaUnselected(int position, int itemPosition, SSZLocalMedia media);

        boolean isMediaSelected(String mediaPath);

        int getMediaIndex(String mediaPath);

        boolean canSelectMedia(SSZLocalMedia media);

        void onSelectionChanged(int itemPosition, SSZLocalMedia media, List<SSZLocalMedia> selectedMedia);

        void onMediaListUpdated(int position, List<SSZLocalMedia> localMediaList);
    }

    /**
     * Does nothing before the gallery view exists.
     */
    public void clearGallery() {
        if (galleryView != null) {
            galleryView.clearAdapterCache();
        }
    }

    /**
     * The album config is looked up by the config's job id. Its custom empty text is used when
     * non-empty and the string resource otherwise; videos get the video icon, and both the photo
     * and the all-media pages get the photo icon.
     */
    public final void updateEmptyView() {
        SSZMediaAlbumConfig albumConfig = AuthorizationRegistry.getAlbumConfig(config.getJobId());
        if (type == MEDIA_TYPE_VIDEO) {
            emptyText.setText(!TextUtils.isEmpty(albumConfig.getAlbumEmptyVideoContent()) ? albumConfig.getAlbumEmptyVideoContent() : ResourceUtils.getString(R.string.media_sdk_album_empty_video));
            emptyImage.setImageResource(R.drawable.media_sdk_ic_empty_video);
        } else if (type == MEDIA_TYPE_PHOTO) {
            emptyText.setText(!TextUtils.isEmpty(albumConfig.getAlbumEmptyPhotoContent()) ? albumConfig.getAlbumEmptyPhotoContent() : ResourceUtils.getString(R.string.media_sdk_album_empty_photo));
            emptyImage.setImageResource(R.drawable.media_sdk_ic_empty_photo);
        } else {
            emptyText.setText(!TextUtils.isEmpty(albumConfig.getAlbumEmptyMediaContent()) ? albumConfig.getAlbumEmptyMediaContent() : ResourceUtils.getString(R.string.media_sdk_album_empty_media));
            emptyImage.setImageResource(R.drawable.media_sdk_ic_empty_photo);
        }
    }

}
