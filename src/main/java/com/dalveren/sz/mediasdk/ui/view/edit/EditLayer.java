/*
 * A full-screen editing overlay for a single media page. It inflates a base layout that holds a
 * sticker container, a text editor, alignment guide lines, a music panel and a cover view. It fits
 * the sticker container to the media's aspect ratio. It slides the music panel in and out, and
 * while the panel is in motion it posts mode and flag events on EventBus2. It also reports sticker
 * and music analytics through a NativeEventSink, and turns the placed stickers into render
 * entities for output. The constructor builds all views. Before reporting, rendering or opening
 * the panel, setJobId, setEntity and setStickerCompressManager must have been called, and
 * layoutItemContainer must have run before editSticker so that the copied geometry is real.
 */
package com.dalveren.sz.mediasdk.ui.view.edit;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.dalveren.react_lib.core.FileUtils6;
import com.dalveren.react_lib.core.FileDeleteUtils;
import com.dalveren.react_lib.core.FlagHolder3;
import com.dalveren.react_lib.core.MusicReporter;
import com.dalveren.react_lib.core.ModeHolder;
import com.dalveren.react_lib.core.NativeEventSink;
import com.dalveren.react_lib.core.NativeEventSinkFactory;
import com.dalveren.react_lib.core.StickerListener;
import com.dalveren.react_lib.core.StickerCompressManager;
import com.dalveren.react_lib.core.TaskExecutor;
import com.dalveren.react_lib.core.TextStickerPlugin;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.SSZMediaJob;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.bgm.panel.MusicPanelView;
import com.dalveren.sz.mediasdk.bgm.trim.TrimAudioParams;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.react_lib.core.SafeRunnable2;
import com.dalveren.sz.mediasdk.photoedit.editor.PhotoEditorView;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;
import com.dalveren.sz.mediasdk.ui.activity.textsticker.TextEditInfo;
import com.dalveren.sz.mediasdk.ui.activity.textsticker.TextEditView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaRenderEntity;
import com.dalveren.sz.mediasdk.ui.view.edit.gif.GifStickerVm;
import com.dalveren.sz.mediasdk.ui.view.edit.gif.SSZMediaGifImageView;
import com.dalveren.sz.mediasdk.ui.view.edit.line.MediaPickEditLineView;
import com.dalveren.sz.mediasdk.ui.view.edit.sticker.MediaStickerInstance;
import com.dalveren.sz.mediasdk.ui.view.edit.sticker.StickerCompressEntity;
import com.dalveren.sz.mediasdk.widget.SSZDisableMultiFingerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EditLayer extends FrameLayout {

    public static final String TAG = "EditLayer";

    /**
     * Built in initViews with a callback that wraps this layer. The text sticker plugin and the
     * sticker listener are both registered on it.
     */
    public MediaStickerInstance stickerInstance;

    public StickerListener stickerListener;

    public TextStickerPlugin textStickerPlugin;
    public View baseView;

    public RelativeLayout sourceView;
    public RelativeLayout deleteView;

    public TextEditView tevEdit;
    public MediaPickEditLineView lineView;
    public RelativeLayout itemContainer;

    public Context context;

    public Rect editBitmapIn;
    public Rect editBitmapOut;
    public MusicPanelView musicPanel;
    public String pendingJobId;
    public String jobId = "";
    public ObjectAnimator animatorIn, animatorOut;
    public SSZDisableMultiFingerView coverView;
    /**
     * Cache of compress entities keyed by sticker. fillRenderEntity reuses an entry when one
     * exists, and removeTextSticker drops an entry and deletes its file. As a ConcurrentHashMap it
     * rejects null keys and values.
     */
    public Map<StickerVm, StickerCompressEntity> stickerCompressEntitys = new ConcurrentHashMap<>();
    public TextDialogListener textDialogListener;
    public StickerCompressManager stickerCompressManager;
    public MediaEditBottomBarEntity entity;
    public PhotoEditorView photoEditorView;
    public MediaPickEditView pickEditView;
    /**
     * Starts true. The first slide-in that ends applies the trim result and clears it; while it is
     * false, each slide-in first resets the music library. setShouldSave can set it again from
     * outside.
     */
    public boolean shouldSave = true;
    public NativeEventSink biTrack;
    public StickerVm currentSticker;
    /**
     * uiWidth and uiHeight hold the root size passed to layoutItemContainer, which editSticker
     * copies into the sticker being edited.
     */
    public int uiWidth;
    public int uiHeight;
    //实际区域，如图片的真正宽高，需要按比例计算
    public int containerWidth;
    /**
     * containerWidth and containerHeight hold the fitted container size from layoutItemContainer.
     */
    public int containerHeight;

    /**
     * Despite the names, these hold the container's top and left offsets inside the root, not half
     * sizes; layoutItemContainer writes them from y and x.
     */
    public int halfUiHeight;
    public int halfUiWidth;

    /**
     * Zero until showMusicPanel measures the panel once; later calls reuse the cached value as the
     * slide-in start offset.
     */
    public int panelHeight;

    /**
     * Base implementation returns a constant; the method is public and not final, so a subclass
     * can override it.
     */
    public boolean isDefaultMode() {
        return true;
    }

    public boolean isProcessing() {
        return false;
    }

    public void onLayoutChanged(boolean isTrimUpdated) {
    }

    public void onReady() {
    }

    /**
     * Returns 0 when SSZMediaManager has no job for jobId; otherwise returns the camera config's
     * minimum duration. MusicPanelListener.getCurrentPageIndex returns this value.
     */
    public int getTrimMinDuration() {
        SSZMediaJob sszMediaJob = SSZMediaManager.getInstance().getJob(jobId);
        if (sszMediaJob == null) {
            return 0;
        }
        return sszMediaJob.getGlobalConfig().getCameraConfig().getMinDuration();
    }

    /**
     * The flag is applied to both the source root and the sticker container so they clip, or don't
     * clip, together.
     */
    public void setEditLayerClipChildren(boolean isClip) {
        sourceView.setClipChildren(isClip);
        getItemContainer().setClipChildren(isClip);
    }

    /**
     * Pushes the id down to the text editor and the music panel. Both exist right after
     * construction, so this is safe to call at any point after the constructor.
     */
    public void setJobId(String jobId) {
        this.jobId = jobId;
        tevEdit.setJobId(jobId);
        musicPanel.setJobId(jobId);
    }

    /**
     * A null or empty list means every sticker is reported. Each sticker yields one event: moved
     * means the pivot is off the centre (0.5, 0.5). For example, angle 0, scale 1.2 and pivot
     * (0.5, 0.3) give is_rotated false, is_resized true and is_moved true. entity must be set,
     * since it is dereferenced for the media type and the 1-based page index.
     */
    public void reportStickers(@NonNull String action, List<StickerVm> stickerVms) {
        List<StickerVm> allStickers = stickerInstance.getAllStickers();
        List<StickerVm> tempStickerVms = stickerVms;
        if (stickerVms == null || stickerVms.size() <= 0) {
            tempStickerVms = allStickers;
        }
        if (tempStickerVms != null && tempStickerVms.size() > 0) {
            for (StickerVm tempStickerVm : tempStickerVms) {
                // Any picture type beginning with "image" is reported as "photo"; every other
                // type, or none, is reported as "video".
                String type = entity.getPictureType().startsWith("image") ? "photo" : "video";
                JsonObject jsonObject = new JsonObject();
                int rotate = tempStickerVm.getAngle();
                float scale = tempStickerVm.getScale();
                float pivotXPos = tempStickerVm.getPivotXPos();
                float pivotYPos = tempStickerVm.getPivotYPos();
                jsonObject.addProperty("is_rotated", rotate != 0);
                jsonObject.addProperty("is_resized", scale != 1);
                jsonObject.addProperty("is_moved", pivotXPos != 0.5f || pivotYPos != 0.5f);
                // Text stickers send their text through emitObjectPayload; all other stickers send
                // their id through emitObjectEvent.
                if (tempStickerVm instanceof TextEditInfo) {
                    jsonObject.addProperty("text_content", ((TextEditInfo) tempStickerVm).getText());
                    biTrack.emitObjectPayload(jobId,jsonObject, type, action, entity.getPosition() + 1);
                } else {
                    jsonObject.addProperty("sticker_id", tempStickerVm.id);
                    biTrack.emitObjectEvent(jobId,jsonObject, type, action, entity.getPosition() + 1);
                }
            }
        }
    }

    public NativeEventSink getBiTrack() {
        return biTrack;
    }

    /**
     * 1-based page index that falls back to 1 when no entity is set; for example, position 2 gives
     * 3.
     */
    private int getIndexNumber() {
        int index = 1;
        if (entity != null) {
            index += entity.getPosition();
        }
        return index;
    }

    /**
     * Uses the null-tolerant getIndexNumber, unlike reportStickers, which needs entity. musicInfo
     * must be non-null, and its path is handed to FileUtils6 for the digest field.
     */
    public void reportMusicSelected(MusicInfo musicInfo, long clickTime) {
        biTrack.logPageEvent(jobId,getIndexNumber(), musicInfo.musicId,
                musicInfo.title,
                musicInfo.duration,
                "media_edit_music",
                FileUtils6.getMd5HexByPath(musicInfo.musicPath)
        );
    }

    /**
     * The three methods below delegate to the guide-line view that shows the centre alignment
     * lines.
     */
    public int[] getCenterLocation() {
        return lineView.getCenterLocation();
    }

    public void setHorizontalLineVisible(boolean isVisible) {
        lineView.setHorizontalLineVisible(isVisible);
    }

    public void setVerticalLineVisible(boolean isVisible) {
        lineView.setVerticalLineVisible(isVisible);
    }

    /**
     * Runs once, from the constructor. The inflate call attaches the base layout to this view, so
     * the lookups that follow can find its children. The text listener must exist before it is
     * registered, and the sticker instance must exist before the plugins are registered on it.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initViews(Context context) {
        this.context = context;
        biTrack = NativeEventSinkFactory.create(context);
        baseView = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_layout_editor_base_layer, this, true);
        deleteView = baseView.findViewById(R.id.rl_delete);
        sourceView = baseView.findViewById(R.id.photo_edit_root);
        itemContainer = baseView.findViewById(R.id.photo_sticker_container);

        lineView = baseView.findViewById(R.id.view_line);
        tevEdit = baseView.findViewById(R.id.tev_edit);
        // Found through this view's own hierarchy, which now includes the inflated base layout.
        musicPanel = findViewById(R.id.panel_music);
        coverView = findViewById(R.id.v_cover);

        textDialogListener = new TextDialogListener();
        tevEdit.setTextEditViewCallback(textDialogListener);
        stickerInstance = new MediaStickerInstance(context, new MediaStickerInstance.StickerCallback(new MediaStickerInstance.EditLayerAdapter(this)));


        textStickerPlugin = new TextStickerPlugin<>();
        stickerInstance.registerType(textStickerPlugin);

        stickerListener = new StickerListener<>();
        stickerInstance.registerType(stickerListener);

        musicPanel.setMusicPanelCallback(new MusicPanelListener(this));
        // A tap on the cover closes the panel with goBack false. That hides the cover at animation
        // start and posts ModeHolder(2) at the end.
        coverView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                slideOutMusicPanel(false);
            }
        });
        setupOptionalViews();
    }

    public final void setupOptionalViews() {

    }

    public EditLayer(Context context) {
        this(context, null);
    }

    public EditLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here, so every view and listener exists as soon as construction
     * returns.
     */
    public EditLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public RelativeLayout getItemContainer() {
        return itemContainer;
    }

    public Rect getEditBitmapIn() {
        return editBitmapIn;
    }

    public Rect getEditBitmapOut() {
        return editBitmapOut;
    }

    public MediaStickerInstance getStickerInstance() {
        return stickerInstance;
    }

    public TextEditView getTevEdit() {
        return tevEdit;
    }

    public RelativeLayout getDeleteView() {
        return deleteView;
    }

    public RelativeLayout getSourceView() {
        return sourceView;
    }

    public TextStickerPlugin getTextStickerPlugin() {
        return textStickerPlugin;
    }

    public MediaEditBottomBarEntity getEntity() {
        return entity;
    }

    public void setEntity(MediaEditBottomBarEntity entity) {
        this.entity = entity;
    }

    public TextDialogListener getTextDialogListener() {
        return textDialogListener;
    }

    public Map<StickerVm, StickerCompressEntity> getStickerCompressEntitys() {
        return stickerCompressEntitys;
    }

    public int getCurrentDuration() {
        return 0;
    }

    public StickerCompressManager getStickerCompressManager() {
        return stickerCompressManager;
    }

    public void setStickerCompressManager(StickerCompressManager stickerCompressManager) {
        this.stickerCompressManager = stickerCompressManager;
    }

    public void setOriginalVolume(float originalVolume) {
        musicPanel.setOriginalVolume(originalVolume);
    }

    public void setPhotoEditorView(PhotoEditorView photoEditorView) {
        this.photoEditorView = photoEditorView;
    }

    public void setPickEditView(MediaPickEditView pickEditView) {
        this.pickEditView = pickEditView;
    }

    public String getJobId() {
        return jobId;
    }

    /**
     * Undoes hideOtherItems by making every container child VISIBLE.
     */
    public void showAllItems() {
        int count = itemContainer.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View childView = itemContainer.getChildAt(i);
                if (childView != null) {
                    childView.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Sets every container child except view to GONE; passing null hides them all.
     */
    public void hideOtherItems(View view) {
        int count = itemContainer.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View childView = itemContainer.getChildAt(i);
                if (childView != null && childView != view) {
                    childView.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * On the first call panelHeight is 0. The panel is made INVISIBLE so it takes part in layout
     * without showing, and its height is read in a posted runnable after layout, then the panel
     * slides in. Later calls slide in straight away with the cached height.
     */
    public void showMusicPanel(final TrimAudioParams trimAudioParams, final boolean isApplyMusic) {
        if (panelHeight <= 0) {
            musicPanel.setVisibility(View.INVISIBLE);
            musicPanel.post(new Runnable() {
                @Override
                public void run() {
                    panelHeight = musicPanel.getHeight();
                    slideInMusicPanel(trimAudioParams, isApplyMusic);
                }
            });
        } else {
            slideInMusicPanel(trimAudioParams, isApplyMusic);
        }
    }

    /**
     * During the first measurement the panel is INVISIBLE, so this reports false.
     */
    public boolean isMusicPanelVisible() {
        return musicPanel.getVisibility() == View.VISIBLE;
    }


    /**
     * Copies the geometry from layoutItemContainer into the sticker and opens the text editor.
     * stickerVm must be a TextEditInfo or the cast throws. entity must also be set. ModeHolder(1)
     * is posted here, and TextDialogListener posts ModeHolder(2) when editing ends.
     */
    public void editSticker(StickerVm stickerVm) {
        currentSticker = stickerVm;
        stickerVm.setUiHeight(uiHeight);
        stickerVm.setUiWidth(uiWidth);
        stickerVm.setContainerHeight(containerHeight);
        stickerVm.setContainerWidth(containerWidth);
        stickerVm.setHalfUiHeight(halfUiHeight);
        stickerVm.setHalfUiWidth(halfUiWidth);
        tevEdit.show((TextEditInfo) stickerVm, entity.getPosition());
        EventBus2.getInstance().post(new ModeHolder(1));
    }

    /**
     * Turns off clipping on the container so that scaled or rotated stickers can draw outside its
     * bounds.
     */
    public void addItemView(View view, ViewGroup.LayoutParams params) {
        getItemContainer().setClipChildren(false);
        getItemContainer().setClipToPadding(false);
        getItemContainer().addView(view, params);
    }

    /**
     * Slide-in posts false when its animation starts, and slide-out posts true when its animation
     * ends.
     */
    public final void postFlagEvent(boolean flag) {
        FlagHolder3 flagHolder = new FlagHolder3(flag);
        EventBus2.getInstance().post(flagHolder);
    }

    /**
     * Builds one compress entity per sticker and stores the batch on the given entity, which
     * shadows the field; with no stickers it stores null. GIF stickers always get a fresh entity
     * flagged as GIF. Other stickers reuse the cached entry or get one from the compress manager,
     * which must then be set, and a newly created one is not added to the cache here. Measured
     * sizes are read, so the views must already be laid out or the sizes are 0.
     */
    public void fillRenderEntity(MediaEditBottomBarEntity entity) {
        List<StickerVm> stickerList = stickerInstance.getAllStickers();
        if (stickerList != null && stickerList.size() > 0) {
            MediaRenderEntity renderEntity = new MediaRenderEntity();
            for (StickerVm sticker : stickerList) {
                StickerCompressEntity realEntity;
                if (sticker instanceof GifStickerVm) {
                    realEntity = new StickerCompressEntity(((GifStickerVm)sticker).gifFilePath);
                    realEntity.setGif(true);
                } else {
                    realEntity =
                            stickerCompressEntitys.containsKey(sticker) ? stickerCompressEntitys.get(sticker) : getStickerCompressManager().createEntity(sticker, this);
                }
                realEntity.setPivotCenterXPos(sticker.pivotXPos);
                realEntity.setPivotCenterYPos(sticker.pivotYPos);
                realEntity.setScale(sticker.scale);
                realEntity.setRotate(sticker.angle);
                realEntity.setVideoParentWidth(itemContainer.getMeasuredWidth());
                realEntity.setVideoParentHeight(itemContainer.getMeasuredHeight());
                realEntity.setStickerWidth(sticker.getStickerView().getMeasuredWidth());
                realEntity.setStickerHeight(sticker.getStickerView().getMeasuredHeight());
                // Runs after the pivot, scale, rotation and the parent and sticker sizes are set,
                // because it derives the points from them.
                realEntity.calculationPoints();
                realEntity.setStickerId(sticker.id);
                if (sticker instanceof TextEditInfo) {
                    realEntity.setText(((TextEditInfo) sticker).getText());
                }
                renderEntity.addStickerCompressEntity(realEntity);
            }
            entity.setMediaRenderEntity(renderEntity);
        } else {
            entity.setMediaRenderEntity(null);
        }
    }

    /**
     * Removes each sticker that the instance reports through removeSticker.
     */
    public void clearStickers() {
        List<StickerVm> stickerVms = getStickerInstance().getAllStickers();
        if (null != stickerVms) {
            for (StickerVm stickerVm : stickerVms) {
                getStickerInstance().removeSticker(stickerVm);
            }
        }
    }

    /**
     * Acts only when the entity has no trimmer entity or the update concerns the video. Each GIF
     * sticker's view must contain a view with id gif_image.
     */
    public void resetGifStickers(MediaEditBottomBarEntity entity, boolean isVideoRelatedUpdate) {
        List<StickerVm> stickerList = stickerInstance.getAllStickers();
        if (entity.getTrimmerEntity() == null || isVideoRelatedUpdate) {
            if (stickerList != null && stickerList.size() > 0) {
                for (StickerVm sticker : stickerList) {
                    if (sticker instanceof GifStickerVm) {
                        SSZMediaGifImageView gifView = sticker.getStickerView().findViewById(R.id.gif_image);
                        gifView.resetGif();
                    }
                }
            }
        }
    }

    /**
     * Relayouts and then reopens the panel with the current music's saved trim parameters.
     * isApplyMusic is true, so the trim result is applied whatever shouldSave holds. entity and
     * its music info must be non-null.
     */
    public final void handleTrimCanceled() {
         onLayoutChanged(true);
        showMusicPanel(entity.getMusicInfo().trimAudioParams, true);
        MusicReporter.reportMusicEdit(biTrack, jobId, entity, "trim_cancel", this.entity.getPosition() + 1);
        Log.d(TAG, "handleTrimCanceled: ------");
    }

    /**
     * Slides out with goBack true, which leaves the cover alone and posts no mode event; it then
     * calls the empty hook below.
     */
    public final void applyMusicInfo(MusicInfo musicInfo) {
        slideOutMusicPanel(true);
        onMusicInfoApplied(musicInfo);

    }

    public final void onMusicInfoApplied(MusicInfo musicInfo) {
    }

    /**
     * Does nothing when no job is registered for jobId; otherwise it closes the panel as a plain
     * dismiss.
     */
    public final void hideMusicIfJob() {
        SSZMediaJob job = SSZMediaManager.getInstance().getJob(jobId);
        if (job == null) {
            return;
        }
        slideOutMusicPanel(false);
    }

    /**
     * Animates translationY from 0 to the panel's current height over 300 ms. At the end it always
     * hides the panel and posts flag true. Only when goBack is false does it hide the cover at the
     * start and post ModeHolder(2) at the end.
     */
    public void slideOutMusicPanel(final boolean goBack) {
        ObjectAnimator slideOut = ObjectAnimator.ofFloat(musicPanel, "translationY", 0, musicPanel.getHeight());
        slideOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (!goBack) {
                    coverView.setVisibility(GONE);
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                musicPanel.hidePanel();
                if(!goBack) {
                    EventBus2.getInstance().post(new ModeHolder(2));
                }
                postFlagEvent(true);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        slideOut.setDuration(300);
        slideOut.start();
    }

    /**
     * Loads the entity's music into the panel before it animates from panelHeight to 0 over 300
     * ms. At the start it posts flag false and shows the panel for this page. At the end it
     * applies the trim result when shouldSave or isApplyMusic holds, clears shouldSave, and shows
     * the cover so that a tap outside closes the panel.
     */
    public void slideInMusicPanel(final TrimAudioParams trimAudioParams, final boolean isApplyMusic) {
        musicPanel.applyMusic(entity.getMusicInfo(), entity.isCanSetOriginalVolume());
        if (!shouldSave) {
            musicPanel.resetMusicLib();
        }
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(musicPanel, "translationY", panelHeight, 0);
        slideIn.setDuration(300);
        slideIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                postFlagEvent(false);
                musicPanel.showPanel(entity.getPosition());

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (shouldSave || isApplyMusic) {
                    musicPanel.applyTrimResult(trimAudioParams, isApplyMusic);
                    shouldSave = false;
                }
                coverView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        slideIn.start();
    }

    /**
     * Fits the media inside the root, centred. Example: for 1080x1920 media in a 1000x1000 root,
     * src is 0.5625 and dst is 1.0, so the else branch gives w = 562, h = 1000, x = 219 and y = 0.
     * For 1920x1080 media, h = 562 and y = 219. The container's layout params must be
     * RelativeLayout.LayoutParams.
     */
    public void layoutItemContainer(int srcMediaWidth, int srcMediaHeight, int rootWidth, int rootHeight) {
        uiWidth = rootWidth;
        uiHeight = rootHeight;
        float src = srcMediaWidth * 1f / srcMediaHeight;
        float dst = rootWidth * 1f / rootHeight;
        int w = rootWidth;
        int h = rootHeight;
        int x = 0;
        int y = 0;
        // A wider source fills the full width and letterboxes top and bottom; otherwise it fills
        // the full height and pillarboxes left and right.
        if (src > dst) {
            h = (int) (w / src);
            y = (rootHeight - h) / 2;
        } else {
            w = (int) (h * src);
            x = (rootWidth - w) / 2;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemContainer.getLayoutParams();
        params.width = w;
        params.height = h;
        params.leftMargin = x;
        params.topMargin = y;
        halfUiWidth = x;
        halfUiHeight = y;
        containerWidth = w;
        containerHeight = h;
        itemContainer.setLayoutParams(params);
        lineView.setLineSize(rootWidth, rootHeight);
    }

    /**
     * Wraps the runnable in SafeRunnable2 and submits it to the shared TaskExecutor.
     */
    public final void postOnMainThread(@NonNull Runnable runnable) {
        TaskExecutor.getInstance().execute(new SafeRunnable2(runnable));
    }

    /**
     * Holds the layer through a WeakReference so that the panel callback does not keep it
     * reachable. Methods that check get() return defaults once the layer has been collected.
     */
    public static class MusicPanelListener implements MusicPanelView.MusicPanelCallback {
        public final WeakReference<EditLayer> layer;

        public MusicPanelListener(EditLayer layer) {
            this.layer = new WeakReference<>(layer);
        }

        /**
         * Returns the job's minimum trim duration, not an index, or 0 once the layer is gone.
         */
        @Override
        public int getCurrentPageIndex() {
            if (layer.get() != null) {
                return layer.get().getTrimMinDuration();
            }
            return 0;
        }

        /**
         * A preview closes the panel with goBack true and then runs the applied-music hook.
         */
        @Override
        public void onMusicPreview(MusicInfo music) {
            EditLayer layer = this.layer.get();
            applyMusic(layer, music);
        }

        @Override
        public void onMusicSelected(MusicInfo music) {

        }

        @Override
        public void onMusicRemoved(MusicInfo musicInfo) {

        }

        @Override
        public void onMusicVolumeChanged(float musicVolume) {

        }

        /**
         * Closing goes through hideMusicIfJob, so nothing happens when no job exists.
         */
        @Override
        public void onPanelClosed() {
            EditLayer editLayer = layer.get();
            hideMusicOf(editLayer);
        }

        /**
         * Stores the volume on the entity and marks it as changed, then forwards it to the photo
         * editor's source when both the editor and its source are set.
         */
        @Override
        public void onOriginalVolumeChanged(float originalVolume) {
            if (layer.get() != null) {
                EditLayer editLayer = layer.get();
                if (editLayer != null) {
                    editLayer.getEntity().setVolume(originalVolume);
                    editLayer.getEntity().setVolumeChanged(true);
                    if (photoEditorViewOf(editLayer) != null && photoEditorViewOf(editLayer).getSource() != null) {
                        photoEditorViewOf(editLayer).getSource().setVolume(originalVolume);
                    }
                }
            }

        }

    }


    /**
     * An inner class so that it can reach currentSticker, tevEdit and the compress cache of the
     * enclosing layer.
     */
    public class TextDialogListener implements TextEditView.TextEditCallback {
        @Override
        public void onColorApplied() {

        }


        @Override
        public void onColorSelected(int color) {

        }


        /**
         * Requires currentSticker, which editSticker sets. Non-empty text hides it, and an empty
         * state leaves it alone.
         */
        @Override
        public void onTextEmptyStateChanged(boolean isEmpty) {
            if (!isEmpty) {
                currentSticker.setVisibility(GONE);
            }

        }

        @Override
        public void onPageIndexChanged(int position) {

        }

        /**
         * The key is derived from this listener instance's hashCode.
         */
        @Override
        public String getKey() {
            return String.valueOf(hashCode());
        }

        @Override
        public void onStart() {
        }

        /**
         * Shows the current sticker's view again when there is one, then leaves text mode by
         * posting ModeHolder(2).
         */
        @Override
        public void onEditReady() {
            if (currentSticker != null && currentSticker.getStickerView() != null) {
                currentSticker.getStickerView().setVisibility(VISIBLE);
            }
            EventBus2.getInstance().post(new ModeHolder(2));

        }

        /**
         * Marks the info's controls as visible before it swaps the sticker through
         * removeTextSticker.
         */
        @Override
        public void onEditConfirmed(final TextEditInfo info, boolean isEmpty, boolean isEditing) {
            info.controlVisibile = true;
            removeTextSticker(info, isEditing);
        }

        @Override
        public void onEditShown() {

        }

        @Override
        public void onEditHidden() {

        }

        /**
         * When an existing sticker is being edited it is swapped first. With non-empty text, a new
         * sticker's view is made visible. For any sticker that has a view, compression is posted
         * 200 ms later on that view, which needs the compress manager. The editor is then hidden
         * and ModeHolder(2) is posted.
         */
        @Override
        public void onEditDismissed(final TextEditInfo info, boolean isEmpty, boolean isEditing) {

            if (isEditing) {
                removeTextSticker(info, isEditing);
            }

            if (!TextUtils.isEmpty(info.getText())) {
                if (info.getStickerView() != null) {
                    if (!isEditing)
                        info.getStickerView().setVisibility(VISIBLE);
                    info.getStickerView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getStickerCompressManager().compressSticker(info, EditLayer.this);
                        }
                    }, 200);
                }
            }
            tevEdit.setVisibility(GONE);

            EventBus2.getInstance().post(new ModeHolder(2));

        }

        @Override
        public void onStop() {

        }

        /**
         * For a new sticker (isEditing false), any cached compress entity is dropped and its file
         * deleted; an edited sticker keeps its cache entry. The sticker is then removed and
         * re-added only when its text is non-empty, so empty text deletes it.
         */
        public final void removeTextSticker(TextEditInfo info, boolean isEditing) {
            if (!isEditing) {
                if (stickerCompressEntitysOf(EditLayer.this).containsKey(info)) {
                    StickerCompressEntity entity = (StickerCompressEntity) stickerCompressEntitysOf(EditLayer.this).remove(info);
                    if (entity != null && !TextUtils.isEmpty(entity.getPath())) {
                        List<String> files = new ArrayList<>();
                        files.add(entity.getPath());
                        FileDeleteUtils.deleteFiles(files);
                    }
                }
            }
            getStickerInstance().removeSticker(info);
            if (!TextUtils.isEmpty(info.getText())) {
                getStickerInstance().addSticker(info);
            }
        }
    }

    /**
     * Static accessors over the layer's fields and methods; MusicPanelListener uses applyMusic,
     * hideMusicOf and photoEditorViewOf.
     */
    public static void postFlag(EditLayer layer, boolean flag) {
        layer.postFlagEvent(flag);
    }

    public static MediaEditBottomBarEntity entityOf(EditLayer editLayer) {
        return editLayer.entity;
    }

    public static boolean isShouldSave(EditLayer editLayer) {
        return editLayer.shouldSave;
    }

    /**
     * Returns the value it stored, so a caller can set and use the flag in one expression;
     * setPanelHeight does the same.
     */
    public static boolean setShouldSave(EditLayer editLayer, boolean b) {
        editLayer.shouldSave = b;
        return b;
    }

    public static MusicPanelView musicPanelOf(EditLayer editLayer) {
        return editLayer.musicPanel;
    }

    public static SSZDisableMultiFingerView coverViewOf(EditLayer editLayer) {
        return editLayer.coverView;
    }

    public static PhotoEditorView photoEditorViewOf(EditLayer editLayer) {
        return editLayer.photoEditorView;
    }

    public static void applyMusic(EditLayer editLayer, MusicInfo recentMusicInfo) {
        editLayer.applyMusicInfo(recentMusicInfo);
    }

    /**
     * Returns the live cache map, not a copy, so removals through it affect fillRenderEntity.
     */
    public static Map stickerCompressEntitysOf(EditLayer editLayer) {
        return editLayer.stickerCompressEntitys;
    }

    public static StickerVm currentStickerOf(EditLayer editLayer) {
        return editLayer.currentSticker;
    }

    public static void hideMusicOf(EditLayer editLayer) {
        editLayer.hideMusicIfJob();
    }

    public static int setPanelHeight(EditLayer editLayer, int panelHeight) {
        editLayer.panelHeight = panelHeight;
        return panelHeight;
    }

}
