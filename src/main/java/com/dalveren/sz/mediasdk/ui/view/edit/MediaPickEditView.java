/*
 * Hosts a media editor that shows one image or video inside a PhotoEditorView and lays an
 * EditLayer of stickers, text and brush strokes over it. loadMedia records whether the file is an
 * image or a video, and most playback methods read that choice; entity, trimmerEntity,
 * stickerCompressManager and uiWidth/uiHeight must be set before initEditLayer, which reads them
 * and builds the editor presenter that the touch and brush methods depend on. Video playback flows
 * from resumePlayback through startPlayback into startProgressTimer, whose 20 ms task loops the
 * video back to the trim start. saveEditedPhoto hides chosen layers, snapshots the view, writes
 * and compresses the image in the background, then restores the layers on the UI thread.
 */
package com.dalveren.sz.mediasdk.ui.view.edit;

import bolts.Task;
import bolts.Continuation;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dalveren.react_lib.core.AuthorizationRegistry;
import com.dalveren.react_lib.core.ChangeListener2;
import com.dalveren.react_lib.core.ColorHexUtils;
import com.dalveren.react_lib.core.EditorItemManager;
import com.dalveren.react_lib.core.FileUtils4;
import com.dalveren.react_lib.core.ImageCompressor;
import com.dalveren.react_lib.core.LogSink2;
import com.dalveren.react_lib.core.MediaCachePaths;
import com.dalveren.react_lib.core.MediaFileFilter;
import com.dalveren.react_lib.core.MessageLog;
import com.dalveren.react_lib.core.PhotoEditCallback;
import com.dalveren.react_lib.core.StickerCompressManager;
import com.dalveren.react_lib.core.TaskExecutor;
import com.dalveren.react_lib.core.ToastUtils;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.SSZTrimmerEntity;
import com.dalveren.sz.mediasdk.editor.ItemInfo;
import com.dalveren.sz.mediasdk.editor.SSZItemView;
import com.dalveren.sz.mediasdk.photoedit.editor.BackGroundView;
import com.dalveren.sz.mediasdk.photoedit.editor.BrushDrawingView;
import com.dalveren.sz.mediasdk.photoedit.editor.FilterMediaSourceView;
import com.dalveren.sz.mediasdk.photoedit.editor.PhotoEditorView;
import com.dalveren.sz.mediasdk.photoedit.editor.StrategyRecoverPresenter;
import com.dalveren.sz.mediasdk.photoedit.editor.ViewType;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * <p> 编辑View </p>
 */
public class MediaPickEditView extends FrameLayout
{

    /**
     * Views whose touch handling enableItemTouch and disableItemTouch switch; it is kept apart
     * from the children of photoEditorView that the tag lookups search.
     */
    public ArrayList<SSZItemView> itemViews = new ArrayList<SSZItemView>();
    public RelativeLayout editContainer;
    public PhotoEditorView photoEditorView;
    /**
     * Target size for the editor view and for the overlay item layout; updateViewSize only uses an
     * explicit size when uiHeight is positive.
     */
    public int uiWidth;
    public int uiHeight;
    /**
     * Set true by the editor's item-deleted callback, after which isPlaying reports true whatever
     * the source state is.
     */
    public boolean pendingPlay = false;

    public String pictureType; // 文件类型 image video
    public String imagePath;//图片路径
    public String videoPath;//视频路径

    /**
     * Created in the constructor; cancelTimer and releaseEditor cancel it and null it, so
     * startProgressTimer builds a fresh one, because a cancelled java.util.Timer refuses new
     * tasks.
     */
    public Timer timer;
    public TimerTask progressTask;
    /**
     * Written from the timer thread while the source reports playing, together with seeking, which
     * stops the progress task from seeking again on every tick until playback reports again.
     */
    public int currentPosition = 0;
    public boolean seeking = false;
    public View rootView;
    public EditLayer editLayer;
    public MediaEditBottomBarEntity entity;
    public SSZTrimmerEntity trimmerEntity;
    public StrategyRecoverPresenter editorManager;
    /**
     * Total video length in milliseconds, 0 until setDuration or the background load in
     * loadVideoDuration fills it; the progress task uses it to cap the trim end.
     */
    public long duration;
    public boolean mute;
    public StickerCompressManager stickerCompressManager;
    /**
     * Passed to AuthorizationRegistry.keyFor to pick the cache location where saveEditedPhoto
     * writes its files.
     */
    public String jobId = "";
    public EditorItemManager toolHelper;

    public MediaPickEditView(Context context)
    {
        this(context, null);
    }

    public MediaPickEditView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public MediaPickEditView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        timer = new Timer();
        initViews(context);
    }

    /**
     * Hook reached from onTextChanged in the editor callback that initEditLayer installs.
     */
    public final void onItemAction(ViewType viewType, int viewId, String viewTag) {
    }

    /**
     * 初始化UI：
     */
    public void initViews(Context context)
    {
        // Inflating with attachToRoot true adds the layout to this FrameLayout and returns this
        // view as the root, so both lookups below search this view's own children.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_layout_edit_view, this, true);
        editContainer = rootView.findViewById(R.id.rl_edit_container);
        photoEditorView = rootView.findViewById(R.id.photo_edit_view);

        toolHelper = new EditorItemManager(context);


        // Must run after the view lookup above, because every later call goes through
        // photoEditorView and its source.
        photoEditorView.init();

    }

    /**
     * 更新播放View 大小
     */
    public void updateViewSize()
    {
        // Only uiHeight is tested: for example uiWidth 720 and uiHeight 1280 give a fixed 720x1280
        // view, while uiHeight 0 falls back to filling the container.
        if (uiHeight > 0)
        {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(uiWidth, uiHeight);
            photoEditorView.setLayoutParams(layoutParams);
        }
        else
        {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            photoEditorView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 加载文件，图片、视频
     */
    public void loadMedia(String filePath, String bgColor, String fileType, boolean play)
    {
        // Any MIME-like type starting with "image", such as "image/jpeg", takes the image path;
        // every other value, including "video/mp4" or an empty string, is treated as video.
        if (fileType.startsWith("image"))
        {
            pictureType = "image";
            imagePath = filePath;
            setImagePath(filePath);
        }
        else
        {
            pictureType = "video";
            videoPath = filePath;
            loadVideo(filePath, play);
        }
        // The background colour is applied only when a non-empty value is given, so the colour set
        // by an earlier call stays in place otherwise.
        if (!TextUtils.isEmpty(bgColor))
            photoEditorView.setBgColor(bgColor);
    }

    /**
     * 图片播放
     */
    public void setImagePath(String filePath)
    {
        // Empty or null paths are ignored, leaving whatever the source already shows.
        if (!TextUtils.isEmpty(filePath))
        {
            photoEditorView.getSource().setImagePath(filePath);
        }
    }

    /**
     * 加载视频
     */
    public void loadVideo(String playUrl, boolean isPlay)
    {
        if (!TextUtils.isEmpty(playUrl))
        {
            // The video starts from position 0, and isPlay decides whether it begins playing at
            // once.
            photoEditorView.getSource().setVideoSource(playUrl, isPlay, 0F, 0F, 0.0F, 0.0F);
        }
    }

    /**
     * 切换静音、取消静音
     *
     * @param mute true静音，false取消静音
     */
    public void setMute(boolean mute)
    {
        // The flag is kept so that resumePlayback can choose again between the mute call and
        // applyVolume each time playback restarts.
        this.mute = mute;
        if (mute)
        {
            photoEditorView.getSource().restoreVideo();
        }
        else
        {
            photoEditorView.getSource().clearVideo();
        }
    }

    /**
     * Both objects are nulled after cancelling because neither a cancelled Timer nor a cancelled
     * TimerTask can be scheduled again; startProgressTimer recreates whichever is null.
     */
    public void cancelTimer()
    {
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }

        if (progressTask != null)
        {
            progressTask.cancel();
            progressTask = null;
        }
    }

    public void seekToStart()
    {
        // The video is closed before the seek, so the source is stopped at the trim start or at 0
        // and does not keep playing.
        photoEditorView.getSource().closeVideo();
        if (trimmerEntity != null)
        {
            photoEditorView.getSource().seekVideo((int) trimmerEntity.getStartTime());
        }
        else
        {
            photoEditorView.getSource().seekVideo(0);
        }
    }

    /**
     * 遍历 动效视图，部分隐藏，部分显示
     */
    public final void setLayerVisibility(boolean drawing, boolean background, boolean filter, boolean brush, boolean sticker, boolean text)
    {
        // For each layer whose flag is false, drawing true hides it with GONE and drawing false
        // shows it again; layers whose flag is true are left as they are. saveEditedPhoto passes
        // the negated hide flags, so with hideBrush true the BrushDrawingView is GONE during the
        // snapshot and VISIBLE afterwards, even if it was hidden before.
        final int childCount = photoEditorView.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            final View child = photoEditorView.getChildAt(i);
            if (child instanceof BackGroundView && !background)
            {
                child.setVisibility(drawing ? View.GONE : View.VISIBLE);
            }
            else if (child instanceof FilterMediaSourceView && !filter)
            {
                child.setVisibility(drawing ? View.GONE : View.VISIBLE);
            }
            else if (child instanceof BrushDrawingView && !brush)
            {
                child.setVisibility(drawing ? View.GONE : View.VISIBLE);
            }
            else if (!sticker && isStickerView(child))
            {
                child.setVisibility(drawing ? View.GONE : View.VISIBLE);
            }
            else if (!text && isTextView(child))
            {
                child.setVisibility(drawing ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     *  重播
     */
    public void resetPlayback(boolean clearPlayingPage)
    {
        // prepareVideoSeek starts the video first, so the seek below lands on an active source;
        // image mode skips the start but still seeks.
        prepareVideoSeek();
        if (trimmerEntity != null)
        {
            photoEditorView.getSource().seekVideo((int) trimmerEntity.getStartTime());
        }
        else
        {
            photoEditorView.getSource().seekVideo(0);
        }
    }

    /**
     *  停止自动播放并跳到裁剪起点
     */
    public void prepareForPause()
    {
        // Nothing happens without a trim range; with one, autoplay is switched off and the source
        // is parked at the trim start.
        if (trimmerEntity != null)
        {
            photoEditorView.getSource().setAutoPlay(false);
            photoEditorView.getSource().seekVideo((int) trimmerEntity.getStartTime());

            if (entity != null && entity.getMagicEffectEntity() != null)
            {
                entity.getMagicEffectEntity().getMagicPath();
            }
        }
    }

    /**
     *  开始播放进度检查定时器
     */
    public void startProgressTimer()
    {
        // Reuses the existing timer and task when they are still set, so repeated calls do not
        // create a second timer.
        if (timer == null)
        {
            timer = new Timer();
        }

        if (progressTask == null)
        {
            progressTask = new TimerTask()
            {
                @Override
                public void run()
                {
                    // Runs on the Timer's own thread every 20 ms, not on the UI thread.
                    int currentPosi = photoEditorView.getSource().getCurrentPosition();
                    long duration = 0L;
                    // The loop end is the trim end, capped by the known total length: a trim end
                    // of 15000 ms with a 12000 ms video gives 12000 ms; with no trim range it
                    // stays 0 and only the completion state can trigger the loop.
                    if (trimmerEntity != null)
                    {
                        duration = trimmerEntity.getEndTime();
                    }

                    if (MediaPickEditView.this.duration > 0 && duration > MediaPickEditView.this.duration)
                    {
                        duration = MediaPickEditView.this.duration;
                    }

                    // While the source reports playing, the latest position is stored and the
                    // seeking guard is cleared, so a later end of range can trigger another loop.
                    if (photoEditorView.getSource().prepareVideo()) {
                        //  播放过程中，重置正在seeking状态
                        currentPosition = currentPosi;
                        seeking = false;
                    }


                    // 播放到结束位置或播放完成（状态5）时跳回起点
                    if (((currentPosi > 0 && duration > 0 && currentPosi >= duration) ||  photoEditorView.getSource().getCurrentState() == 5) && !seeking)
                    {
                        MessageLog.logWarn("MediaPickEditView", "===seek===,currentPosi" + currentPosi);
                        // For example with a trim of 2000–8000 ms, a position of 8010 ms seeks
                        // back to 2000 ms and sets seeking so the following ticks do not seek
                        // again.
                        photoEditorView.getSource().seekVideo((int) trimmerEntity.getStartTime());
                        if (editLayer != null)
                        {
                            // Resetting the GIF stickers is posted to the layer's thread, while
                            // onReady is called straight from the timer thread.
                            editLayer.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    editLayer.resetGifStickers(entity, true);
                                }
                            });

                            editLayer.onReady();
                        }
                        seeking = true;
                    }
                }
            };
        }

        //  开启定时器：
        if (trimmerEntity != null)
        {
            // The task is scheduled only when a trim range exists; if the same task is already
            // scheduled, Timer.schedule throws IllegalStateException, which is caught and logged
            // here while the earlier schedule keeps running.
            try
            {
                timer.schedule(progressTask, 0, 20);
            }
            catch (Exception e)
            {
                Log.e("MediaPickEditView", "checkAndScheduleTimerTask error");
            }
        }

        // Runs whether or not the timer was scheduled, so the total length gets loaded even for
        // untrimmed videos.
        loadVideoDuration();
    }

    public void enableItemTouch()
    {
        // editorManager exists only after initEditLayer, so this must not be called before it.
        editorManager.enableTouch();
        if (itemViews != null && itemViews.size() > 0)
        {
            for (int i = 0; i < itemViews.size(); i++)
            {
                SSZItemView itemView = itemViews.get(i);
                itemView.setmTouchDisable(false);
            }
        }
    }

    /**
     * 播放
     *
     * @param from true 从头播放，false 接着上次暂停的位置播放
     */
    public void resumePlayback(boolean from)
    {
        // The source is shown first, then the mute choice from setMute is applied again before
        // playback restarts.
        photoEditorView.getSource().showVideo();
        if (mute)
        {
            photoEditorView.getSource().restoreVideo();
        }
        else
        {
            applyVolume();
        }

        startPlayback(from);
    }

    public void setEditLayer(EditLayer layer)
    {
        // A supplied layer is used as given; with null a new EditLayer is created and given a
        // fixed id. Either way it fills editContainer.
        if (layer != null)
        {
            this.editLayer = layer;
            editContainer.addView(layer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        else
        {
            editLayer = new EditLayer(getContext());
            editLayer.setId(R.id.media_sdk_edit_layer);
            editContainer.addView(editLayer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * entity must already be set, since the job id, sticker GIF reset, trim check and volume below
     * all read it; a null photoEditorView skips the whole setup.
     */
    public void initEditLayer(EditLayer layer)
    {
        if (photoEditorView != null)
        {
            setEditLayer(layer);

            editorManager = new StrategyRecoverPresenter.Builder(getContext(), photoEditorView)
                    .setEditable(true)
                    .build();
            editorManager.setCallback(new PhotoEditCallback()
            {
                @Override
                public void onEditCleared()
                {

                }

                @Override
                public void onItemAdded(int viewId, int layerIndex, float x, float y, String viewTag, ViewType viewType, int color)
                {
                    // New items are positioned by toolHelper against this view's measured size, so
                    // they depend on layout having run.
                    toolHelper.applyTransform(getContext(), viewId, layerIndex, x, y, viewTag, viewType, color, getMeasuredWidth(), getMeasuredHeight());
                }

                @Override
                public void onItemDeleted(int layerIndex)
                {
                    pendingPlay = true;
                }

                @Override
                public void onItemRemoved(int viewId)
                {

                }

                @Override
                public void onItemSelected(int viewId)
                {

                }

                @Override
                public void onViewAttached(View view, String str, int color)
                {
                }

                @Override
                public void onTextChanged(ViewType viewType, int viewId, String viewTag)
                {
                    onItemAction(viewType, viewId, viewTag);
                }

                @Override
                public void onLayerChanged(ViewType viewType, int layerIndex)
                {

                }

                @Override
                public void onViewUpdated(ViewType viewType, String viewTag, int layerIndex)
                {
                    // An updated view's tag is handed to toolHelper for removal of its stored
                    // item.
                    toolHelper.removeItem(viewTag);
                }

                @Override
                public void onViewSelected(ViewType viewType)
                {

                }

                @Override
                public void onViewReleased(ViewType viewType)
                {

                }
            });

            // The view size is applied before the video listener is set, so onSizeChanged lays
            // items out against the final uiWidth and uiHeight.
            updateViewSize();
            setVideoEventListener(new ChangeListener2()
            {
                @Override
                public void onDone()
                {
                    if (editLayer != null)
                    {
                        editLayer.resetGifStickers(entity, false);

                        // Without trim parameters the layer is marked ready as soon as the video
                        // is done loading; with them, the progress task calls onReady when it
                        // loops back to the trim start.
                        if (entity.getTrimmerEntity() == null ||
                                entity.getTrimmerEntity().getTrimVideoParams() == null)
                            editLayer.onReady();
                    }
                }

                @Override
                public void onSizeChanged(int videoWidth, int videoHeight)
                {
                    if (editLayer != null)
                    {
                        editLayer.layoutItemContainer(videoWidth, videoHeight, uiWidth, uiHeight);
                    }
                }
            });

            editLayer.setJobId(entity.getJobId());
            editLayer.setEntity(entity);
            editLayer.setStickerCompressManager(stickerCompressManager);
            editLayer.setPhotoEditorView(photoEditorView);
            editLayer.setPickEditView(this);

            // The original volume is handed to the layer only when no music is chosen and the
            // volume is above 0.
            if (entity.getMusicInfo() == null && entity.getVolume() > 0f)
            {
                editLayer.setOriginalVolume(entity.getVolume());
            }
        }

    }

    public final boolean isStickerView(View view)
    {
        return false;
    }

    public final boolean isTextView(View view)
    {
        return false;
    }

    public void enableBrushMode()
    {
        editorManager.setBrushMode(true);
    }

    /**
     * Mirrors enableItemTouch: the presenter and every view in itemViews stop taking touches;
     * editorManager must already exist.
     */
    public void disableItemTouch()
    {
        editorManager.disableTouch();
        if (itemViews != null && itemViews.size() > 0)
        {
            for (int i = 0; i < itemViews.size(); i++)
            {
                SSZItemView itemView = itemViews.get(i);
                itemView.setmTouchDisable(true);
            }
        }
    }

    /**
     * 视频类型时设置起播位置并开始播放
     */
    public void prepareVideoSeek()
    {
        // Reads pictureType, so loadMedia must have run first; image mode does nothing here.
        if (pictureType.equals("video"))
        {
            // A seek-on-prepare is requested only for a positive trim start; with start 0 the
            // video plays from where the source begins.
            if (trimmerEntity != null && trimmerEntity.getStartTime() > 0)
            {
                photoEditorView.getSource().setSeekWhenPrepared((int) trimmerEntity.getStartTime());
            }

            photoEditorView.getSource().playVideo();
        }
    }

    public void startPlayback(boolean from)
    {
        // With a trim range autoplay is off and the source is moved to the trim start; without one
        // autoplay is on, and only from true seeks back to 0, otherwise playback continues where
        // it was paused.
        if (trimmerEntity != null)
        {
            photoEditorView.getSource().setAutoPlay(false);
            MessageLog.logWarn("MediaPickEditView", "===StartTime===:" + trimmerEntity.getStartTime());
            photoEditorView.getSource().seekVideo((int) trimmerEntity.getStartTime());
        }
        else
        {
            photoEditorView.getSource().setAutoPlay(true);
            if (from)
            {
                photoEditorView.getSource().seekVideo(0);
            }
        }

        if (entity != null && entity.getMagicEffectEntity() != null)
        {
            entity.getMagicEffectEntity().getMagicPath();
        }

        // Starting the progress timer last means the loop check runs against the position that was
        // just set.
        startProgressTimer();
    }

    public void applyVolume()
    {
        if (entity != null)
        {
            // Uses the volume stored on entity; with no entity the source volume is left
            // unchanged.
            photoEditorView.getSource().setVolume(entity.getVolume());
        }
    }

    public void pauseVideo()
    {
        // Only video sources are acted on; in image mode the call does nothing.
        if (pictureType.equals("video"))
        {
            photoEditorView.getSource().suspendVideo();
        }
    }

    public void resumeVideo()
    {
        if (pictureType.equals("video"))
        {
            photoEditorView.getSource().pauseVideo();
        }
    }

    public void clearDrawing()
    {
        editorManager.clearDrawing();
    }

    /**
     * Only the first SSZItemView whose tag matches gets the info and is made visible; later
     * children with the same tag are left alone.
     */
    public void setItemInfo(String tag,ItemInfo info) {
        final int childCount = photoEditorView.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; ++i) {
                final View child = this.photoEditorView.getChildAt(i);
                if (child instanceof SSZItemView) {
                    SSZItemView itemView = (SSZItemView)child;
                    if (itemView.getViewTag().equals(tag)) {
                        itemView.setInfo(info);
                        child.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }
    }

    public void loadVideoDuration()
    {
        // The length is fetched only once: after duration becomes positive, later calls skip the
        // background read.
        if (duration <= 0 && "video".equals(pictureType))
        {
            Task.<Object>callInBackground(new Callable<Object>() {
                public Object call() throws Exception {
                    // duration and the entity's duration are written from the bolts background
                    // thread, so the progress task only sees the cap after this finishes.
                    duration = MediaFileFilter.getDuration(videoPath);
                    entity.setDuration(duration);
                    return null;
                }
            });
        }

    }

    /**
     * Shows every SSZItemView child of photoEditorView, leaving views that are already visible
     * untouched.
     */
    public void showItemViews() {
        final int childCount = this.photoEditorView.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; ++i) {
                final View child = this.photoEditorView.getChildAt(i);
                if (child instanceof SSZItemView) {
                    if (child.getVisibility() != View.VISIBLE)
                        child.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Stops at the first matching SSZItemView; other children are not searched.
     */
    public void showItemByTag(String tag) {
        final int childCount = this.photoEditorView.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; ++i) {
                final View child = this.photoEditorView.getChildAt(i);
                if (child instanceof SSZItemView) {
                    SSZItemView itemView = (SSZItemView)child;
                    if (itemView.getViewTag().equals(tag)) {
                        child.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }
        }
    }

    public void hideItemByTag(String tag) {
        final int childCount = this.photoEditorView.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; ++i) {
                final View child = this.photoEditorView.getChildAt(i);
                if (child instanceof SSZItemView) {
                    SSZItemView itemView = (SSZItemView)child;
                    if (itemView.getViewTag().equals(tag)) {
                        child.setVisibility(View.GONE);
                        return;
                    }
                }
            }
        }
    }

    public boolean isPlaying() {
        // Missing views report not playing; otherwise pendingPlay or the source's isTransformed
        // result decides.
        if (photoEditorView == null || photoEditorView.getSource() == null) {
            return false;
        } else if (pendingPlay || photoEditorView.getSource().isTransformed()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isMute()
    {
        return mute;
    }

    public String getVideoPath()
    {
        // Null paths are returned as an empty string, so callers can test with isEmpty rather than
        // for null.
        if (videoPath == null)
        {
            return "";
        }

        return videoPath;
    }

    public String getImagePath()
    {
        if (imagePath == null)
        {
            return "";
        }

        return imagePath;
    }

    public void setDuration(long duration)
    {
        this.duration = duration;
    }

    public String getPictureType()
    {
        if (pictureType == null)
        {
            return "";
        }
        return pictureType;
    }

    public void setTrimmerEntity(SSZTrimmerEntity trimmerEntity)
    {
        this.trimmerEntity = trimmerEntity;
    }

    public SSZTrimmerEntity getTrimmerEntity()
    {
        return trimmerEntity;
    }

    public void setUiWidth(int width)
    {
        this.uiWidth = width;
    }

    public void setUiHeight(int height)
    {
        this.uiHeight = height;
    }

    public void setJobId(String jobId)
    {
        this.jobId = jobId;
    }

    public EditLayer getEditLayer()
    {
        return editLayer;
    }

    public MediaEditBottomBarEntity getEntity()
    {
        return entity;
    }

    public void setEntity(MediaEditBottomBarEntity entity)
    {
        this.entity = entity;
    }

    public void setStickerCompressManager(StickerCompressManager stickerCompressManager)
    {
        this.stickerCompressManager = stickerCompressManager;
    }

    public void setBrushColor(int brushColor) {
        editorManager.setBrushColor(brushColor, true);
    }

    public boolean getBrushMode()
    {
        // Like the other brush helpers, this goes through editorManager and therefore needs
        // initEditLayer to have run.
        return editorManager.isBrushMode();
    }

    public int getDrawingPathSize()
    {
        return editorManager.getDrawingPathCount();
    }

    public void setVideoEventListener(ChangeListener2 listener) {
        photoEditorView.setVideoEventListener(listener);
    }

    public void setBrushSize(int brushSize) {
        editorManager.setBrushSize(brushSize, true);
    }

    public final void showToastOnMain(String message) {
        // The message is shown through the TaskExecutor singleton; empty or null messages are
        // dropped without a toast.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showShortToast(getContext(), message);
                }
            }
        });
    }

    public void saveEditedPhoto(final int requestId,
                                final boolean hideBackground,
                                final boolean hideFilter,
                                final boolean hideBrush,
                                final boolean hideSticker,
                                final boolean hideText,
                                final boolean transparency,
                                final int imageQuality,
                                final long outputSize,
                                final LogSink2 callback) {
        // hide all layer
        try {
            if (photoEditorView != null) {
                // Layers the caller wants left out of the image are hidden before the snapshot and
                // shown again in the continuation below.
                setLayerVisibility(true, !hideBackground, !hideFilter, !hideBrush, !hideSticker, !hideText);
                View view = photoEditorView;
                // The drawing cache is destroyed and rebuilt so the bitmap reflects the visibility
                // just changed and not an older snapshot.
                view.setDrawingCacheEnabled(false);
                view.destroyDrawingCache();
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache();
                final Bitmap drawingCache = view.getDrawingCache();
                Task.<String>callInBackground(new Callable<String>() {
                    public String call() throws Exception {
                        // The first file has a random 32-character name and a .jpg suffix even
                        // when it holds PNG data; it is only a temporary input for the compressor.
                        File imageFile = MediaCachePaths.getFile(getContext(), UUID.randomUUID().toString().replace("-", "") + ".jpg", AuthorizationRegistry.keyFor(jobId));
                        FileOutputStream f = new FileOutputStream(imageFile, false);
                        try {
                            // With transparency the bitmap is written as PNG, where Android
                            // ignores the quality value, otherwise as JPEG at quality 100.
                            drawingCache.compress(transparency ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, transparency ? 80 : 100, f);
                            f.flush();
                        } catch (Exception e) {
                            // On a failed write the stream is closed and the partial file deleted
                            // before rethrowing, which marks the bolts task as faulted.
                            f.close();
                            FileUtils4.deleteFile(getContext(), imageFile);
                            throw e;
                        }
                        f.close();
                        String fileName = UUID.randomUUID().toString().replace("-", "") + "_compress";
                        float imageWidth = drawingCache.getWidth();
                        float imageHeight = drawingCache.getHeight();
                        // The compressor gets the snapshot's own width and height, the caller's
                        // quality and maximum size, and the same format choice, and writes into
                        // the job's cache directory.
                        File outFile =  new ImageCompressor.Builder(getContext())
                                .setWidth(imageWidth)
                                .setHeight(imageHeight)
                                .setQuality(imageQuality)
                                .setName(fileName)
                                .setFormat(transparency ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG)
                                .setOutputDir(MediaCachePaths.getDirPath(getContext(), AuthorizationRegistry.keyFor(jobId)))
                                .setMaxSize(outputSize)
                                .build()
                                .compressTo(imageFile);
                        // The uncompressed temporary file is deleted once the compressed copy
                        // exists, and only the compressed path is returned.
                        FileUtils4.deleteFile(getContext(), imageFile);
                        return outFile.getAbsolutePath();
                    }
                }).continueWith(new Continuation<String, Void>() {
                    public Void then(Task<String> task) throws Exception {
                        // On a fault getResult returns null, so the callback below receives a null
                        // path after the toast.
                        String path = task.getResult();
                        if (task.isFaulted()) {
                            showToastOnMain("save photo failed");
                            task.getError().printStackTrace();
                        }
                        // Runs on the UI thread in both outcomes, so hidden layers come back
                        // whether or not saving worked.
                        setLayerVisibility(false, !hideBackground, !hideFilter, !hideBrush, !hideSticker, !hideText);
                        callback.log(requestId, path,null);
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }
        } catch (Exception e) {
            // Errors thrown before the background task starts, such as while building the drawing
            // cache, report a null path straight away.
            showToastOnMain("save photo failed");
            callback.log(requestId, null,null);
            e.printStackTrace();
        }
    }

    private ArrayList<String> getDrawingBrushColorList() {
        // Collects each distinct brush colour as a hex string in drawing order; for example paths
        // drawn red, blue, red yield two entries, red first.
        ArrayList<String> colorList = new ArrayList<>();
        Stack<BrushDrawingView.DrawnPath> paths = editorManager.getDrawnPaths();
        if (paths != null && paths.size() > 0) {
            for (BrushDrawingView.DrawnPath path : paths) {
                String color = ColorHexUtils.toHexString(path.getPaint().getColor());
                if (!TextUtils.isEmpty(color) && !colorList.contains(color)) {
                    colorList.add(color);
                }
            }
        }
        return colorList;
    }

    public void play() {
        // Always restarts from the beginning, or from the trim start when a trim range is set.
        resumePlayback(true);
    }


    public void disableBrushMode() {
        editorManager.setBrushMode(false);
    }

    public boolean isVideoPlaying()
    {

        // prepareVideo's result is used as the playing check, the same test the progress task uses
        // to clear its seeking guard.
        if (photoEditorView.getSource().prepareVideo())
        {
            return true;
        }
        return false;
    }

    public void releaseEditor()
    {
        if (photoEditorView != null)
        {
            // The editor view is released first, then the timer and task are cancelled and nulled
            // exactly as cancelTimer does.
            photoEditorView.release();
        }

        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }

        if (progressTask != null)
        {
            progressTask.cancel();
            progressTask = null;
        }
    }
}
