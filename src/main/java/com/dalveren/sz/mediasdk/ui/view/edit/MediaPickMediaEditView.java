/*
 * Hosts the editing screen for one or more picked photos or videos, layering a swipeable media
 * area with a bottom menu bar, a tool panel, a music row and an "index of total" counter.
 * Construction inflates and binds the layout, then registers the view on EventBus2 and in
 * TrimCallbackRegistry; release() undoes both registrations. setEditParams creates the
 * MediaPickEditViewManager controller and wires it into the menu tools, the next button and the
 * edit-state callbacks, and most other methods act through that controller. Bus events,
 * text-dialog callbacks and controller state changes hide or show the same group of views.
 * Analytics go through the NativeEventSink set by setBITrack.
 */
package com.dalveren.sz.mediasdk.ui.view.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.devspark.robototextview.widget.RobotoTextView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.dalveren.react_lib.core.Config;
import com.dalveren.react_lib.core.OnceCallback;
import com.dalveren.react_lib.core.TaskExecutor;
import com.dalveren.react_lib.core.Subscribe;
import com.dalveren.react_lib.core.ProgressEvent;
import com.dalveren.sz.mediasdk.config.SSZMediaEditConfig;
import com.dalveren.react_lib.core.AuthorizationRegistry;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.ModeHolder;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.NativeEventSink;
import com.dalveren.react_lib.core.TextMarquee;
import com.dalveren.react_lib.core.FlagHolder3;
import com.dalveren.react_lib.core.EditBottomBarPresenter;
import com.dalveren.react_lib.core.EditToolFactory;
import com.dalveren.react_lib.core.VideoEditBottomBar;
import com.dalveren.react_lib.core.MusicHolder;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.TrimCallbackRegistry;
import com.dalveren.react_lib.core.KeyProvider;
import com.dalveren.react_lib.core.StringTruncator;
import com.dalveren.react_lib.core.RuntimeRegistry;
import com.dalveren.react_lib.core.MarginHelper;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.R2;
import com.dalveren.sz.mediasdk.data.AdaptRegion;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.magic.MagicEffectMemoryCache;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.photoedit.editor.ViewType;
import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;
import com.dalveren.sz.mediasdk.ui.activity.textsticker.TextEditDialogFragment;
import com.dalveren.sz.mediasdk.ui.activity.textsticker.TextEditInfo;
import com.dalveren.sz.mediasdk.ui.view.EditMediaParams;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickEditBottomBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MediaPickMediaEditView extends FrameLayout {

    public static final String TAG = "MediaPickMediaEditView";

    /**
     * The only pageState value at which a ProgressEvent hides the spinner; lockPage moves
     * pageState away from it.
     */
    public static final int STATE_IDLE = 0;
    /**
     * Passed as the index argument when release clears the magic effect panel state.
     */
    public static final int NO_INDEX = -1;

    @BindView(R2.id.media_container)
    public FrameLayout mediaContainer;
    @BindView(R2.id.media_bottom_bar)
    public MediaPickEditBottomBarView mediaBottomBar;
    @BindView(R2.id.edit_tool_container)
    public MediaPickEditToolView editToolView;
    @BindView(R2.id.piv_upload)
    public ProgressWheel progressWheel;
    @BindView(R2.id.iv_music)
    public ImageView ivMusic;
    @BindView(R2.id.tv_music)
    public RobotoTextView tvMusic;
    @BindView(R2.id.ll_music)
    public LinearLayout llMusic;
    @BindView(R2.id.ll_music_container)
    public LinearLayout llMusicContainer;
    @BindView(R2.id.rl_parent)
    public RelativeLayout rlParent;

    /**
     * Looked up with findViewById rather than bound; it shows the current position only while more
     * than one media item is loaded.
     */
    public TextView tvSelectNumber;
    public View layoutView;
    @BindView(R2.id.layout_upload)
    public View progressLayout;
    /**
     * Visibility is driven only by FlagHolder3 bus messages.
     */
    public View shadowView;
    /**
     * Set by onEditCleared and onEditCancel, and cleared by onEditStart and onEditEnd. While it is
     * true, showAllViews leaves the tool view, bottom bar and menu column hidden and reveals only
     * the music container.
     */
    public boolean isUiHidden = false;
    public EditMediaParams editMediaParams;
    /**
     * Cleared at the end of the first onPageShown, so only later shows call the controller's
     * onDetach.
     */
    public boolean isFirstShow = true;
    /**
     * Guards buildToolMap so toolMap is filled on the first setEditParams call only, even if the
     * params are set again.
     */
    public boolean isInitialized = false;
    /**
     * Written inside the runnable posted by showProgress, so it flips when that runnable runs, not
     * when showProgress is called. onNextClick reads it to avoid starting a second save and
     * upload.
     */
    public boolean isProgressShowing = false;
    public MediaPickEditViewManager mediaEditController;
    public NativeEventSink biTrack;
    public int pageState = STATE_IDLE;
    /**
     * Keyed by each tool's getMenuId. setEditParams looks up the menu ids from the edit config
     * here, and id 7 is the entry whose VideoEditBottomBar drives the music row.
     */
    public HashMap<Integer, EditBottomBarPresenter> toolMap = new HashMap<>();
    /**
     * Zero-based index of the displayed media, updated in onPageChanged; analytics report it plus
     * one.
     */
    public int currentPosition;
    public boolean isEditMode;
    /**
     * Kept so a controller created later, and a menu column rebuilt later, still get the region's
     * top margin.
     */
    public AdaptRegion adaptRegion;
    /**
     * Replaced on every getStickerListeners call, so it holds only the most recently handed-out
     * callback.
     */
    public TextEditCallback textEditCallback;

    /**
     * Registered under key 0 in initView and removed in release. It sets RESULT_OK and finishes
     * the trim activity before anything else, so the activity closes even when the trim cannot be
     * applied. It returns true only when a controller with a current entity received the params.
     */
    public TrimCallbackRegistry.TrimCallback trimCallback = new TrimCallbackRegistry.TrimCallback() {
        @Override
        public boolean handle(FragmentActivity activity, TrimVideoParams params, Object context) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();

            if (mediaEditController != null && mediaEditController.getCurrentEntity() != null) {
                mediaEditController.applyTrim(params);
                return true;
            }
            return false;
        }
    };

    /**
     * Vertical column of menu buttons that layoutMenuButtons builds when the bottom bar is too
     * narrow; null until that first happens.
     */
    public LinearLayout menuLayout;
    /**
     * The bottom bar's menu list as captured when the column was last built; removeMenuViews takes
     * entries out of it.
     */
    public List<MediaPickEditBottomBarView.MenuItem2> menuItems;

    public MediaEditViewListener mediaEditViewListener;

    public MediaPickMediaEditView(Context context) {
        this(context, null);
    }

    public MediaPickMediaEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so initView runs for every construction path, before any
     * edit params or controller exist.
     */
    public MediaPickMediaEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        layoutView = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_layout_media_edit_view, this, true);
        ButterKnife.bind(this, layoutView);
        EventBus2.getInstance().register(this);
        tvSelectNumber = findViewById(R.id.tv_select_number);
        shadowView = findViewById(R.id.type_page_bottom_shadow);

        initEditTool();
        initUploadText();

        TrimCallbackRegistry.getInstance().register(0, trimCallback);
    }

    /**
     * Mode 1 hides the bottom bar, menu column, music row, tool view and counter; mode 2 shows
     * them again. Any other mode and a null message do nothing. The two sequences match
     * TextEditCallback's onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditChangeMessage(ModeHolder editChangeMessage) {
        if (editChangeMessage == null) {
            return;
        }
        switch (editChangeMessage.mode) {
            case 1:
                hideEditViews();
                hideToolView();
                hideSelectNumber();
                break;
            case 2:
                showEditViews();
                showEditTool();
                showSelectNumber();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.i("TAG", "onLayout: " + mediaBottomBar.getDistance());

        // Each layout pass queues layoutMenuButtons on the bottom bar. The check therefore runs
        // after this pass, once the bar's distance reflects the new layout, and it can safely add
        // views to rlParent outside the pass.
        mediaBottomBar.post(() -> layoutMenuButtons());
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 展示进度
     *
     * @param show
     */
    public void showProgress(final boolean show) {
        // The visibility and spinner changes run in a runnable posted through TaskExecutor, so
        // show(true) followed quickly by show(false) still applies in call order.
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    isProgressShowing = true;
                    progressLayout.setVisibility(VISIBLE);
                    progressWheel.spin();
                } else {
                    isProgressShowing = false;
                    progressLayout.setVisibility(GONE);
                    progressWheel.stopSpinning();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProgressEvent progressEvent) {
        if (pageState == STATE_IDLE && progressEvent != null) {
            showProgress(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShadowViewVisibleChange(FlagHolder3 visibleMessage) {
        Log.d(TAG, "onShadowViewVisibleChange: 修改shadowView可见性 -- " + visibleMessage.flag);
        shadowView.setVisibility(visibleMessage.flag ? VISIBLE : GONE);
    }

    /**
     * Each call builds a new list holding one new TextEditCallback, under the key "text_post", and
     * also stores that callback in textEditCallback.
     */
    public List<KeyProvider> getStickerListeners() {

        List<KeyProvider> listeners = new ArrayList<>();
        textEditCallback = new TextEditCallback();

        listeners.add(textEditCallback);
        return listeners;
    }

    /**
     * Hides the editing chrome while the text dialog runs and restores it afterwards. Of the
     * remaining callbacks, only onTextSaved does any work.
     */
    public class TextEditCallback implements TextEditDialogFragment.TextEditDialogListener {

        @Override
        public void onStart() {
            hideEditViews();
            hideToolView();
            hideSelectNumber();
        }

        @Override
        public void onStop() {
            showEditViews();
            showEditTool();
            showSelectNumber();
        }

        @Override
        public void onPageChanged(int id) {
        }

        @Override
        public void onHighLightChanged() {
        }

        @Override
        public void onEditStarted() {
        }

        @Override
        public void onEnterAnimationStart() {

        }

        @Override
        public void onDialogShown() {
        }

        @Override
        public void onDialogDismissed() {
        }

        @Override
        public void onColorSelected(int color) {
        }

        @Override
        public void onTextSaved(final TextEditInfo textEditInfo, boolean b) {

            // Empty text adds nothing. Otherwise the sticker goes onto the controller's current
            // edit layer, and nothing happens when there is no such layer.
            if (!TextUtils.isEmpty(textEditInfo.getText())) {
                final EditLayer layer = mediaEditController.getCurrentEditLayer();
                if( layer != null ){
                    layer.getStickerInstance().addSticker(textEditInfo);
                    if (textEditInfo.getStickerView() != null) {
                        // Compression is deferred by 200 ms on the sticker view's own queue rather
                        // than run inline. When the info carries no sticker view, no compression
                        // is scheduled.
                        textEditInfo.getStickerView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                layer.getStickerCompressManager().compressSticker(textEditInfo, layer);
                            }
                        }, 200);
                    }
                }
            }
        }

        @Override
        public String getKey() {
            return "text_post";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicResultEvent(MusicHolder musicComplete) {
        // Only MusicHolder messages with position 2 are handled. The button is updated first, and
        // a null musicInfo resets it to the add-music state. The music is then passed to the
        // controller if one exists.
        if (musicComplete == null || musicComplete.position != 2) {
            return;
        }
        MusicInfo musicInfo = musicComplete.musicInfo;

        updateMusicButton(musicInfo);

        if( mediaEditController!=null ){
            mediaEditController.setBackgroundMusic(musicInfo);
        }
    }

    public void onNewIntent(Intent intent) {
    }

    /**
     * Every show after the first calls the controller's onDetach. The music title marquee starts
     * 500 ms later through tvMusic's queue.
     */
    public void onPageShown() {
        if (!isFirstShow) {
            if (mediaEditController != null) {
                mediaEditController.onDetach();
            }
        }

        tvMusic.postDelayed(new Runnable() {
            @Override
            public void run() {
                TextMarquee.startMarquee(tvMusic);
            }
        }, 500);

        isFirstShow = false;
    }

    /**
     * Builds the tools with the controller and params current at the first setEditParams call.
     * Tools that share a menu id overwrite each other, and the last one wins. Later setEditParams
     * calls hand the displayed tools the new controller via updateEditor.
     */
    public final void buildToolMap() {
        List<EditBottomBarPresenter> tools = EditToolFactory.createEditTools(
                getContext(),
                mediaEditController,
                editMediaParams);

        for (EditBottomBarPresenter tool : tools) {
            toolMap.put(tool.getMenuId(), tool);
        }
    }

    /**
     * Delegates to the controller's refreshCurrent; it does nothing before setEditParams.
     */
    public void pauseEdit() {
        if (mediaEditController != null) {
            mediaEditController.refreshCurrent();
        }
    }

    /**
     * Scans items in order and returns true at the first one with a UI edit, controller-held
     * content at that index, or an edit flag above 0. Example: with three items where only the
     * third has flag 1, the first two pass all checks and the method returns true at index 2. A
     * null or empty list gives false. The controller is not null-checked, which is consistent with
     * it being created alongside the params.
     */
    public boolean hasEdits() {
        if (editMediaParams == null || editMediaParams.getMediaArrayList().size() <= 0) {
            return false;
        }

        for (int i = 0; i < editMediaParams.getMediaArrayList().size(); i++) {
            MediaEditBottomBarEntity entity = editMediaParams.getMediaArrayList().get(i);

            // 1. 编辑器状态（图片和视频通用）
            if (entity.hasUIEdit()) {
                return true;
            }

            // 2. 业务数据（图片和视频通用）
            if (mediaEditController.hasEditContent(i)) {
                return true;
            }

            if (entity.getEditFlag() > 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reports the one-based position and "photo" when the picture type starts with "image",
     * otherwise "video". For example, a video at position 0 is sent as ("video", 1). A
     * currentPosition beyond the list is skipped, and biTrack must already be set.
     */
    public void trackCurrentMedia() {
        if (editMediaParams == null || editMediaParams.getMediaArrayList().size() <= 0) {
            return;
        }
        if (currentPosition < editMediaParams.getMediaArrayList().size()) {
            MediaEditBottomBarEntity entity = editMediaParams.getMediaArrayList().get(currentPosition);
            String pictureType = entity.getPictureType().startsWith("image") ? "photo" : "video";
            biTrack.setStringCount(editMediaParams.getJobId(), pictureType, currentPosition + 1);
        }
    }

    /**
     * Only runs when a menu column exists. It detaches the bottom bar's current item views from
     * that column and drops them from menuItems, so setEditParams can then clear and re-add menu
     * items without the old views lingering there.
     */
    public final void removeMenuViews() {
        List<MediaPickEditBottomBarView.MenuItem2> menuItemList = mediaBottomBar.getMenuList();
        if (menuLayout != null && menuItemList != null && menuItemList.size() > 0) {
            for (MediaPickEditBottomBarView.MenuItem2 menuItem : menuItemList) {
                menuLayout.removeView(menuItem.view);
                menuItems.remove(menuItem);
            }
        }
    }

    /**
     * Delegates to the controller's reset; it does nothing before a controller exists.
     */
    public void resumeEdit() {
        if (mediaEditController != null) {
            mediaEditController.reset();
        }
    }

    /**
     * Acts only when the params list is non-empty and isShouldDeleteFile is set. It deletes each
     * entry whose path is non-empty and whose file exists and is readable; missing files are
     * skipped and the delete result is ignored.
     */
    public void deleteMediaFiles() {
        if (editMediaParams != null && editMediaParams.getMediaArrayList().size() > 0) {
            if (!editMediaParams.isShouldDeleteFile())
                return;
            for (MediaEditBottomBarEntity mediaEditBottomBarEntity : editMediaParams.getMediaArrayList()) {
                if (!TextUtils.isEmpty(mediaEditBottomBarEntity.getPath())) {
                    File file = new File(mediaEditBottomBarEntity.getPath());
                    if (file.canRead() && file.exists()) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Does nothing while the bottom bar's distance is 12 or more. Below that, every menu item view
     * moves into a new vertical column pinned to the top-right of rlParent with a 12 dp right
     * margin. Each item is centred with 15 dp above, 8 dp below and no left margin.
     */
    public final void layoutMenuButtons() {
        if (mediaBottomBar.getDistance() < 12) {
            List<MediaPickEditBottomBarView.MenuItem2> items = mediaBottomBar.getMenuList();
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            for (MediaPickEditBottomBarView.MenuItem2 item : items) {
                // A view that still has a parent cannot be added to another ViewGroup (addView
                // throws), so each item is detached first.
                if (item.view.getParent() != null) ((ViewGroup) item.view.getParent()).removeView(item.view);
                // The cast requires the item views to carry LinearLayout.LayoutParams.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.view.getLayoutParams();
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.topMargin = DisplayUtils.dpToPx(getContext(), 15.0F);
                params.bottomMargin = DisplayUtils.dpToPx(getContext(), 8.0F);
                params.leftMargin = 0;
                item.view.setLayoutParams(params);
                layout.addView(item.view);
            }

            layout.setOrientation(LinearLayout.VERTICAL);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.rightMargin = DisplayUtils.dpToPx(getContext(), 12.0F);

            // Add the layout to the parent layout.
            if (this.menuLayout == null) {
                Log.d("TAG", "enforceRuleToMakeSureTheMenuButtonsAreAwayFromTheNextButton: ADD " + layout.getChildCount());
                rlParent.addView(layout, params);
            } else if (layout.getChildCount() > 0) {
                Log.d("TAG", "enforceRuleToMakeSureTheMenuButtonsAreAwayFromTheNextButton: REMOVE & ADD " + layout.getChildCount());
                rlParent.removeView(menuLayout);
                rlParent.addView(layout, params);
            }
            this.menuLayout = layout;
            this.menuItems = items;

            // Re-applies the adapt region's top margin because a rebuilt column starts without it.
            applyTopMargin();
        }
    }

    /**
     * Needs both a column and a region. Both layoutMenuButtons and updateAdaptRegion call it, so
     * whichever of those runs last sets the margin.
     */
    public final void applyTopMargin() {
        if (menuLayout != null && adaptRegion != null) {
            MarginHelper.setTopMargin(adaptRegion.getMarginTop(), menuLayout);
        }
    }

    /**
     * Sends a flagged event with the job id, item count, source ("media_library" when the params
     * give none), the flag and the template id. When the flag is false and currentPosition is in
     * range, it also reports the one-based position as photo or video and refreshes the bottom bar
     * menu for that item.
     */
    public void onMediaSwitched(boolean flag) {
        if( editMediaParams == null ){
            return;
        }
        String fromSource;
        if (!TextUtils.isEmpty(editMediaParams.getFromSource())) {
            fromSource = editMediaParams.getFromSource();
        } else {
            fromSource = "media_library";
        }
        biTrack.sendFlaggedEvent(
                editMediaParams.getJobId(),
                editMediaParams.getMediaArrayList().size(),
                fromSource,
                flag,
                editMediaParams.getTemplateId()
        );
        if (!flag) {
            if (currentPosition < editMediaParams.getMediaArrayList().size()) {

                MediaEditBottomBarEntity entity = editMediaParams.getMediaArrayList().get(currentPosition);
                String pictureType = entity.getPictureType().startsWith("image") ? "photo" : "video";
                biTrack.setNamedCount(editMediaParams.getJobId(), pictureType, currentPosition + 1);
                mediaBottomBar.changeMenuItems(entity);
            }
        }
    }

    /**
     * Shows the formatted counter only when the total is above 1. For example, (2, 3) becomes
     * visible and is formatted with 2 and 3, while (1, 1) is hidden.
     */
    public final void updateSelectNumber(int index, int totalNumber) {
        if (totalNumber > 1) {
            tvSelectNumber.setVisibility(View.VISIBLE);
            tvSelectNumber.setText(ResourceUtils.getFormattedString(R.string.media_sdk_pick_edit_select_number,index,totalNumber));
        } else {
            tvSelectNumber.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the tool view untouched, which hideToolView handles; both methods hide the music
     * container.
     */
    public void hideEditViews() {
        mediaBottomBar.setVisibility(View.GONE);
        if (menuLayout != null && menuLayout.getVisibility() != View.GONE) {
            menuLayout.setVisibility(View.GONE);
        }
        llMusicContainer.setVisibility(View.GONE);
    }

    public void hideToolView() {
        editToolView.setVisibility(View.GONE);
        llMusicContainer.setVisibility(View.GONE);
    }

    /**
     * Delegates to the controller's onCleanup when a controller exists.
     */
    public void cancelEdit() {
        if (mediaEditController != null) {
            mediaEditController.onCleanup();
        }
    }

    /**
     * 外部回调 生命周期结束
     */
    public void release() {
        // Pairs with the registrations in initView; without this call the view stays registered on
        // the bus and in TrimCallbackRegistry. It also removes the magic effect panel state kept
        // under key 1.
        EventBus2.getInstance().unregister(this);
        TrimCallbackRegistry.getInstance().unregister(0, trimCallback);

        MagicEffectMemoryCache.getInstance().removePanelState(1, NO_INDEX);

    }
    /**
     * Unlike showAllViews, this ignores isUiHidden. It restarts the marquee because the music row
     * becomes visible.
     */
    public void showEditViews() {
        mediaBottomBar.setVisibility(View.VISIBLE);
        if (menuLayout != null && menuLayout.getVisibility() != View.VISIBLE) {
            menuLayout.setVisibility(View.VISIBLE);
        }
        llMusicContainer.setVisibility(View.VISIBLE);
        TextMarquee.startMarquee(tvMusic);
    }


    /**
     * Only ever shows the counter, and only with more than one item. It does not refresh the text,
     * so the last updateSelectNumber value is what appears.
     */
    public void showSelectNumber() {
        if (editMediaParams != null && editMediaParams.getMediaArrayList() != null
                && editMediaParams.getMediaArrayList().size() > 1 && tvSelectNumber != null) {
            tvSelectNumber.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the controller's handleBackPress result, or false before a controller exists.
     */
    public boolean isInEditMode() {
        if (mediaEditController != null) {
            return mediaEditController.handleBackPress();
        }

        return false;
    }

    /**
     * Returns the controller's hideEditor result, or false before a controller exists.
     */
    public boolean hasUnsavedChanges() {
        if (mediaEditController != null) {
            return mediaEditController.hideEditor();
        }

        return false;
    }

    /**
     * Restarts the marquee because the music row may have been hidden.
     */
    public void showEditTool() {
        editToolView.setVisibility(View.VISIBLE);
        llMusicContainer.setVisibility(View.VISIBLE);
        TextMarquee.startMarquee(tvMusic);
    }

    /**
     * Builds the dialog from string resources and launches it on the hosting Activity, so
     * getContext() must be an Activity. The choice callback and the analytics below run
     * independently of each other.
     */
    public void showBackConfirmDialog() {
        Config config = new Config.Builder()
                .setCancelText(ResourceUtils.getString(R.string.media_sdk_btn_confirm))
                .setConfirmText(ResourceUtils.getString(R.string.media_sdk_btn_cancel))
                .setEnabled(true)
                .setMessage(ResourceUtils.getString(R.string.media_sdk_trim_back_toast))
                .build();

        RuntimeRegistry.getConfig().getDialogs().launch(
                (Activity) getContext(),
                config,
                new OnceCallback<Integer>() {
            @Override
            public void onSuccess(Integer which) {
                // 1 confirms leaving, 0 and 2 cancel
                switch (which) {
                    case 0:
                    case 2:
                        // The cancel path reports the one-based controller position, then tags all
                        // three usage reports "back_cancel"; it skips reporting when no params are
                        // set.
                        if (editMediaParams != null) {
                            biTrack.setBorder(
                                    editMediaParams.getJobId(), mediaEditController.getCurrentPosition()+1);
                            mediaEditController.applyToAllLayers("back_cancel");
                            mediaEditController.reportMagicUsage("back_cancel");
                            mediaEditController.reportTrimUsage("back_cancel");
                        }
                        break;

                    case 1:
                        if( editMediaParams!=null ) {
                            // The confirm path reports the tools-used JSON with the one-based
                            // position before tagging the usage reports "back_confirm".
                            biTrack.emitArrayCount(
                                    editMediaParams.getJobId(), "save_local",
                                    mediaEditController.buildToolsUsedJson(true),
                                    mediaEditController.getCurrentPosition()+1
                            );
                            mediaEditController.applyToAllLayers("back_confirm");
                            mediaEditController.reportMagicUsage("back_confirm");
                            mediaEditController.reportTrimUsage("back_confirm");
                        }
                        // Lies outside the params check, so the listener hears the confirm even
                        // when no params were set.
                        if( mediaEditViewListener!=null ){
                            mediaEditViewListener.onBackConfirmed();
                        }
                        break;
                }
            }

            @Override
            public void onFailure(int errorCode, @Nullable String errorMsg) {

            }
        });


        // Runs as soon as the dialog is launched, before any choice, so this event is sent every
        // time the dialog opens.
        if( editMediaParams != null ){
            biTrack.emitArrayNamed(
                    editMediaParams.getJobId(), "save_local",
                    mediaEditController.buildToolsUsedJson(true),
                    mediaEditController.getCurrentPosition()+1
            );
        }
    }

    /**
     * With forward true, it deletes the media files (when flagged) and updates the current page
     * before returning the controller's canHandleBack. With false, it only returns that value. It
     * needs a controller, so it must follow setEditParams.
     */
    public boolean finishEditing(boolean forward) {
        if (forward) {
            deleteMediaFiles();
            refreshEditState();
        }

        return mediaEditController.canHandleBack();
    }

    /**
     * The tool view, bottom bar and column reappear only while isUiHidden is false, but the music
     * container is always shown.
     */
    public final void showAllViews() {
        if (!isUiHidden && editToolView.getVisibility() != View.VISIBLE) {
            editToolView.setVisibility(View.VISIBLE);
        }
        if (!isUiHidden && mediaBottomBar.getVisibility() != View.VISIBLE) {
            mediaBottomBar.setVisibility(View.VISIBLE);
        }
        if (!isUiHidden && (menuLayout != null && menuLayout.getVisibility() != View.VISIBLE)) {
            menuLayout.setVisibility(View.VISIBLE);
        }
        llMusicContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides all four groups without checking isUiHidden.
     */
    public final void hideAllViews() {
        if (editToolView.getVisibility() != View.GONE) {
            editToolView.setVisibility(View.GONE);
        }
        if (mediaBottomBar.getVisibility() != View.GONE) {
            mediaBottomBar.setVisibility(View.GONE);
        }
        if (menuLayout != null && menuLayout.getVisibility() != View.GONE) {
            menuLayout.setVisibility(View.GONE);
        }
        llMusicContainer.setVisibility(View.GONE);
    }

    /**
     * Each call replaces the controller and rebuilds the menu from the job's edit config. If the
     * first item's file cannot be read, it finishes the activity and returns before the next-click
     * listener and controller init are set up.
     */
    public void setEditParams(EditMediaParams editMediaParams, Activity activity, boolean isCreate) {

        this.editMediaParams = editMediaParams;
        this.isEditMode = isCreate;

        String  postText = AuthorizationRegistry.getPostButtonText(editMediaParams.getJobId());
        // A job-specific post label, passed through StringTruncator with 15, overrides the upload
        // label from initUploadText; an empty label leaves that default in place.
        if (!TextUtils.isEmpty(postText)) {
            mediaBottomBar.setPostText(StringTruncator.truncate(postText,15));
        }

        mediaBottomBar.setEditMediaParams(editMediaParams);
        tvMusic.setText(ResourceUtils.getString(R.string.media_sdk_btn_name_add_music));

        // The counter starts at position 1 of the item count.
        updateSelectNumber(1, editMediaParams.getMediaArrayList().size());
        this.mediaEditController = new MediaPickEditViewManager(
                getContext(),
                mediaContainer,
                editToolView, this
        );
        // Applies the region when updateAdaptRegion ran earlier; when it runs later, it updates
        // the controller itself.
        if( this.adaptRegion != null ){
            mediaEditController.setAdaptRegion(adaptRegion);
        }
        if (!isInitialized) {
            isInitialized = true;
            buildToolMap();
        }

        // The music row stays hidden unless the config lists menu id 7 backed by a
        // VideoEditBottomBar.
        llMusicContainer.setVisibility(View.GONE);
        llMusic.setVisibility(View.GONE);

        // 设置Menu按钮
        removeMenuViews();
        // Clears the bar's items after removeMenuViews has detached their views from the column,
        // so the column never holds stale buttons.
        mediaBottomBar.clearMenuItems();

        SSZMediaEditConfig editConfig = AuthorizationRegistry.getEditConfig(editMediaParams.getJobId());
        // Menu order follows the config array, and ids missing from toolMap are skipped. For
        // example, [3, 7] with both mapped adds tool 3, then tool 7, and also shows the music row.
        // A null config adds no items.
        int[] jobIds = editConfig != null ? editConfig.getMenuArrays() : null;
        if( jobIds != null ){
            for( int jobId : jobIds ){
                boolean shouldDisplay = toolMap.containsKey(jobId);
                EditBottomBarPresenter bottomBarPresenter = toolMap.get(jobId);
                if (shouldDisplay && bottomBarPresenter != null) {


                    if (jobId == 7 && bottomBarPresenter instanceof VideoEditBottomBar) {
                        llMusicContainer.setVisibility(View.VISIBLE);
                        llMusic.setVisibility(View.VISIBLE);
                        ((VideoEditBottomBar) bottomBarPresenter).bindViews(
                                llMusicContainer,
                                ivMusic,
                                tvMusic);
                    }

                    // Gives each displayed tool the newly created controller and params, since
                    // toolMap was built with the first controller.
                    bottomBarPresenter.updateEditor(mediaEditController, editMediaParams);
                    mediaBottomBar.addMenuItem(bottomBarPresenter, bottomBarPresenter.getMenuId());
                }
            }
        }

        // Only the first item's file is checked for readability. An empty list skips the check and
        // the menu preparation.
        if (editMediaParams.getMediaArrayList().size() > 0) {
            File file = new File(editMediaParams.getMediaArrayList().get(0).getPath());
            if (!file.canRead()) {
                activity.finish();
                return;
            }

            MediaEditBottomBarEntity entity = editMediaParams.getMediaArrayList().get(0);
            mediaBottomBar.prepareMenuItems(entity);
        }

        mediaBottomBar.setMenuClickListener(new MediaPickEditBottomBarView.MenuClickListener() {
            @Override
            public void onNextClick() {
                // The next button does nothing when the controller has no pages, while the spinner
                // is showing, or while the current page has edit content. Otherwise it shows the
                // spinner and runs saveToLocal, then compressAndUpload; a later ProgressEvent
                // hides the spinner while the page is idle.
                if (mediaEditController.getPageCount() == 0) {
                    return;
                }
                if (!isProgressShowing) {

                    boolean isEditing = mediaEditController.hasCurrentEditContent();

                    if (isEditing) {
                        return;
                    }

                    showProgress(true);
                    mediaEditController.saveToLocal();
                    mediaEditController.compressAndUpload();
                }
            }
        });

        // Brush drawing leaves the chrome as it is, while any other view type hides everything on
        // selection and restores it on deselection. Start and end clear isUiHidden, while clear
        // and cancel set it.
        mediaEditController.init(editMediaParams, new MediaPickEditViewManager.EditStateListener() {

            @Override
            public void onViewTypeSelected(ViewType viewType) {
                if (viewType != ViewType.BRUSH_DRAWING) {
                    hideAllViews();
                }
            }

            @Override
            public void onViewTypeDeselected(ViewType viewType) {
                if (viewType != ViewType.BRUSH_DRAWING) {
                    showAllViews();
                }
            }

            @Override
            public void onEditStart() {
                isUiHidden = false;
                showAllViews();
            }

            @Override
            public void onEditEnd() {
                isUiHidden = false;
                showAllViews();
            }

            @Override
            public void onEditCleared() {
                isUiHidden = true;
                hideAllViews();
            }

            @Override
            public void onEditCancel() {
                isUiHidden = true;
                hideAllViews();
            }

            @Override
            public void onPageChanged(int position) {
                // The position is used without a bounds check. For example, position 1 of 3 shows
                // counter values 2 and 3 and reports index 2 as photo or video.
                currentPosition = position;

                mediaBottomBar.refreshMenuItems(
                        editMediaParams.getMediaArrayList().get(position),
                        mediaEditController);
                int index = position + 1;
                updateSelectNumber(index, editMediaParams.getMediaArrayList().size());

                String pictureType = editMediaParams.getMediaArrayList().get(position).getPictureType().startsWith("image") ? "photo" : "video";
                biTrack.setNamedCount(editMediaParams.getJobId(), pictureType, index);
            }
        });
    }

    /**
     * Delegates to the controller's pauseCurrent when a controller exists.
     */
    public void saveEdit() {
        if (mediaEditController != null) {
            mediaEditController.pauseCurrent();
        }
    }

    /**
     * Must be set before any analytics path runs, because none of them null-check biTrack.
     */
    public void setBITrack(NativeEventSink biTrack) {
        this.biTrack = biTrack;
    }

    public void setiMediaEditView(MediaEditViewListener iMediaEditView) {
        this.mediaEditViewListener = iMediaEditView;
    }

    /**
     * Calls the controller without a null check.
     */
    public void refreshEditState() {
        mediaEditController.updateCurrent();
    }

    /**
     * A null region is ignored. The tool view's top margin takes the region's top. The music
     * container gets 10 dp padding on the sides and bottom and the region's top plus 12 dp at the
     * top. The casts require RelativeLayout parents.
     */
    public void updateAdaptRegion(AdaptRegion adaptRegion, boolean isCreator) {
        if (adaptRegion == null) {
            return;
        }

        this.adaptRegion = adaptRegion;

        RelativeLayout.LayoutParams editToolParams = (RelativeLayout.LayoutParams) editToolView.getLayoutParams();
        editToolParams.topMargin = adaptRegion.getMarginTop();
        editToolView.setLayoutParams(editToolParams);

        int padding = ScreenUtils.dip2px(getContext(), 10);
        int topPadding = adaptRegion.getMarginTop() + ScreenUtils.dip2px(getContext(), 12);
        llMusicContainer.setPadding(padding, topPadding, padding, padding);

        mediaBottomBar.updateBottomHeight(adaptRegion, isCreator);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvSelectNumber.getLayoutParams();
        // Places the counter 17 dp above the bottom bar.
        params.addRule(RelativeLayout.ABOVE, R.id.media_bottom_bar);
        params.bottomMargin = ScreenUtils.dip2px(getContext(), 17);
        tvSelectNumber.setLayoutParams(params);

        if (mediaEditController != null) {
            mediaEditController.setAdaptRegion(this.adaptRegion);
        }

        applyTopMargin();
    }

    /**
     * The callback is installed during construction, before any listener exists, so the listener
     * is checked at click time.
     */
    public final void initEditTool() {
        editToolView.setOnEditToolCallback(new MediaPickEditToolView.ToolCallback() {
            @Override
            public void onCloseClicked() {
                if (mediaEditViewListener != null) {
                    mediaEditViewListener.onToolAction();
                }
            }
        });
    }

    /**
     * Default post label, which setEditParams replaces when the job defines its own text.
     */
    public final void initUploadText() {
        mediaBottomBar.setPostText(ResourceUtils.getString(R.string.media_sdk_btn_name_upload));
    }

    public void lockPage() {
        // Any non-idle value stops ProgressEvent from hiding the spinner; -1 is the one used here.
        pageState = -1;
    }

    public void unlockPage() {
        pageState = STATE_IDLE;
    }

    public void hideSelectNumber() {
        tvSelectNumber.setVisibility(GONE);
    }

    /**
     * Acts only when tool 7 is a VideoEditBottomBar with a view. Null info, an empty path or a
     * missing file shows the unselected icon with the add-music label. Otherwise it shows the
     * selected icon with the title in a marquee.
     */
    public final void updateMusicButton(MusicInfo musicInfo) {
        EditBottomBarPresenter bottomBarPresenter = toolMap.get(7);
        if (bottomBarPresenter != null
                && bottomBarPresenter.view != null
                && bottomBarPresenter instanceof VideoEditBottomBar) {
            VideoEditBottomBar musicBottomBar = (VideoEditBottomBar) bottomBarPresenter;

            if( musicInfo==null || TextUtils.isEmpty( musicInfo.musicPath ) || !musicInfo.isMusicFileExists() ){
                musicBottomBar.setStaticContent(R.drawable.media_sdk_ic_music_unselected, R.string.media_sdk_btn_name_add_music);
            }else {
                musicBottomBar.setMarqueeContent(R.drawable.media_sdk_ic_music_selected, musicInfo.getMusicTitle());
            }
        }
    }

    /**
     * 外部通过按钮设置 音乐
     * @param musicInfo
     */
    public void applyMusic(MusicInfo musicInfo) {
        // Unlike the bus path, this sets the music and updates the button only when a controller
        // exists.
        if (mediaEditController != null) {
            mediaEditController.setBackgroundMusic(musicInfo);
            updateMusicButton(musicInfo);
        }
    }

    /**
     * onBackConfirmed fires from the back dialog's confirm choice; onToolAction fires when the
     * tool view's close is clicked.
     */
    public interface MediaEditViewListener {

        void onBackConfirmed();
        void onToolAction();
    }
}
