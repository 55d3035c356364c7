/*
 * A media-picker bottom bar. It shows the selected media as a horizontal preview strip, a hint
 * about how many items may be picked, and two "next" buttons that both call
 * BottomEventCallback.onNextClick. mediaDatas holds the selection. setMedia, addMedia and
 * removeMedia change it by matching SSZLocalMedia paths, hand it to the adapter through
 * replaceAll, and then call updateBottomState and setNextText to keep buttons, counts and
 * visibility in step. Removing an entry from the strip also stores the remaining paths as the host
 * Activity's result before notifying the callback.
 */
package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.react_lib.core.FlagBits;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.ThrottledClickListener;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

import java.util.ArrayList;
import java.util.List;

public class MediaPickMediaBottomBarView extends RelativeLayout {

    /**
     * Set by setNextText. It is the only mode in which updateBottomState toggles the title, top
     * container, strip and divider.
     */
    public static final int MODE_NEXT = 1;
    /**
     * Set by setPostText. In this mode updateBottomState changes only the button state.
     */
    public static final int MODE_POST = 2;

    public RecyclerView recyclerView;
    public RelativeLayout titleLayout;
    public RelativeLayout topContainer;
    public LinearLayout bottomContainer;
    public SelectMediaPreviewAdapter previewAdapter;
    public RobotoTextView tvPickNext;
    public RobotoTextView tvPickTopNext;
    public RobotoTextView tvMediaHint;

    /**
     * Starts at 0, which matches neither mode, so visibility is left alone until a text setter has
     * run.
     */
    public int mode;

    public View lineView;
    /**
     * Entries in selection order. After each replaceAll, index i matches adapter position i.
     */
    public ArrayList<MediaEditBottomBarEntity> mediaDatas = new ArrayList<>();

    public BottomEventCallback bottomEventCallback;
    public SSZMediaGlobalConfig globalConfig;

    public MediaPickMediaBottomBarView(Context context) {
        this(context, null);
    }

    public MediaPickMediaBottomBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaPickMediaBottomBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View rootView = mInflater.inflate(R.layout.media_sdk_layout_select_media_bottombar, this, true);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_select_media);
        tvPickNext = (RobotoTextView) rootView.findViewById(R.id.tv_pick_next);
        bottomContainer = (LinearLayout) rootView.findViewById(R.id.rl_bottom_container);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_title);
        topContainer = (RelativeLayout) rootView.findViewById(R.id.rl_top_container);
        tvPickTopNext = (RobotoTextView) rootView.findViewById(R.id.tv_pick_top_next);
        tvMediaHint = (RobotoTextView) rootView.findViewById(R.id.tv_media_hint);
        lineView = rootView.findViewById(R.id.v_line);

        tvPickNext.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (bottomEventCallback != null) {
                    bottomEventCallback.onNextClick();
                }
            }
        });
        tvPickTopNext.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (bottomEventCallback != null) {
                    bottomEventCallback.onNextClick();
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        previewAdapter = new SelectMediaPreviewAdapter(getContext());
        // The adapter's items must be MediaEditBottomBarEntity objects, because onItemClick casts
        // them to that type.
        previewAdapter.setOnItemActionListener(new SelectMediaPreviewAdapter.OnPreviewActionListener() {
            @Override
            public void onItemClick(int adapterPosition, Object item, View view) {
                if (bottomEventCallback != null) {
                    bottomEventCallback.onPreviewClick((MediaEditBottomBarEntity) item, adapterPosition);
                }
            }

            @Override
            public void onItemLongClick(int adapterPosition, Object item, View view) {
            }
            @Override
            public void onItemRemoveClick(int adapterPosition, Object item, View view) {
                // Removal from the strip goes through removeItem, so the Activity result and
                // callback are updated too.
                removeItem(adapterPosition);
            }
        });
        recyclerView.setAdapter(previewAdapter);
    }

    /**
     * The adapter is told about the removal before the list shrinks, then given the shortened
     * list. Casting getContext() requires the view to be created with an Activity context.
     * Example: removing position 1 from [a, b, c] stores [a, c] with RESULT_CANCELED, then reports
     * b at position 1 to the callback.
     */
    public final void removeItem(int adapterPosition) {
        // The entry is read first so the callback can receive it. An out-of-range position throws
        // here, before any state has changed.
        MediaEditBottomBarEntity data1 = mediaDatas.get(adapterPosition);
        previewAdapter.onItemRemoved(adapterPosition);
        mediaDatas.remove(adapterPosition);
        previewAdapter.replaceAll(mediaDatas);
        Activity pickActivity = (Activity) getContext();
        int size = mediaDatas.size();
        ArrayList<String> mediaPathList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            mediaPathList.add(mediaDatas.get(i).getPath());
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("remained_media_path_key", mediaPathList);
        // The path list in the extra keeps the current preview order.
        pickActivity.setResult(Activity.RESULT_CANCELED, intent);
        if (bottomEventCallback != null) {
            bottomEventCallback.onItemRemoved(data1, adapterPosition);
        }
    }

    /**
     * Shows a popup over the preview and removes the entry when any menu id is chosen. The x
     * offset centres the popup over the preview width; for example, a 200px preview and an 80px
     * popup give 60. The negative y offset lifts the popup by its own height, the preview height
     * and the delete-button padding.
     */
    public final void showPreviewPopup(final int adapterPosition, final Object item, View view) {
        final TagPopupMenu popup = new TagPopupMenu(getContext());
        popup.setOnMenuItemClickListener(new TagPopupMenu.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int id) {
                removeItem(adapterPosition);
                popup.dismiss();
            }
        });
        // The content is measured first because a popup that has not been shown has no measured
        // size.
        popup.getContentView().measure(measureSpec(popup.getWidth()),
                measureSpec(popup.getHeight()));
        int bigImageWidth = getContext().getResources().getDimensionPixelSize(R.dimen.media_sdk__pick_preview_media_width);
        int bigImageHeight = getContext().getResources().getDimensionPixelSize(R.dimen.media_sdk__pick_preview_media_height);
        int imageWidth = popup.getContentView().getMeasuredWidth();
        int imageHeight = popup.getContentView().getMeasuredHeight();
        PopupWindowCompat.showAsDropDown(popup, view, (bigImageWidth - imageWidth) / 2,
                -(imageHeight + bigImageHeight) - ResourceUtils.getDimensionPixelSize(R.dimen.media_sdk_pick_delete_btn_padding), Gravity.START);
    }

    /**
     * WRAP_CONTENT becomes an UNSPECIFIED spec. Any other value becomes EXACTLY, so 120 gives an
     * exact 120px spec.
     */
    public static int measureSpec(int size) {
        int mode = size == LayoutParams.WRAP_CONTENT ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), mode);
    }

    /**
     * A null or empty input leaves the current list untouched but still hides the strip and clears
     * the background. Only more than one entry gets the 75% black background. This method never
     * makes the strip visible.
     */
    public void setMediaEntities(final ArrayList<MediaEditBottomBarEntity> mediaDatas) {
        if (mediaDatas != null && mediaDatas.size() > 0) {
            this.mediaDatas.clear();
            this.mediaDatas.addAll(mediaDatas);
            previewAdapter.replaceAll(this.mediaDatas);
        }
        if (mediaDatas != null && mediaDatas.size() > 1) {
            bottomContainer.setBackgroundColor(getContext().getResources().getColor(R.color.media_sdk_black_75));
        } else {
            bottomContainer.setBackground(null);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * The next button depends only on whether the list is empty. setMedia, addMedia and
     * removeMedia call this before setNextText, so the mode checked here is whatever the previous
     * text setter left.
     */
    public void updateBottomState() {
        if (mediaDatas != null && mediaDatas.size() > 0) {
            enableNextButton();
            if (mode == MODE_NEXT) {
                titleLayout.setVisibility(View.GONE);
                topContainer.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
            }
        } else {
            disableNextButton();
            if (mode == MODE_NEXT) {
                titleLayout.setVisibility(View.VISIBLE);
                topContainer.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Only the list is cleared. The adapter, buttons and texts keep their old state until another
     * method refreshes them.
     */
    public void clearMedia() {
        if (mediaDatas != null) {
            mediaDatas.clear();
        }
    }

    /**
     * Uses the globalConfig parameter, not the field. It must be non-null whenever media is
     * non-empty. Each entry copies path, type and duration from the media, and job id and video
     * duration limits from the config.
     */
    public void setMedia(List<SSZLocalMedia> media, SSZMediaGlobalConfig globalConfig) {
        if (media != null && media.size() > 0) {
            ArrayList<MediaEditBottomBarEntity> mediaPriviewEntities = new ArrayList<>();
            for (int i = 0; i < media.size(); i++) {
                SSZLocalMedia localMedia = media.get(i);
                MediaEditBottomBarEntity mediaPreviewEntity = new MediaEditBottomBarEntity();
                mediaPreviewEntity.setPath(localMedia.getPath());
                mediaPreviewEntity.setPictureType(localMedia.getPictureType());
                mediaPreviewEntity.setDuration(localMedia.getDuration());
                mediaPreviewEntity.setJobId(globalConfig.getJobId());
                mediaPreviewEntity.setVideoMinDuration(globalConfig.getAlbumConfig().getMinDuration());
                mediaPreviewEntity.setVideoMaxDuration(globalConfig.getAlbumConfig().getMaxDuration());
                mediaPriviewEntities.add(mediaPreviewEntity);
            }
            mediaDatas.clear();
            mediaDatas.addAll(mediaPriviewEntities);
            previewAdapter.replaceAll(mediaDatas);
        } else {
            mediaDatas.clear();
            previewAdapter.replaceAll(mediaDatas);
        }
        updateBottomState();
        setNextText(this.mediaDatas.size());
    }

    /**
     * An already-selected path is not added again, but buttons and texts are still refreshed.
     */
    public void addMedia(SSZLocalMedia media, SSZMediaGlobalConfig globalConfig) {
        int index = indexOfMedia(media);
        if (index == -1) {
            MediaEditBottomBarEntity mediaPreviewEntity = new MediaEditBottomBarEntity();
            mediaPreviewEntity.setPath(media.getPath());
            mediaPreviewEntity.setPictureType(media.getPictureType());
            mediaPreviewEntity.setDuration(media.getDuration());
            mediaPreviewEntity.setVideoMinDuration(globalConfig.getAlbumConfig().getMinDuration());
            mediaPreviewEntity.setJobId(globalConfig.getJobId());
            mediaPreviewEntity.setVideoMaxDuration(globalConfig.getAlbumConfig().getMaxDuration());
            this.mediaDatas.add(mediaPreviewEntity);
            previewAdapter.replaceAll(this.mediaDatas);
            // Scrolls so the newly appended entry is visible.
            recyclerView.scrollToPosition(this.mediaDatas.size() - 1);
        }
        updateBottomState();
        setNextText(this.mediaDatas.size());
    }

    /**
     * Unlike removeItem, this neither updates the Activity result nor notifies the callback.
     */
    public void removeMedia(SSZLocalMedia media) {
        int index = indexOfMedia(media);
        if (index != -1) {
            mediaDatas.remove(index);
            previewAdapter.replaceAll(this.mediaDatas);
        }
        updateBottomState();
        setNextText(this.mediaDatas.size());
    }

    public void setCurrentIndex(int currentIndex) {
        previewAdapter.selectPosition(currentIndex);
    }

    /**
     * A linear scan comparing path strings. It returns -1 for null media or an empty list, and
     * throws if media's path is null.
     */
    public int indexOfMedia(SSZLocalMedia media) {
        if (media != null && mediaDatas.size() > 0) {
            for (int i = 0; i < mediaDatas.size(); i++) {
                if (media.getPath().equals(mediaDatas.get(i).getPath())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Looks the path up in the adapter's data instead of mediaDatas. Returns -1 when there is no
     * adapter yet.
     */
    public int indexOfPath(String path) {
        return previewAdapter == null ? -1 : previewAdapter.indexOfPath(path);
    }

    /**
     * Only the bottom button is styled. tvPickTopNext is not changed.
     */
    public void disableNextButton() {
        tvPickNext.setEnabled(false);
        tvPickNext.setBackground(ResourceUtils.getDrawable(R.drawable.media_sdk_bg_color_gray_rect));
        tvPickNext.setTextColor(ResourceUtils.getColor(R.color.media_sdk_black_25));
    }

    public void enableNextButton() {
        tvPickNext.setEnabled(true);
        tvPickNext.setBackground(ResourceUtils.getDrawable(R.drawable.media_sdk_next_btn_selector));
        tvPickNext.setTextColor(ResourceUtils.getColor(R.color.white));
    }

    /**
     * Also switches mode to MODE_NEXT. Example: a count of 3 gives "<next label> (3)" on both
     * buttons, while 0 gives the label alone.
     */
    public void setNextText(int mediaCount) {
        mode = MODE_NEXT;
        if (mediaCount > 0) {
            tvPickNext.setText(ResourceUtils.getString(R.string.media_sdk_btn_name_next) + " (" + mediaCount + ")");
            tvPickTopNext.setText(ResourceUtils.getString(R.string.media_sdk_btn_name_next) + " (" + mediaCount + ")");
        } else {
            tvPickNext.setText(ResourceUtils.getString(R.string.media_sdk_btn_name_next));
            tvPickTopNext.setText(ResourceUtils.getString(R.string.media_sdk_btn_name_next));
        }
    }

    /**
     * Changes only the bottom button's text and switches to MODE_POST.
     */
    public void setPostText(String postText) {
        mode = MODE_POST;
        tvPickNext.setText(postText);
    }

    public void setDarkBackground() {
        bottomContainer.setBackgroundColor(ResourceUtils.getColor(R.color.media_sdk_black_90));
    }


    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<MediaEditBottomBarEntity> getmMediaDatas() {
        if (this.mediaDatas == null) {
            return new ArrayList<>();
        }
        return mediaDatas;
    }

    public void setOnBottomEventCallBack(BottomEventCallback eventCallback) {
        this.bottomEventCallback = eventCallback;
    }

    /**
     * Setting the config rebuilds and shows the hint straight away.
     */
    public void setGlobalConfig(SSZMediaGlobalConfig globalConfig) {
        this.globalConfig = globalConfig;
        setMediaHint(buildMediaHint());
    }

    public void setNeedBorder(boolean need){
        if(previewAdapter!=null){
            previewAdapter.setBorderEnabled(need);
        }

    }

    /**
     * Picks the hint by media type flags, each with the max count filled in. Only the first flag
     * gives the photo wording, only the second gives the video wording, and anything else gives
     * the general media wording. A null config gives an empty string.
     */
    public final String buildMediaHint() {
        if (globalConfig == null) {
            return "";
        }
        String selectContent = ResourceUtils.getString(R.string.media_sdk_library_tip_media, globalConfig.getAlbumConfig().getMaxCount());
        if (FlagBits.isFirstFlagOnly(globalConfig.getAlbumConfig().getMediaType())) {
            selectContent = ResourceUtils.getString(R.string.media_sdk_library_tip_photos, globalConfig.getAlbumConfig().getMaxCount());
        } else if (FlagBits.isSecondFlagOnly(globalConfig.getAlbumConfig().getMediaType())) {
            selectContent = ResourceUtils.getString(R.string.media_sdk_library_tip_videos, globalConfig.getAlbumConfig().getMaxCount());
        }
        return selectContent;

    }


    /**
     * Makes the hint visible even when the text is empty.
     */
    private void setMediaHint(String text) {
        tvMediaHint.setVisibility(View.VISIBLE);
        tvMediaHint.setText(text);
    }

    public interface BottomEventCallback {
        void onNextClick();

        void onPreviewClick(MediaEditBottomBarEntity data, int position);

        void onItemRemoved(MediaEditBottomBarEntity data, int position);
    }

}
